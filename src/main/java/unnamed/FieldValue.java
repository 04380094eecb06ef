/*
 * Pairs an int type tag with a value; ordering is delegated to the values only when both are
 * MediaListItem, otherwise compareTo returns 0.
 */
package unnamed;

public class FieldValue implements Comparable {
    public int type;
    public Object value;
    public FieldValue(int type,Object value) {
        this.type=type;this.value=value;
    }

    public MediaListItem getTypedValue() {
        if (this.value instanceof MediaListItem) {
            return (MediaListItem) this.value;
        } else {
            return null;
        }
    }

    public boolean isIntegral() {
        // True only for type tags 6, 7, 8, 9, 15 and 16.
        return (this.type == 7 || this.type == 6 || this.type == 8 || this.type == 16 || this.type == 15 || this.type == 9);
    }

    @Override
    public int compareTo(Object obj){
        // The parameter is a raw Object, so any argument that is not a FieldValue throws
        // ClassCastException.
        FieldValue that = (FieldValue)obj;
        if((that.value instanceof MediaListItem) && (this.value instanceof MediaListItem) ){
            return getTypedValue().compareTo(that.getTypedValue());
        }
        return 0;
    }
}
