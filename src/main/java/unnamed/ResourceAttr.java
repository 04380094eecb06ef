/*
 * Holds fixed integer ids for font-related attributes and for alpha as constants.
 */
package unnamed;

/**
 * Contains the constant value of attr resource.
 */
public final class ResourceAttr {
  public static final int font = 2130968947;
  public static final int fontProviderAuthority = 2130968949;
  public static final int fontProviderCerts = 2130968950;
  public static final int fontProviderFetchStrategy = 2130968951;
  public static final int fontProviderFetchTimeout = 2130968952;
  public static final int fontProviderPackage = 2130968953;
  public static final int fontProviderQuery = 2130968954;
  public static final int fontStyle = 2130968955;
  public static final int fontVariationSettings = 2130968956;
  public static final int fontWeight = 2130968957;
  public static final int ttcIndex = 2130969586;
  /**
   * Assigned in the static initializer, alpha is not a compile-time constant, so readers load it
   * from this class at run time.
   */
  public static final int alpha;

  static {
    alpha = 2130968625;
  }
}
