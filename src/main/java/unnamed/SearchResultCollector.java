package unnamed;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Gathers the results of parallel search requests; each request counts the latch down once done.
 */
public class SearchResultCollector implements ResultListener2 {
    public final SubtitleProvider provider;
    public final List<RankedItem> results;
    public final CountDownLatch latch;

    /**
     * The latch's count should equal the number of requests, so waiting ends when each has counted
     * down.
     */
    public SearchResultCollector(SubtitleProvider provider, List<RankedItem> results, CountDownLatch latch) {
        this.provider = provider;
        this.results = results;
        this.latch = latch;
    }
}
