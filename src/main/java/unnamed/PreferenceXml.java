package unnamed;

/**
 * Preference screen XML resource ids, each set to the R.xml field of the same name (as ViewIds does for ids). Fields are added
 * with /work/dev/add-field.py as the resources are added.
 */
public final class PreferenceXml {
    public static final int frag_list = R.xml.frag_list;
    public static final int frag_list_south_asian = R.xml.frag_list_south_asian;
}
