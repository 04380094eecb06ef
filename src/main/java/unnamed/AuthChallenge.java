/*
 * Immutable value holding an authentication scheme and its parameters. The constructor rejects
 * null arguments and copies the parameters with their keys lowercased in Locale.US, keeping the
 * source map's iteration order, into an unmodifiable map. equals and hashCode use both fields,
 * with the scheme compared case-sensitively.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Nullable;

public final class AuthChallenge {
   public final String scheme;
   public final Map<String, String> authParams;

   public AuthChallenge(String scheme, Map<String, String> authParams) {
      if (scheme == null) {
         throw new NullPointerException("scheme == null");
      } else if (authParams == null) {
         throw new NullPointerException("authParams == null");
      } else {
         this.scheme = scheme;
         // Keys that differ only in case collapse into one entry, and the later one wins:
         // "Realm"→a then "realm"→b leaves {realm=b}. A null key stays null.
         Map<String, String> caseInsensitiveAuthParams = new LinkedHashMap<>();
         for (Map.Entry<String, String> entry : authParams.entrySet()) {
            caseInsensitiveAuthParams.put(
                    entry.getKey() != null ? entry.getKey().toLowerCase(Locale.US) : null, entry.getValue());
         }
         this.authParams = Collections.unmodifiableMap(caseInsensitiveAuthParams);
      }
   }

   @Override
   public boolean equals(@Nullable Object o) {
      if (o instanceof AuthChallenge) {
         AuthChallenge that = (AuthChallenge) o;
         return that.scheme.equals(this.scheme)
                 && that.authParams.equals(this.authParams);
      }
      return false;
   }

   @Override
   public int hashCode() {
      // Standard 31-multiplier combination of both fields, so equal challenges always produce
      // equal hashes.
      int result = 29;
      result = 31 * result + scheme.hashCode();
      result = 31 * result + authParams.hashCode();
      return result;
   }

   @Override
   public String toString() {
      return scheme + " authParams=" + authParams;
   }
}
