package unnamed;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.CastSession;

/**
 * The name and model of the device being cast to (the last known name when no session is up).
 */
public class DeviceInfo {
    public String name = CastHelper.castDeviceName;
    public String modelName = "";

    public DeviceInfo() {
        CastSession session = CastHelper.getCastSession();
        // With no session or no device, the last known name stays and the model stays empty.
        CastDevice device = session == null ? null : session.getCastDevice();
        if (device != null) {
            name = device.getFriendlyName();
            modelName = device.getModelName();
        }
    }

    @Override
    public String toString() {
        // Name "TV" and model "X" give "TV (X)". Without a device the result ends in " ()".
        return name + " (" + modelName + ")";
    }
}
