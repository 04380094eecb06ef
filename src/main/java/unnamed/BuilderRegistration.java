package unnamed;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RegisterListenerMethod;
import com.google.android.gms.common.api.internal.RegistrationMethods;

/**
 * A {@link RegisterListenerMethod} that holds a {@link RegistrationMethods.Builder}.
 *
 * @param <A> the type of context object used to communicate with the remote
 * @param <L> the type of listener object provided by the caller
 */
public final class BuilderRegistration<A extends Api.AnyClient, L> extends RegisterListenerMethod<A, L> {
    /**
     * Keeps the builder that created this registration, so the registration can be traced back to
     * the builder that produced it.
     */
    public final RegistrationMethods.Builder<A, L> builder;

    /**
     * The holder, features and flag are passed unchanged to RegisterListenerMethod.
     */
    public BuilderRegistration(RegistrationMethods.Builder<A, L> s, ListenerHolder<L> holder, Feature[] features, boolean z) {
        super(holder, features, z);
        builder = s;
    }
}
