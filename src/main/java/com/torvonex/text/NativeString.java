package com.torvonex.text;

/**
 * A wrapper for native string.
 */
public final class NativeString {
  private native void native_release();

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
  }

  public native boolean startsWith(String value);

  public native boolean startsWithIgnoreCase(String value);

  public native int length();

  public native String get(long context);

  public native String get(long context, int startIt);

  public native String getNormalized(long context);

  static {
    nativeClassInit();
  }

  public static native void nativeClassInit();

  public static void preload() {
    // Calling this forces the static initializer to run.
  }
}
