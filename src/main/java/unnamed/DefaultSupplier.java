/*
 * Shared single instance of a Supplier with no added state.
 */
package unnamed;

public final class DefaultSupplier implements Supplier {
   public static final DefaultSupplier INSTANCE = new DefaultSupplier();
}
