/*
 * One TagSoup HTMLSchema, built at class load and shared through a static field.
 */
package unnamed;

import org.ccil.cowan.tagsoup.HTMLSchema;

public class HtmlSchemaHolder {
  public static final HTMLSchema HTML_SCHEMA = new HTMLSchema();
}
