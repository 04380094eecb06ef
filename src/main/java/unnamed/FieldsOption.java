package unnamed;

import java.util.List;

/** The fields shown per row ("list.fields.2"): one check box per field bit. */
public class FieldsOption extends ScanOption {
    /**
     * A string resource id, passed to setText.
     */
    public int title;
    /**
     * Null shows the title alone.
     */
    public List<OptionItem> children;
}
