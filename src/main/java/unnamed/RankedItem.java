/*
 * Ranked entry that sorts by score, highest first, and breaks ties with StringFormatter.compare on
 * name. equals and hashCode both use the same seven fields: title, name, locale, priority, weight,
 * score and tag. Neither looks at description, details or payload, so items that differ only in
 * those are equal and hash alike.
 */
package unnamed;

import java.util.Locale;

public class RankedItem implements Comparable {
    public String title;
    public String name;
    public Locale locale;
    public int priority;
    public double weight;
    public double score;
    public String tag;
    public String description;
    public FileInfo details;
    public Object payload;

    @Override
    public int compareTo(Object o) {
        // Raw Comparable, so passing anything that is not a RankedItem throws ClassCastException.
        RankedItem other = (RankedItem) o;
        // The arguments are swapped so larger scores come first. With this.score 0.9 and
        // other.score 0.4, Double.compare(0.4, 0.9) returns -1, which puts this item ahead.
        int scoreCompare = Double.compare(other.score, this.score);
        if (scoreCompare == 0) {
            scoreCompare = StringFormatter.compare(this.name, other.name);
        }
        return scoreCompare;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || RankedItem.class != obj.getClass()) {
            return false;
        }
        RankedItem other = (RankedItem) obj;
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
        // matches the doubleToLongBits hashing below.
        if (this.priority != other.priority || Double.compare(other.weight, this.weight) != 0 || Double.compare(other.score, this.score) != 0) {
            return false;
        }
        String title = this.title;
        if (title != null ? !title.equals(other.title) : other.title != null) {
            return false;
        }
        String name = this.name;
        if (name != null ? !name.equals(other.name) : other.name != null) {
            return false;
        }
        Locale locale = this.locale;
        if (locale != null ? !locale.equals(other.locale) : other.locale != null) {
            return false;
        }
        String tag = this.tag;
        String otherTag = other.tag;
        return tag != null ? tag.equals(otherTag) : otherTag == null;
    }

    @Override
    public int hashCode() {
        String title = this.title;
        int result = (title != null ? title.hashCode() : 0) * 31;
        String name = this.name;
        int result2 = (result + (name != null ? name.hashCode() : 0)) * 31;
        Locale locale = this.locale;
        int result3 = result2 + (locale != null ? locale.hashCode() : 0);
        int result4 = (result3 * 31) + this.priority;
        // Folds the 64 bits of the double into an int, so doubles that are equal under
        // Double.compare get the same hash.
        long temp = Double.doubleToLongBits(this.weight);
        int result5 = (result4 * 31) + ((int) (temp ^ (temp >>> 32)));
        long temp2 = Double.doubleToLongBits(this.score);
        int result6 = (result5 * 31) + ((int) (temp2 ^ (temp2 >>> 32)));
        String tag = this.tag;
        return (result6 * 31) + (tag != null ? tag.hashCode() : 0);
    }
}
