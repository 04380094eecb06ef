/*
 * Adapts a SubtitleFolder to ItemWrapper; getData returns that same folder as its ItemData.
 */
package unnamed;

public class DataSourceHolder extends ItemWrapper {

	public SubtitleFolder source;

	public DataSourceHolder(SubtitleFolder source) {
		this.source = source;
	}

	@Override
	public ItemData getData() {
		return source;
	}
}
