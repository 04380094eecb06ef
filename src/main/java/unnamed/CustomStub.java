/*
 * An ItemData subclass that adds no members of its own.
 */
package unnamed;

public class CustomStub extends ItemData {}
