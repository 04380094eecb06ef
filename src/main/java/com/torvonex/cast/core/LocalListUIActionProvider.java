/*
 * Supplies the cast icon for an action bar menu item. The drawable shown is the connected or the
 * disconnected one, picked from the current cast state. It is tinted with the themed context of
 * the host's action bar when that host can be found.
 */
package com.torvonex.cast.core;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;

import unnamed.ActionBarHost;
import unnamed.AppUtils;
import unnamed.CastHelper;
import unnamed.DrawableIds;
import unnamed.MediaRouteActionProviderBase;

public class LocalListUIActionProvider extends MediaRouteActionProviderBase {

    public LocalListUIActionProvider(Context context) {
        super(context);
    }

    @Override
    public Drawable getDrawable() {
        Drawable drawable = null;
        CastHelper.isCastAvailable();
        Context context = this.context;
        // With no context there are no resources to load from, so the result is null.
        if (context == null) {
            drawable = null;
        } else {
            boolean castConnected = CastHelper.isCastConnected();
            drawable = context.getResources().getDrawable(
                castConnected ? DrawableIds.mxskin__ic_cast_connected__light
                    : DrawableIds.mxskin__ic_cast_disconnected__light);
            // Find the hosting activity, also behind a context wrapper.
            ActionBarHost activity = null;
            // The host is checked directly and then one wrapper level down. A context wrapped
            // twice or more leaves activity null, and the drawable is returned untinted.
            if (context instanceof ActionBarHost) {
                activity = (ActionBarHost) context;
            } else if (context instanceof ContextWrapper) {
                Context context_ = ((ContextWrapper) context).getBaseContext();
                if (context_ instanceof ActionBarHost) {
                    activity = (ActionBarHost) context_;
                }
            }
            // Tinting needs a host, a drawable and an action bar, so if any of them is missing the
            // drawable is returned as loaded.
            if ((activity != null) && (drawable != null) && (activity.getSupportActionBar() != null)) {
                AppUtils.applyDrawableTint(activity.getSupportActionBar().getThemedContext(), drawable, null);
            }
        }
        return drawable;
    }
}
