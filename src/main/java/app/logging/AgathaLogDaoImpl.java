/*
 * Implements the Agatha log DAO on Room: each method hands its work to CoroutinesRoom.execute as a
 * Callable, so callers suspend and get the result through the continuation. insertLog writes one
 * row inside a transaction through insertAdapter. deleteOldestLogs delegates to
 * DeleteLogsByMetaIdCallable. The reads return up to 30 events of one metaId oldest first, the
 * single oldest row, or the total row count.
 */
package app.logging;

import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.torlanix.base.agatha.room.AgathaDataBase;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/* Room DAO implementation for AgathaLogModel. */
@SuppressWarnings("all")
public final class AgathaLogDaoImpl implements AgathaLogDao {
  public final RoomDatabase database;

  public final AgathaLogInsertAdapter insertAdapter;

  public final AgathaLogDeleteStatement deleteStatement;

  public final AgathaTypeConverters converter = new AgathaTypeConverters();

  public AgathaLogDaoImpl(@NonNull AgathaDataBase database) {
    this.database = database;
    this.insertAdapter = new AgathaLogInsertAdapter(this, database);
    this.deleteStatement = new AgathaLogDeleteStatement(database);
  }

  @Override
  public Object insertLog(final AgathaLogModel agathaLogModel, Continuation<? super Unit> continuation2) {
    // The second argument marks this call as a write run in a transaction.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // If insert throws, endTransaction runs without setTransactionSuccessful and the row is
        // rolled back.
        database.beginTransaction();
        try {
          insertAdapter.insert(agathaLogModel);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation2);
  }

  @Override
  public Object deleteOldestLogs(final int needClearCount, String metaId, Continuation continuation2) {
    return CoroutinesRoom.execute(database, true, new DeleteLogsByMetaIdCallable(this, metaId, needClearCount), continuation2);
  }

  @Override
  public Object getLogsByMetaId(String metaId, Continuation continuation2) {
    final String _sql = "SELECT event, timestamp, data FROM AgathaLogModel WHERE metaId = ? ORDER BY timestamp ASC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null metaId binds NULL, and "metaId = NULL" matches no row, so the result is empty.
    if (metaId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, metaId);
    }
    _argIndex = 2;
    // Fixes the LIMIT placeholder at 30 rows per read.
    _statement.bindLong(_argIndex, 30);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The cancellation signal lets the query stop when the calling coroutine is cancelled.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new GetEventsByMetaIdCallable(this, _statement), continuation2);
  }

  @Override
  public Object getOldestLog(Continuation continuation2) {
    final String _sql = "SELECT * FROM AgathaLogModel ORDER BY timestamp ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new GetOldestLogCallable(this, _statement), continuation2);
  }

  @Override
  public Object countLogs(Continuation<? super Long> continuation2) {
    final String _sql = "SELECT COUNT(*) FROM AgathaLogModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new CountLogsCallable(this, _statement), continuation2);
  }
}
