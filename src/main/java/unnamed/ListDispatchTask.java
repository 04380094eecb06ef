package unnamed;

import java.util.List;

/**
 * Hands the list to the target's callback on whatever thread runs it.
 */
public class ListDispatchTask implements Runnable {
    public final List items;
    public final FileSelection target;

    public ListDispatchTask(FileSelection target2, List items2) {
        this.target = target2;
        this.items = items2;
    }

    @Override
    public void run() {

        this.target.callback.addItems(this.items);

    }
}
