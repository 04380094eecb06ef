/*
 * Runnable that executes one compiled SQLiteStatement on whatever thread runs it, discarding any
 * result.
 */
package unnamed;

import android.database.sqlite.SQLiteStatement;

public final class StatementExecutor implements Runnable {
    public final SQLiteStatement statement;

    public StatementExecutor(SQLiteStatement statement) {
        this.statement = statement;
    }

    @Override
    public void run() {
        this.statement.execute();
    }
}
