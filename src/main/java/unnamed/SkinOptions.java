package unnamed;

/**
 * Options handed to a SkinManager built for registered skins.
 */
public class SkinOptions {
}
