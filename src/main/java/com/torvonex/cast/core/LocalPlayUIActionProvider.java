/*
 * Supplies the cast icon for a play screen's menu item. It keeps the last drawable it returned, so
 * updateStyle can retint that same drawable later without loading it again.
 */
package com.torvonex.cast.core;

import android.content.Context;
import android.graphics.drawable.Drawable;

import unnamed.AppUtils;
import unnamed.CastHelper;
import unnamed.DrawableIds;
import unnamed.MediaRouteActionProviderBase;
import unnamed.MediaRouteStyle;

public class LocalPlayUIActionProvider extends MediaRouteActionProviderBase {

    public LocalPlayUIActionProvider(Context context) {
        super(context);
    }

    @Override
    public Drawable getDrawable() {
        Drawable drawable;
        boolean castConnected;
        if (context == null) {
            drawable = null;
        } else {
            castConnected = CastHelper.isCastConnected();
            drawable = context.getResources().getDrawable(
                castConnected ? DrawableIds.mxskin__ic_cast_connected__light
                    : DrawableIds.mxskin__ic_cast_disconnected__light);
            AppUtils.applyActionBarTint(context, drawable);
        }
        // Stored even when null, so a later updateStyle does nothing.
        this.drawable = drawable;
        return drawable;
    }

    /**
     * Has an effect only after getDrawable has run. The tint comes from the given context alone,
     * and the drawable is redrawn afterwards.
     */
    public void updateStyle(Context context, MediaRouteStyle style) {
        Drawable drawable = this.drawable;
        if (drawable == null) {
            return;
        }
        AppUtils.applyActionBarTint(context, drawable);
        drawable.invalidateSelf();
    }

    public Drawable drawable;
}
