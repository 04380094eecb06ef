package unnamed;

/**
 * XML resource ids, each set to the R.xml field of the same name (as ViewIds does for ids). Fields are added
 * with /work/dev/add-field.py as the resources are added.
 */
public final class XmlResources {
    /**
     * Each value copies its R.xml field and changes with every resource build.
     */
    public static final int preference_header = R.xml.preference_header;
    public static final int frag_audio = R.xml.frag_audio;
    public static final int frag_player = R.xml.frag_player;
}
