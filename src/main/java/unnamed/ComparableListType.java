package unnamed;

import java.util.List;

/**
 * MutableValue holding a list of Comparable values.
 */
public class ComparableListType extends MutableValue<List<Comparable>> {}
