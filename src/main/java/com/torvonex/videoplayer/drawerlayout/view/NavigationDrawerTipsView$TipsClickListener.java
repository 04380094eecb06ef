/*
 * Empty interface, used as the type of the listener that NavigationDrawerTipsView stores.
 */
package com.torvonex.videoplayer.drawerlayout.view;

public interface NavigationDrawerTipsView$TipsClickListener {
}
