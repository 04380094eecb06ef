/*
 * Empty subclass of ItemData that adds nothing and inherits all behavior unchanged.
 */
package unnamed;

public class GenericBaseAdapter extends ItemData {}
