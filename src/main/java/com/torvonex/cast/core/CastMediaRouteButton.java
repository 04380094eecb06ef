/*
 * A media route button whose three constructors all lead to the last one, which sets a
 * CastDialogFactory as the source of the button's dialogs.
 */
package com.torvonex.cast.core;

import android.content.Context;
import android.util.AttributeSet;

import androidx.mediarouter.app.MediaRouteButton;

import unnamed.CastDialogFactory;

/** Button for the general cast UI. */
public class CastMediaRouteButton extends MediaRouteButton {

    public CastMediaRouteButton(Context context) {
        this(context, null);
    }

    public CastMediaRouteButton(Context context, AttributeSet attrs) {
        // With no style given, the mediarouter library's default media route button style
        // attribute is used.
        this(context, attrs, androidx.mediarouter.R.attr.mediaRouteButtonStyle);
    }

    public CastMediaRouteButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setDialogFactory(new CastDialogFactory());
    }
}
