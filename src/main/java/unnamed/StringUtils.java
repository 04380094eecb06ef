/*
 * Static helpers that build strings, plus a few small arithmetic formulas. Most join their
 * arguments in parameter order. The ones that take a size use it only as the StringBuilder's
 * starting capacity, which changes allocation but not the result. Others append into a builder the
 * caller passes in and return or log its full contents, so any earlier text stays in front.
 */
package unnamed;

import android.content.res.Resources;
import android.util.Log;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class StringUtils {

    /**
     * Computes (value - scale) * factor + offset; for example, (5 - 1) * 2 + 3 = 11.
     */
    public static float scaleAndOffset(float value, float scale, float factor, float offset) {
        return (value - scale) * factor + offset;
    }

    /**
     * Integer division truncates toward zero: (7 - 0) / 2 + 1 = 4, and (-3 - 0) / 2 + 0 = -1. A
     * factor of zero throws ArithmeticException.
     */
    public static int divideAndOffset(int value, int scale, int factor, int offset) {
        return (value - scale) / factor + offset;
    }

    public static String concatWithCapacity(int size, String text, int number) {
        return new StringBuilder(size).append(text).append(number).toString();
    }

    public static String concatFiveWithCapacity(int size, String a, int b, String c, int d) {
        return new StringBuilder(size).append(a).append(b).append(c).append(d).toString();
    }

    public static String concatWithCapacityPair(int size, String a, String b) {
        return new StringBuilder(size).append(a).append(b).toString();
    }

    public static String concatWithCapacityTriple(int size, String a, String b, String c) {
        return new StringBuilder(size).append(a).append(b).append(c).toString();
    }

    /**
     * PrivateFolderManager uses this to number colliding names: concatInt("a.private", 2) gives
     * "a.private2".
     */
    public static String concatInt(String prefix, int value) {
        return prefix + value;
    }

    public static String concatLong(String prefix, long value) {
        return prefix + value;
    }

    /**
     * The fragment is inserted through its toString(), and a null becomes "null".
     */
    public static String concatFragment(String a, Fragment b, String c) {
        return a + b + c;
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * The returned string includes whatever the builder already held. PrivateFolderManager passes
     * an empty builder, so it gets just a + b.
     */
    public static String appendPair(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }

    public static String appendParserPosition(XmlPullParser parser, StringBuilder builder, String suffix) {
        builder.append(parser.getPositionDescription());
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Returns the builder instead of a string, so callers can keep appending.
     */
    public static StringBuilder buildStringFour(int size, String a, String b, String c, String d) {
        return new StringBuilder(size).append(a).append(b).append(c).append(d);
    }

    public static StringBuilder newBuilder(String initial) {
        return new StringBuilder().append(initial);
    }

    public static void appendResourceString(Resources resources, int resId, StringBuilder builder, String suffix) {
        builder.append(resources.getString(resId));
        builder.append(suffix);
    }

    /**
     * Wraps the string in a CodecInfo before adding it. The raw list type accepts any element.
     */
    public static void addItem(String imageUrl, ArrayList list) {
        list.add(new CodecInfo(imageUrl));
    }

    /**
     * Appends the calling thread's id to the end of the builder before logging the whole text at
     * info level under the tag.
     */
    public static void logWithThreadId(StringBuilder builder, String tag) {
        builder.append(android.os.Process.myTid());
        Log.i(tag, builder.toString());
    }

    public static void appendWithSeparator(StringBuilder builder, String a, char sep, String b) {
        builder.append(a);
        builder.append(sep);
        builder.append(b);
    }

    /**
     * Computes (value - offset) / factor + base in floating point: (9 - 1) / 4 + 2 = 4. A zero
     * factor gives infinity or NaN instead of throwing.
     */
    public static float scaleDownOffset(float value, float offset, float factor, float base) {
        return (value - offset) / factor + base;
    }

    /**
     * Multiplies before dividing, so (5 * 3) / 2 + 1 = 8, whereas dividing first would give 3. A
     * large product can overflow int.
     */
    public static int multiplyDivideOffset(int value, int multiplier, int divisor, int offset) {
        return (value * multiplier) / divisor + offset;
    }

    /**
     * String.valueOf turns null into "null", so a null string counts as length 4: lengthPlus(null,
     * 1) = 5.
     */
    public static int lengthPlus(String str, int delta) {
        return String.valueOf(str).length() + delta;
    }

    /**
     * Joins the four parts with no separator, for example "a" + "b" + "c" + "d" gives "abcd".
     */
    public static String buildStringCapacity(int size, String startDate, String startTime, String endDate, String endTime) {
        return new StringBuilder(size).append(startDate).append(startTime).append(endDate).append(endTime).toString();
    }

    /**
     * Returns an unsized builder holding header followed by id, ready for more appends.
     */
    public static StringBuilder newBuilderPair(String header, String id) {
        return new StringBuilder().append(header).append(id);
    }
}
