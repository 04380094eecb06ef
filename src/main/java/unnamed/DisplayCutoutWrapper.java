package unnamed;

/**
 * Value wrapper: equality and hash follow the wrapped object, with null equal only to null and
 * hashing to 0.
 */
public final class DisplayCutoutWrapper {
    public final Object wrapped;
    public DisplayCutoutWrapper(Object wrapped2) {
        this.wrapped = wrapped2;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class match, so subclasses never compare equal.
        if (o == null || DisplayCutoutWrapper.class != o.getClass()) {
            return false;
        }
        DisplayCutoutWrapper that = (DisplayCutoutWrapper) o;
        Object obj = this.wrapped;
        return obj == null ? that.wrapped == null : obj.equals(that.wrapped);
    }

    public int hashCode() {
        Object obj = this.wrapped;
        if (obj == null) {
            return 0;
        }
        return obj.hashCode();
    }

    public String toString() {
        StringBuilder buffer = StringUtils.newBuilder("DisplayCutoutCompat{");
        buffer.append(this.wrapped);
        buffer.append("}");
        return buffer.toString();
    }
}
