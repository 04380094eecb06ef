/*
 * Builds a lookup table with one slot per zzoi constant, whose entries give the case number a
 * switch over these constants uses. Each block touches one constant and writes its case number at
 * a fixed index. A NoSuchFieldError from an absent constant is swallowed, leaving that slot 0,
 * which matches no case.
 */
package unnamed;

import com.google.android.gms.internal.cast.zzoi;

/**
 * Maps {@link zzoi} constants to switch case numbers.
 */
public final class CastFieldTypeSwitchMap {
    /**
     * Sized from values().length, so the table has one slot per constant present at load time.
     */
    public static final int[] SWITCH_MAP = new int[zzoi.values().length];

    static {
        // Reading the constant raises NoSuchFieldError when it is absent, which skips the store
        // below it.
        try {
            zzoi fieldType = zzoi.DOUBLE;
            SWITCH_MAP[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            zzoi fieldType = zzoi.FLOAT;
            SWITCH_MAP[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            zzoi fieldType = zzoi.INT64;
            SWITCH_MAP[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            zzoi fieldType = zzoi.UINT64;
            SWITCH_MAP[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            zzoi fieldType = zzoi.INT32;
            SWITCH_MAP[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            zzoi fieldType = zzoi.FIXED64;
            SWITCH_MAP[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            zzoi fieldType = zzoi.FIXED32;
            SWITCH_MAP[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            zzoi fieldType = zzoi.BOOL;
            SWITCH_MAP[7] = 8;
        } catch (NoSuchFieldError e) {}
        // From here the indices no longer follow the case numbers: BYTES, case 9, goes to index
        // 11, and STRING, case 15, goes to index 8.
        try {
            zzoi fieldType = zzoi.BYTES;
            SWITCH_MAP[11] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            zzoi fieldType = zzoi.UINT32;
            SWITCH_MAP[12] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            zzoi fieldType = zzoi.SFIXED32;
            SWITCH_MAP[14] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            zzoi fieldType = zzoi.SFIXED64;
            SWITCH_MAP[15] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            zzoi fieldType = zzoi.SINT32;
            SWITCH_MAP[16] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            zzoi fieldType = zzoi.SINT64;
            SWITCH_MAP[17] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            zzoi fieldType = zzoi.STRING;
            SWITCH_MAP[8] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            zzoi fieldType = zzoi.GROUP;
            SWITCH_MAP[9] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            zzoi fieldType = zzoi.MESSAGE;
            SWITCH_MAP[10] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            zzoi fieldType = zzoi.ENUM;
            SWITCH_MAP[13] = 18;
        } catch (NoSuchFieldError e) {}
    }
}
