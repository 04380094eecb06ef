/*
 * Declares a callback that receives a response and a possibly null route and returns a request to
 * send next, or null; NONE always returns null.
 */
package unnamed;

import java.net.UnknownHostException;

import javax.annotation.Nullable;

public interface Authenticator {

    Authenticator NONE = new Authenticator() {
        @Nullable
        @Override
        public Request authenticate(@Nullable ConnectionPlan route,
                                    HttpResponse3 response) {
            return null;
        }
    };

    @Nullable
    Request authenticate(@Nullable ConnectionPlan route, HttpResponse3 response) throws UnknownHostException;
}
