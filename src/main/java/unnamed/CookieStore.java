/*
 * Defines storage that saves cookies taken from responses and loads them for requests; EMPTY
 * discards every save and always loads an empty list.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public interface CookieStore {

  public static final CookieStore EMPTY = new CookieStore() {
    @Override
    public void saveFromResponse(CookieRequest request, List<CookieEntry> cookies) {
        // No-op.
    }

      @Override
    public List<CookieEntry> loadForRequest(CookieRequest request) {
        return Collections.emptyList();
    }
  };

    void saveFromResponse(CookieRequest request, List<CookieEntry> cookies);

    List<CookieEntry> loadForRequest(CookieRequest request);
}
