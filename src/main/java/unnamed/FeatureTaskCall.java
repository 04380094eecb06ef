/*
 * Adapts a TaskApiCall.Builder into a TaskApiCall. The required features and the auto-resolve flag
 * go to the superclass, and each execution's client and completion source are passed on to the
 * builder.
 */
package unnamed;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class FeatureTaskCall extends TaskApiCall {
    public final TaskApiCall.Builder builder;

    public FeatureTaskCall(TaskApiCall.Builder builder, Feature[] features, boolean autoResolveMissingFeatures) {
        super(features, autoResolveMissingFeatures, null);
        this.builder = builder;
    }

    @Override
    public final void a(Api.AnyClient anyClient, TaskCompletionSource taskCompletionSource) {
        this.builder.a.accept(anyClient, taskCompletionSource);
    }
}
