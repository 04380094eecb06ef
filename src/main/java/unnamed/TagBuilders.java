package unnamed;

/**
 * TagBuilders - LogRouter Creator
 */
public final class TagBuilders {

  /**
   * One shared LogRouter. A tag set by one caller stays for every later caller until replaced.
   */
  public static LogRouter builder = new LogRouter();

  /**
   * Sets a tag on the shared LogRouter instance
   *
   * @param tag logging tag, ignored if null
   * @return LogRouter
   */
  public static LogRouter withTag(String tag) {
    if (tag != null) {
      builder.tag.set(tag);
    }

    return builder;
  }
}
