/*
 * Runs a prepared Room query once and builds at most one AgathaLogModel from its first row. Column
 * positions are looked up by name before any row is read, so the select list may be in any order
 * but must contain all sixteen columns. Nullable text columns map to null, id and timestamp are
 * read as plain longs, and the data column goes back through the same DAO converter the insert
 * adapter uses to write it. The cursor and query are freed in a finally block whether the read
 * succeeds or throws.
 */
package app.logging;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;


import java.util.List;
import java.util.concurrent.Callable;

import agatha.event.AgathaEventData;

/* Reads the oldest AgathaLogModel row, or null when the table is empty. */
@SuppressWarnings("all")
public final class GetOldestLogCallable implements Callable<AgathaLogModel> {
  /**
   * Supplies both the database the query runs on and the converter for the data column.
   */
  public final AgathaLogDaoImpl dao;

  /**
   * Released at the end of call, so this query serves a single call of a single instance.
   */
  public final RoomSQLiteQuery query;

  public GetOldestLogCallable(AgathaLogDaoImpl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  @NonNull
  public AgathaLogModel call() throws Exception {
    // With false the cursor is read directly instead of being copied first, and it stays open only
    // until the finally block below.
    final Cursor _cursor = DBUtil.query(dao.database, query, false, null);
    try {
      // getColumnIndexOrThrow throws for a missing column, so a query selecting only event and
      // timestamp fails here even when it matches no rows.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMetaId = CursorUtil.getColumnIndexOrThrow(_cursor, "metaId");
      final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfAppVersionSha = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionSha");
      final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
      final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopId");
      final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "market");
      final int _cursorIndexOfEnv = CursorUtil.getColumnIndexOrThrow(_cursor, "env");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "osVersion");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
      final AgathaLogModel _result;
      // moveToFirst returns false on an empty result. When several rows match, only the first is
      // read, so the query's ordering alone decides which row comes back.
      if(_cursor.moveToFirst()) {
        final long _tmpLogId;
        // id and timestamp are primitive longs and skip the isNull check that the String columns
        // go through.
        _tmpLogId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpMetaId;
        if (_cursor.isNull(_cursorIndexOfMetaId)) {
          _tmpMetaId = null;
        } else {
          _tmpMetaId = _cursor.getString(_cursorIndexOfMetaId);
        }
        final String _tmpEvent;
        if (_cursor.isNull(_cursorIndexOfEvent)) {
          _tmpEvent = null;
        } else {
          _tmpEvent = _cursor.getString(_cursorIndexOfEvent);
        }
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final List<AgathaEventData> _tmpData;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfData);
        }
        // data holds the JSON written by the insert adapter. A NULL column gives a null list, not
        // an empty one. The converter's Gson throws on text it cannot parse into the list type.
        _tmpData = dao.converter.toEventDataList(_tmp);
        final String _tmpLang;
        if (_cursor.isNull(_cursorIndexOfLang)) {
          _tmpLang = null;
        } else {
          _tmpLang = _cursor.getString(_cursorIndexOfLang);
        }
        final String _tmpAppVersionSha;
        if (_cursor.isNull(_cursorIndexOfAppVersionSha)) {
          _tmpAppVersionSha = null;
        } else {
          _tmpAppVersionSha = _cursor.getString(_cursorIndexOfAppVersionSha);
        }
        final String _tmpAppVersion;
        if (_cursor.isNull(_cursorIndexOfAppVersion)) {
          _tmpAppVersion = null;
        } else {
          _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
        }
        final String _tmpShopId;
        if (_cursor.isNull(_cursorIndexOfShopId)) {
          _tmpShopId = null;
        } else {
          _tmpShopId = _cursor.getString(_cursorIndexOfShopId);
        }
        final String _tmpMarket;
        if (_cursor.isNull(_cursorIndexOfMarket)) {
          _tmpMarket = null;
        } else {
          _tmpMarket = _cursor.getString(_cursorIndexOfMarket);
        }
        final String _tmpEnv;
        if (_cursor.isNull(_cursorIndexOfEnv)) {
          _tmpEnv = null;
        } else {
          _tmpEnv = _cursor.getString(_cursorIndexOfEnv);
        }
        final String _tmpGuid;
        if (_cursor.isNull(_cursorIndexOfGuid)) {
          _tmpGuid = null;
        } else {
          _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpOsVersion;
        if (_cursor.isNull(_cursorIndexOfOsVersion)) {
          _tmpOsVersion = null;
        } else {
          _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
        }
        final String _tmpDeviceName;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _tmpDeviceName = null;
        } else {
          _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        final String _tmpPlatform;
        if (_cursor.isNull(_cursorIndexOfPlatform)) {
          _tmpPlatform = null;
        } else {
          _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
        }
        // Arguments follow the column order of the insert adapter's SQL. Most are Strings, so two
        // swapped arguments would still compile and silently put values in the wrong fields.
        _result = new AgathaLogModel(_tmpLogId,_tmpMetaId,_tmpEvent,_tmpTimestamp,_tmpData,_tmpLang,_tmpAppVersionSha,_tmpAppVersion,_tmpShopId,_tmpMarket,_tmpEnv,_tmpGuid,_tmpUserId,_tmpOsVersion,_tmpDeviceName,_tmpPlatform);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing comes before release, and release hands the query back to Room's pool, so neither
      // the cursor nor the query may be used after this method returns.
      _cursor.close();
      query.release();
    }
  }
}
