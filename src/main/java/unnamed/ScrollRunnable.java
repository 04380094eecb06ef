package unnamed;

/** Scrolls the view options to a row, once the list has laid out. */
public class ScrollRunnable implements Runnable {
    public final ViewOptionsDialog dialog;
    public final int position;

    public ScrollRunnable(ViewOptionsDialog dialog, int position) {
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void run() {
        // Posted so the scroll happens after the list has laid out its rows.
        dialog.recyclerView.scrollToPosition(position);
    }
}
