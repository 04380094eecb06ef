package com.torvonex.text;

/**
 * A wrapper for native string. The native library can't be had, so the string is a Java string; a
 * context is a range of it, (begin << 32) | end.
 */
public final class NativeString {
  public final String text;

  private void native_release() {
    // a Java string frees itself
  }

  /**
   * Finalization is the only place native_release is called, so the native string lives until the
   * garbage collector finalizes this object.
   */
  @Override
  public void finalize() throws Throwable {
    super.finalize();
    native_release();
  }

  public final long _nativeContext;

  public NativeString(long nativeContext) {
    _nativeContext = nativeContext;
    text = "";
  }

  public NativeString(String text) {
    _nativeContext = 0;
    this.text = text;
  }

  public boolean startsWith(String value) {
    return text.startsWith(value);
  }

  public boolean startsWithIgnoreCase(String value) {
    return text.regionMatches(true, 0, value, 0, value.length());
  }

  public int length() {
    return text.length();
  }

  public String get(long context) {
    return text.substring((int) (context >>> 32), (int) context);
  }

  public String get(long context, int startIt) {
    return text.substring((int) (context >>> 32) + startIt, (int) context);
  }

  /** The range with line ends made "\n". */
  public String getNormalized(long context) {
    return get(context).replace("\r\n", "\n").replace('\r', '\n');
  }

  @Override
  public String toString() {
    return text;
  }

  static {
    nativeClassInit();
  }

  public static void nativeClassInit() {
    // nothing to bind: the string is a Java string
  }

  public static void preload() {
    // Calling this forces the static initializer to run.
  }
}
