/*
 * LiveData whose setValue is public and checks that it runs on the main thread.
 */
package unnamed;

import androidx.lifecycle.LiveData;

public class MutableValue<T> extends LiveData<T> {
    @Override
    public void setValue(T value) {
        assertMainThread("setValue");
        ++f;
        d = value;
        b(null);
    }
}
