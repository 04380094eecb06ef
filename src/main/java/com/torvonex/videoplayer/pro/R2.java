/*
 * Six integer constants, grouped as start and end pairs for style, drawable and color values.
 */
package com.torvonex.videoplayer.pro;

public final class R2 {
    public static final int styleStart = 2131952468;

    public static final int drawableStart = 2131231507;

    public static final int colorStart = 2131099967;

    public static final int styleEnd = 2131952470;

    public static final int drawableEnd = 2131231703;

    public static final int colorEnd = 2131100279;
}
