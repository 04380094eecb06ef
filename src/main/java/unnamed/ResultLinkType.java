/*
 * Four link kinds a result can carry, with NONE for no link.
 */
package unnamed;

public enum ResultLinkType {

	NATIVE_APP_INTENT,
	PRODUCT_SEARCH_LINK,
	ZXING_LINK,
	NONE
}
