/*
 * Captures a transfer result summary at construction. Each handleResult call copies the seven
 * values into outArgs under keys matching the field names, and the event argument is not used.
 */
package unnamed;

import java.util.Map;

public final class SenderTask implements ResultHandler {

    public final String resultType;
    public final String transferTime;
    public final String mediaSize;
    public final int mediaCount;
    public final int errorCount;
    public final int cancelCount;
    public final String from;

    public SenderTask(String resultType, String transferTime, String mediaSize, int mediaCount, int errorCount, int cancelCount, String from) {
        this.resultType = resultType;
        this.transferTime = transferTime;
        this.mediaSize = mediaSize;
        this.mediaCount = mediaCount;
        this.errorCount = errorCount;
        this.cancelCount = cancelCount;
        this.from = from;
    }

    @Override
    public void handleResult(Event event, Map<String, Object> outArgs) {
        // Map.put overwrites any entries already stored under these keys.
        outArgs.put("resultType", resultType);
        outArgs.put("transferTime", transferTime);
        outArgs.put("mediaSize", mediaSize);
        // The three counts are stored as boxed Integer values.
        outArgs.put("mediaCount", mediaCount);
        outArgs.put("errorCount", errorCount);
        outArgs.put("cancelCount", cancelCount);
        outArgs.put("from", from);
    }
}
