package unnamed;

import android.content.Context;

public class TransferCallback2 implements FinishListener {
    public final TransferTask task;
    public final Context context;

    public TransferCallback2(TransferTask task, Context context) {

        this.task = task;
        this.context = context;
    }

    @Override
    public void start() {

    }

    @Override
    public void end(boolean success) {
        // Only a successful transfer reports the result file; a failure does nothing.
        if (success) {
            // Reads resultFile at the moment of completion, not when this callback was created.
            TransferUtils.onTransferFinished(context, this.task.resultFile);
        }
    }
}
