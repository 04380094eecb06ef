/*
 * Shows notification actions as media buttons. On API 21 and later, apply installs a platform
 * Notification.MediaStyle with the compact indices and the session token, and both content-view
 * methods return null. Below 21, the views are built from media templates instead. The big view
 * shows up to five actions, and the compact view shows up to three of those picked by
 * compactActionIndices. Every button comes from createMediaAction.
 */
package unnamed;

import android.app.Notification;
import android.media.session.MediaSession;
import android.os.Build;
import android.support.v4.media.session.MediaSessionCompat;
import android.widget.RemoteViews;

/**
 * Notification style that shows actions as media buttons and can carry a media session token.
 */
public class MediaNotificationStyle extends NotificationStyle {
    /**
     * Positions in builder.actions to show in the compact view. Null shows no action buttons
     * there.
     */
    public int[] compactActionIndices;
    public MediaSessionCompat.Token token;

    public MediaNotificationStyle() {
        this.compactActionIndices = null;
    }

    public final RemoteViews createMediaAction(final NotificationAction action) {
        // An action without an intent still shows its icon and description, but no click intent is
        // set.
        final boolean tombstone = (action.actionIntent == null);
        final RemoteViews view = new RemoteViews(this.builder.context.getPackageName(), NotificationLayouts.notification_media_action);
        view.setImageViewResource(NotificationViewIds.action0, action.icon);
        if (!tombstone) {
            view.setOnClickPendingIntent(NotificationViewIds.action0, action.actionIntent);
        }
        view.setContentDescription(NotificationViewIds.action0, action.title);
        return view;
    }

    @Override
    public void apply(final NotificationBuilder builder) {
        if (Build.VERSION.SDK_INT >= 21) {
            // The builder must be a NotificationBuilderImpl, otherwise the cast throws.
            final Notification.Builder platformBuilder = ((NotificationBuilderImpl)builder).platformBuilder;
            final Notification.MediaStyle mediaStyle = new Notification.MediaStyle();
            if (this.compactActionIndices != null) {
                mediaStyle.setShowActionsInCompactView(this.compactActionIndices);
            }
            if (this.token != null) {
                // The wrapped mInner object is cast to the platform MediaSession.Token.
                mediaStyle.setMediaSession((MediaSession.Token)this.token.mInner);
            }

            platformBuilder.setStyle(mediaStyle);
        }
    }

    @Override
    public RemoteViews makeBigContentView(final NotificationBuilder builder) {
        if (Build.VERSION.SDK_INT >= 21) {
            return null;
        }
        final boolean decorated = false;
        // The count is capped at five, so seven actions give five buttons. Three or fewer use the
        // narrow layout.
        final int count = Math.min(this.builder.actions.size(), 5);
        int layout;
        if (count <= 3) {
            layout = NotificationLayouts.notification_template_big_media_narrow;
        }
        else {
            layout = NotificationLayouts.notification_template_big_media;
        }
        final RemoteViews big = this.applyStandardTemplate(decorated, layout, decorated);
        big.removeAllViews(NotificationViewIds.media_actions);
        if (count > 0) {
            for (int i = 0; i < count; ++i) {
                final RemoteViews button = this.createMediaAction(this.builder.actions.get(i));
                big.addView(NotificationViewIds.media_actions, button);
            }
        }
        // 8 is View.GONE, which hides the cancel button.
        big.setViewVisibility(NotificationViewIds.cancel_action, 8);
        return big;
    }

    @Override
    public RemoteViews makeContentView(final NotificationBuilder builder) {
        if (Build.VERSION.SDK_INT >= 21) {
            return null;
        }
        final RemoteViews content = this.applyStandardTemplate(false, NotificationLayouts.notification_template_media, true);
        final int actionCount = this.builder.actions.size();
        int[] array;
        if (this.compactActionIndices == null) {
            array = null;
        }
        else {
            array = this.compactActionIndices;
        }
        int min;
        if (array == null) {
            min = 0;
        }
        else {
            // At most three compact indices are used, for example two of {4, 0, 2, 1}.
            min = Math.min(this.compactActionIndices.length, 3);
        }
        content.removeAllViews(NotificationViewIds.media_actions);
        if (min > 0) {
            for (int i = 0; i < min; ++i) {
                // Throws when the compact list has more entries than there are actions. For
                // example, two actions with three indices fail at i = 2.
                if (i >= actionCount) {
                    throw new IllegalArgumentException(String.format("setShowActionsInCompactView: action %d out of bounds (max %d)", i, actionCount - 1));
                }
                final NotificationAction action = this.builder.actions.get(this.compactActionIndices[i]);
                final RemoteViews button = this.createMediaAction(action);
                content.addView(NotificationViewIds.media_actions, button);
            }
        }
        // 0 is View.VISIBLE, which shows the end padder. The cancel button is hidden as in the big
        // view.
        content.setViewVisibility(NotificationViewIds.end_padder, 0);
        content.setViewVisibility(NotificationViewIds.cancel_action, 8);
        return content;
    }
}
