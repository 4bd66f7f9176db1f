/*
 * Turns one object into another; neither type is checked.
 */
package function;

public interface MappingFunction {
    Object apply(Object input);
}
