/*
 * Three priority levels; declaration order fixes each ordinal, DEFAULT first.
 */
package unnamed;

public enum Priority {

    DEFAULT,

    VERY_LOW,

    HIGHEST;

    private Priority() {}
}
