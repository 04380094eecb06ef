package unnamed;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

/**
 * MutableLiveData holding a list of Comparable values.
 */
public class ComparableListType extends MutableLiveData<List<Comparable>> {}
