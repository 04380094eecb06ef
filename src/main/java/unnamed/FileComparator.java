/*
 * Orders File objects by the cache's lastAccess value, with smaller values first and equal values
 * comparing as 0.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

public class FileComparator implements Comparator {
   public final JournaledDiskCache cache;

   public FileComparator(JournaledDiskCache cache) {
      this.cache = cache;
   }

   @Override
   public int compare(Object f1, Object f2) {
      long d1 = this.cache.lastAccess((File) f1);
      long d2 = this.cache.lastAccess((File) f2);
      return d1 > d2?1:(d1 < d2?-1:0);
   }

}
