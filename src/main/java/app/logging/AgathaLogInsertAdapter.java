/*
 * Maps one AgathaLogModel onto a single precompiled INSERT OR REPLACE statement for Room.
 * createQuery supplies SQL with sixteen placeholders, and bind fills them for each entity;
 * placeholder numbers 1 to 16 follow the column list in the SQL. The id placeholder is wrapped in
 * nullif, so an id of 0 reaches the table as NULL and the database picks the key, while a nonzero
 * id can replace the row already holding that key. The data list is the one column that passes
 * through the DAO's converter before binding.
 */
package app.logging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torlanix.base.agatha.room.AgathaDataBase;

import java.util.List;

import agatha.event.AgathaEventData;

/* Inserts or replaces AgathaLogModel rows; the data list is stored as JSON. */
@SuppressWarnings("all")
public final class AgathaLogInsertAdapter extends EntityInsertionAdapter<AgathaLogModel> {
  /**
   * Held for its converter, which turns the data list into text in bind.
   */
  public final AgathaLogDaoImpl dao;

  public AgathaLogInsertAdapter(AgathaLogDaoImpl dao, AgathaDataBase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  @NonNull
  public String createQuery() {
    // Adding or reordering a column here means moving every bind index below to match, because
    // bind addresses placeholders only by position.
    return "INSERT OR REPLACE INTO `AgathaLogModel` (`id`,`metaId`,`event`,`timestamp`,`data`,`lang`,`appVersionSha`,`appVersion`,`shopId`,`market`,`env`,`guid`,`userId`,`osVersion`,`deviceName`,`platform`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(@NonNull SupportSQLiteStatement stmt, @Nullable AgathaLogModel value) {
    // A new model with id 0 binds 0 here, and nullif in the SQL turns that into NULL.
    stmt.bindLong(1, value.getId());
    // Each nullable String column checks for null first because bindString rejects a null value,
    // so a null field becomes SQL NULL.
    if (value.getMetaId() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getMetaId());
    }
    if (value.getEvent() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getEvent());
    }
    stmt.bindLong(4, value.getTimestamp());
    final List<AgathaEventData> _data = value.getData();
    // The DAO's converter writes the list as JSON, and a null list as null, bound as SQL NULL.
    final String _tmp = dao.converter.fromEventDataList(_data);
    if (_tmp == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, _tmp);
    }
    if (value.getLang() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getLang());
    }
    if (value.getAppVersionSha() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getAppVersionSha());
    }
    if (value.getAppVersion() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getAppVersion());
    }
    if (value.getShopId() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.getShopId());
    }
    if (value.getMarket() == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindString(10, value.getMarket());
    }
    if (value.getEnv() == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindString(11, value.getEnv());
    }
    if (value.getGuid() == null) {
      stmt.bindNull(12);
    } else {
      stmt.bindString(12, value.getGuid());
    }
    if (value.getUserId() == null) {
      stmt.bindNull(13);
    } else {
      stmt.bindString(13, value.getUserId());
    }
    if (value.getOsVersion() == null) {
      stmt.bindNull(14);
    } else {
      stmt.bindString(14, value.getOsVersion());
    }
    if (value.getDeviceName() == null) {
      stmt.bindNull(15);
    } else {
      stmt.bindString(15, value.getDeviceName());
    }
    if (value.getPlatform() == null) {
      stmt.bindNull(16);
    } else {
      stmt.bindString(16, value.getPlatform());
    }
  }
}
