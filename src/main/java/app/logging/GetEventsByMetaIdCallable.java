/*
 * Runs a prepared Room query once and turns each result row into an AgathaLog. It reads columns by
 * position, with event at 0, timestamp at 1 and data at 2, so the query's select list must keep
 * that order. Rows keep the cursor's order, and a query that matches nothing yields an empty list
 * rather than null.
 */
package app.logging;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import agatha.event.AgathaEventData;
import agatha.event.AgathaLog;

/* Reads event, timestamp and data of the rows matching one metaId. */
@SuppressWarnings("all")
public final class GetEventsByMetaIdCallable implements Callable<List<AgathaLog>> {
  public final AgathaLogDaoImpl dao;

  public final RoomSQLiteQuery query;

  public GetEventsByMetaIdCallable(AgathaLogDaoImpl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  @NonNull
  public List<AgathaLog> call() throws Exception {
    final Cursor _cursor = DBUtil.query(dao.database, query, false, null);
    try {
      final List<AgathaLog> _result = new ArrayList<AgathaLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AgathaLog _item;
        final String _tmpEvent;
        if (_cursor.isNull(0)) {
          _tmpEvent = null;
        } else {
          _tmpEvent = _cursor.getString(0);
        }
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(1);
        final List<AgathaEventData> _tmpData;
        final String _tmp;
        if (_cursor.isNull(2)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(2);
        }
        _tmpData = dao.converter.toEventDataList(_tmp);
        _item = new AgathaLog(_tmpEvent,_tmpTimestamp,_tmpData);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when mapping throws. After release the
      // query goes back to Room's pool, so each instance supports one call.
      _cursor.close();
      query.release();
    }
  }
}
