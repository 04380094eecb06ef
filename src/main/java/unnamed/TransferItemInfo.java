/*
 * Adds a transfer item's name and type to the event parameters.
 */
package unnamed;

import java.util.Map;

public final class TransferItemInfo implements ResultHandler {

    public final String itemName;
    public final String itemType;

    public TransferItemInfo(String itemName, String itemType) {
        this.itemName = itemName;
        this.itemType = itemType;
    }

    @Override
    public void handleResult(Event event, Map<String, Object> params) {
        // Existing values under these two keys are overwritten; the event itself is ignored.
        params.put("transferItemName", itemName);
        params.put("transferItemType", itemType);
    }
}
