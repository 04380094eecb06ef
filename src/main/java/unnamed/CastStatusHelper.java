/*
 * Maps numeric cast status codes to constant names and logs cast connection changes. getStatusName
 * collects the declared fields of CastStatusCodes and then CommonStatusCodes by reflection,
 * appends two fixed codes, and returns the name of the first entry whose value matches.
 * ConnectionEvents uses the connected and disconnected flags shared through CastEventBase, so each
 * connect or disconnect shows its toast and writes its log once, until the opposite event flips
 * both flags.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.gms.cast.CastStatusCodes;
import com.google.android.gms.common.api.CommonStatusCodes;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

public class CastStatusHelper extends CastEventBase {

    public static void reportFrom(final String from) {
        // A null or empty origin is only logged as an error; nothing else happens.
        if (TextUtils.isEmpty(from)) {
            AppLog.errorFormat("from is null---------");
            return;
        }
        ResultHandler handler = new ResultHandler() {
            @Override
            public void handleResult(Event self, Map<String, Object> result) {
                result.put("from", from);
            }
        };


    }

    // Resolves a status code to the name of its constant, read by reflection
    public static String getStatusName(int statusCode) {

        ArrayList<StatusCodeEntry> list = new ArrayList<>();
        Object classInstance = new Object();

        // Any exception while reading a field ends both loops, but the entries already read are
        // kept and the two fixed entries below are still added.
        try {
            for (Field field : CastStatusCodes.class.getDeclaredFields()) {
                field.setAccessible(true);
                String fieldName = field.getName();
                // For a static constant the instance argument is ignored, so a plain Object is
                // enough here.
                int value = field.getInt(classInstance);
                list.add(new StatusCodeEntry(fieldName, value));
            }
            for (Field field : CommonStatusCodes.class.getDeclaredFields()) {
                field.setAccessible(true);
                String fieldName = field.getName();
                int value = field.getInt(classInstance);
                list.add(new StatusCodeEntry(fieldName, value));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // These go after the reflected constants, so a library constant with the same value wins
        // the lookup.
        list.add(new StatusCodeEntry("manual", 10000));
        list.add(new StatusCodeEntry("unSupported", 10001));

        // A linear search where the first match wins, so a CastStatusCodes name beats a
        // CommonStatusCodes name with an equal value; 10001 yields "unSupported" unless a
        // reflected constant has that value.
        for (StatusCodeEntry entry : list) {
            if (entry.code == statusCode) {
                return entry.name;
            }
        }
        return "other";

    }


    public static void logEvent() {
    }

    public static void logMessage(String message) {
    }

    public static void logPair(String keyName, String keyValue) {
    }

    public static void logDisconnect() {
    }


    public static class ConnectionEvents extends CastEventBase {
        public static void onConnected(CastEventBase.Connection obj) {
            // Repeated connect callbacks do nothing until a disconnect clears the flag.
            if (!CastEventBase.connected.get()) {
                CastHelper.showConnectedToast();
                AppUtils.buildLogMessage(CastStatusHelper.class, "sendConnectedEvent",
                        new String[]{StringUtils.newBuilder("type :")
                                .append(CastMode.current.label)
                                .toString()}
                );
                CastEventBase.connected.set(true);
                CastEventBase.disconnected.set(false);
            }
        }

        public static void onDisconnected(CastEventBase.Connection obj, int i) {
            // Setting disconnected and clearing connected re-arms onConnected for the next
            // session.
            if (!CastEventBase.disconnected.get()) {
                CastHelper.showDisconnectedToast();
                AppUtils.buildLogMessage(CastStatusHelper.class, "chromecastDisconnected",
                        new String[]{StringUtils.newBuilder("type :")
                                .append(CastMode.current.label)
                                .toString()}
                );
                CastEventBase.disconnected.set(true);
                CastEventBase.connected.set(false);
            }
        }
    }

}
