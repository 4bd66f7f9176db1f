/*
 * A marker interface with no methods for hosts to implement.
 */
package multi;

public interface FragmentHost {
}
