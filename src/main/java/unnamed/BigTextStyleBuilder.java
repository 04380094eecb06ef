package unnamed;

import android.app.Notification;

/**
 * Helper class for generating large-format notifications that include a large text block.
 */
public class BigTextStyleBuilder extends NotificationStyle {
    public CharSequence bigText;

    @Override
    public void apply(NotificationBuilder builder) {
        // The cast requires a NotificationBuilderImpl. The style attaches to its platform builder.
        Notification.BigTextStyle style =
                new Notification.BigTextStyle(((NotificationBuilderImpl) builder).platformBuilder)
                        .setBigContentTitle(bigContentTitle)
                        .bigText(bigText);
        if (summaryTextSet) {
            style.setSummaryText(summaryText);
        }
    }
}
