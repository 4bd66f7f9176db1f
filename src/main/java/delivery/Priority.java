/*
 * Three delivery priorities whose ordinal order is DEFAULT, VERY_LOW, HIGHEST.
 */
package delivery;

public enum Priority {
    DEFAULT, VERY_LOW, HIGHEST
}
