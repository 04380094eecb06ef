/*
 * Turns on the default Bluetooth adapter off the calling thread, and offers plain checks and
 * toggles on that adapter. enableAsync reports start, asks for enabling only when the adapter is
 * off, polls its state, then reports the final state to the listener.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;

public class BluetoothUtils {
    public static void enableAsync(final FinishListener listener) {
        TransferExecutors.executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.start();
                if (!BluetoothUtils.isEnabled2()) {
                    BluetoothUtils.enable2();
                    int tries = 0;
                    boolean finished = false;
                    // The pre-increment makes tries run from 1 to 19, so there are at most 19
                    // checks, each failed one followed by a 200 ms sleep: about 3.8 s before
                    // giving up.
                    while (!finished && ++tries != 20) {
                        finished = isEnabled2();
                        if (finished) {
                            break;
                        }
                        try {
                            Thread.sleep(200L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                listener.end(isEnabled2());
            }
        });
    }
    public static boolean isAvailable(){
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return null != adapter;
    }
    public static boolean isEnabled2(){
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter.isEnabled();
    }
    
    public static void enable2(){
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        adapter.enable();
    }
    
    public static void disable2(){
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        adapter.disable();
    }
}
