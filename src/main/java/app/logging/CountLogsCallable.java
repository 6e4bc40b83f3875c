/*
 * Runs a prepared query on the DAO's database and returns the first column of the first row as a
 * Long. It returns null when there is no row or the value is NULL.
 */
package app.logging;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

/* Reads the row count of AgathaLogModel. */
@SuppressWarnings("all")
public final class CountLogsCallable implements Callable<Long> {
  public final AgathaLogDaoImpl dao;

  public final RoomSQLiteQuery query;

  public CountLogsCallable(AgathaLogDaoImpl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  @NonNull
  public Long call() throws Exception {
    final Cursor _cursor = DBUtil.query(dao.database, query, false, null);
    try {
      final Long _result;
      if(_cursor.moveToFirst()) {
        final Long _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when reading fails; after release the
      // query object must not be run again.
      _cursor.close();
      query.release();
    }
  }
}
