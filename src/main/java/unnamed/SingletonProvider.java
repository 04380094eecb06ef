/*
 * Stateless provider whose shared INSTANCE returns Defaults.INSTANCE after checking it with
 * ImageLoaderUtils.requireNonNull and the @Provides null message.
 */
package unnamed;

public final class SingletonProvider implements ItemCallback4 {
    public static final SingletonProvider INSTANCE = new SingletonProvider();

    @Override public Object get() {
        Defaults instance = Defaults.INSTANCE;
        ImageLoaderUtils.requireNonNull(instance,
                "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }
}
