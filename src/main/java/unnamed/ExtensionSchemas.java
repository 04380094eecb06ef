package unnamed;

public final class ExtensionSchemas {

    public static final MapEntryCodec<?> LITE = new SchemaImpl();
    public static final MapEntryCodec<?> FULL;

    static {
        // the full runtime schema is optional and stays null when it can't be loaded
        MapEntryCodec<?> full = null;
        // Any failure, including a missing class or a failed cast, is swallowed, so callers must
        // null-check FULL.
        try {
            Class<?> clazz = Class.forName("com.google.protobuf.ExtensionSchemaFull");
            full = (MapEntryCodec<?>) clazz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
        }
        FULL = full;
    }

}
