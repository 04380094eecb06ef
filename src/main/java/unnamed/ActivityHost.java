/*
 * Abstract host that takes a FragmentActivity as both its context and activity, adopts that
 * activity's mHandler and creates a fresh FragmentManagerImpl2 helper. Construction throws
 * NullPointerException when the activity has no handler.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

public abstract class ActivityHost<E> extends BaseHost
{
    public final Context context;
    public final Activity activity;
    public final Handler handler;
    public final FragmentManagerImpl2 helper;

    public ActivityHost(FragmentActivity activity) {
        Handler handler = activity.mHandler;
        this.helper = new FragmentManagerImpl2();
        this.activity = activity;
        this.context = activity;
        if (handler == null) throw new NullPointerException("handler == null");
        this.handler = handler;
    }
}
