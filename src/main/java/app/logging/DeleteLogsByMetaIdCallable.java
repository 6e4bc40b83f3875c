/*
 * Binds a metaId and a row count to the DAO's shared delete statement and runs it inside a
 * transaction, so the matching rows are removed together or not at all.
 */
package app.logging;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/* Runs the delete statement for one metaId inside a transaction. */
@SuppressWarnings("all")
public final class DeleteLogsByMetaIdCallable implements Callable<Unit> {
  public final AgathaLogDaoImpl dao;
  public final String metaId;
  public final int needClearCount;

  public DeleteLogsByMetaIdCallable(AgathaLogDaoImpl dao, String metaId, int needClearCount) {
    this.dao = dao;
    this.metaId = metaId;
    this.needClearCount = needClearCount;
  }

  @Override
  @NonNull
  public Unit call() throws Exception {
    // The acquired statement goes back to the shared holder in the outer finally, which is reached
    // whether the transaction commits or throws.
    final SupportSQLiteStatement _stmt = this.dao.deleteStatement.acquire();
    int _argIndex = 1;
    if (metaId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, metaId);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, needClearCount);
    try {
      dao.database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        // Marking the transaction successful before endTransaction is what commits the delete;
        // without it, the delete is rolled back.
        dao.database.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        dao.database.endTransaction();
      }
    } finally {
      dao.deleteStatement.release(_stmt);
    }
  }
}
