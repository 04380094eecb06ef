/*
 * Builds the subject line and body text of a bug report from two indexes: i picks the source and
 * i2 the report type, and each index reads matching entries of the tag and string resource id
 * arrays.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

public class BugReportText {

    /**
     * Parallel to sourceTags by index, as typeLabelIds is to typeTags, so each pair must keep the
     * same order and length.
     */
    public static final int[] sourceLabelIds = {ResourceIds.bug_report_local_player, ResourceIds.bug_report_mx_share, ResourceIds.bug_report_other};
    public static final String[] sourceTags = {"[LOC]", "[MXS]", "[GEN]"};
    public static final int[] typeLabelIds = {ResourceIds.bug_report_type_bug, ResourceIds.bug_report_type_feature, ResourceIds.bug_report_type_query, ResourceIds.bug_report_type_feedback, ResourceIds.bug_report_type_others};
    public static final String[] typeTags = {"[BUG]", "[REQ]", "[QRY]", "[FB]", "[GEN]"};

    /**
     * With i=0 and i2=0 the subject is "[LOC] [BUG] " followed by fixed text and the app's
     * versionName. The version stays empty if the package lookup throws, and an i2 of -1 returns
     * an empty subject.
     */
    public static String buildSubject(int i, int i2) {
        String version = "";
        if (i2 == -1) {
            return "";
        }
        StringBuilder builder = new StringBuilder().append(sourceTags[i]).append(" ").append(typeTags[i2]).append(" MX Player ");
        Context context = AppContext.context;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return builder.append(version).toString();
    }

    public static String buildEmailText(Context context, int i, int i2, String str) {
        if (i2 == -1) {
            return "";
        }
        String text = context.getResources().getString(ResourceIds.bug_report_email_text, context.getResources().getString(sourceLabelIds[i]), context.getResources().getString(typeLabelIds[i2]), str, Build.MODEL);
        return new StringBuilder(text).toString();
    }
}
