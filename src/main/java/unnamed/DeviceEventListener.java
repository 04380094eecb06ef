/*
 * Callback type that receives one IndexRange for each event it is told about.
 */
package unnamed;

public interface DeviceEventListener {
	void onEvent(IndexRange event);
}
