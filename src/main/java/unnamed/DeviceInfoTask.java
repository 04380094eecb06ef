package unnamed;

import android.os.AsyncTask;
import android.os.Build;

import okhttp3.OkHttpClient;

import java.util.HashMap;
import java.util.Map;

/**
 * A request to the app's web service, run off the main thread. createPayload sends it and returns
 * the result text (null on any failure), which the listener receives on the main thread.
 */
public abstract class DeviceInfoTask extends AsyncTask<Void, Void, String> {
    public Callback<String> listener;

    public DeviceInfoTask(Callback<String> listener) {
        this.listener = listener;
    }

    public abstract String createPayload() throws Exception;

    /**
     * The headers that describe the device and the app to the service.
     */
    public static Map<String, String> buildDeviceInfo() {
        Map<String, String> headers = new HashMap<>();
        headers.put("x-device-model", Build.MODEL);
        // The SDK level as a number, e.g. "33".
        headers.put("x-os-version", String.valueOf(Build.VERSION.SDK_INT));
        headers.put("x-package", GlobalHolder.appContext.getPackageName());
        return headers;
    }

    public OkHttpClient getHttpClient() {
        return HttpExecutor.getClient();
    }

    @Override
    public String doInBackground(Void... params) {
        try {
            return createPayload();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onPostExecute(String result) {
        if (listener != null) {
            listener.onResult(result);
        }
    }

    @Override
    public void onCancelled() {
        // Dropping the listener keeps a cancelled task from holding on to it; onPostExecute then
        // has no one to tell.
        listener = null;
    }
}
