package unnamed;

import java.util.List;

/** The custom codec this device needs: the processor names it was chosen by and its version. */
public class CustomCodecInfo {
    public final List<String> cpuNames;
    public final String version;

    public CustomCodecInfo(List<String> cpuNames, String version) {
        // Keeps the caller's list, so later changes to that list show here.
        this.cpuNames = cpuNames;
        this.version = version;
    }
}
