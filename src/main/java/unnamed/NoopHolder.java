package unnamed;

/** What a switch row of the view options is shown in; it asks nothing of it. */
public interface NoopHolder {
}
