/*
 * Builds the Room-backed SQLite store for PaymentDatabase, which holds one table,
 * payment_url_history, keyed by URL. createOpenHelper hands RoomOpenHelper a delegate that
 * creates, drops and validates that table and passes open, create and destructive-migration events
 * to the registered callbacks. createInvalidationTracker watches the same table so observers hear
 * of writes, and clearAllTables empties it. paymentDao lazily builds one shared PaymentDao_Impl
 * bound to this database. The delegate's onOpen stores the opened database and starts invalidation
 * tracking, so both depend on the helper having been opened first.
 */
package com.garravio.sdk.core.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.payment.history.PaymentDao;
import history.PaymentDao_Impl;

public final class PaymentDatabase_Impl extends PaymentDatabase {

    /**
     * Volatile so the double-checked locking in paymentDao never hands another thread a partly
     * built instance; it stays null until the first paymentDao call.
     */
    public volatile PaymentDao_Impl _urlHistoryDao;

    @NonNull
    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // Schema version 1; the first hash string passed after the delegate must equal the one
        // written into room_master_table, or Room treats the stored schema as different from this
        // code's schema.
        SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase _db) {
                // The URL is the primary key, so at most one row exists per URL, and inserting the
                // same URL again collides with the existing row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `payment_url_history` (`payment_url_history_url` TEXT NOT NULL, `payment_url_history_created_at` INTEGER NOT NULL, PRIMARY KEY(`payment_url_history_url`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id 42 with INSERT OR REPLACE keeps a single row holding the identity
                // hash, however often table creation runs.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9ccb9c6faef29fd1f0580bfd6f3ba234')");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase _db) {
                // Only the data table is dropped here; room_master_table is kept, and callbacks
                // are then told a destructive migration happened.
                _db.execSQL("DROP TABLE IF EXISTS `payment_url_history`");

                // Reading the field once into a local means the null check and the loop see the
                // same list.
                List<? extends Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback callback : _callbacks) {
                        callback.onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase _db) {
                List<? extends Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (Callback callback : _callbacks) {
                        callback.onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase _db) {
                // mDatabase is set before the tracker starts and before the callbacks run, so both
                // can already use the open database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                List<? extends Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (Callback callback : _callbacks) {
                        callback.onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase _db) {
            }

            @NonNull
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase _db) {
                // Expected shape: url TEXT NOT NULL at primary-key position 1, created_at INTEGER
                // NOT NULL at position 0 (not part of the key), with no foreign keys or indices. A
                // differing TableInfo.read result returns a failure holding both descriptions.
                final HashMap<String, TableInfo.Column> _columnsPaymentUrlHistory = new HashMap<String, TableInfo.Column>(2);
                _columnsPaymentUrlHistory.put("payment_url_history_url", new TableInfo.Column("payment_url_history_url", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPaymentUrlHistory.put("payment_url_history_created_at", new TableInfo.Column("payment_url_history_created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPaymentUrlHistory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPaymentUrlHistory = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPaymentUrlHistory = new TableInfo("payment_url_history", _columnsPaymentUrlHistory, _foreignKeysPaymentUrlHistory, _indicesPaymentUrlHistory);
                final TableInfo _existingPaymentUrlHistory = TableInfo.read(_db, "payment_url_history");
                if (!_infoPaymentUrlHistory.equals(_existingPaymentUrlHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "payment_url_history(com.garravio.sdk.core.database.entity.PaymentUrlHistoryEntity).\n"
                            + " Expected:\n" + _infoPaymentUrlHistory + "\n"
                            + " Found:\n" + _existingPaymentUrlHistory);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "9ccb9c6faef29fd1f0580bfd6f3ba234", "259cfa7be2e7e71c63962243324c7fef");
        // The platform helper gets the context, database name and Room's callback; a null name
        // gives an in-memory database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(openCallback).build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @NonNull
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables and no views, so the only table tracked is
        // payment_url_history.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "payment_url_history");
    }

    @Override
    public final void clearAllTables() {
        // Throws when called on the main thread, because the delete, checkpoint and VACUUM block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `payment_url_history`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction ends, whether it succeeded or not. The full WAL
            // checkpoint writes the deleted pages back to the main file. VACUUM then runs only
            // outside any enclosing transaction, because SQLite rejects VACUUM inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @NonNull
    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // PaymentDao is listed with an empty list, so it needs no type converters.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(PaymentDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @NonNull
    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @NonNull
    @Override
    public final List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        return new ArrayList<Migration>();
    }

    @Override
    public final PaymentDao paymentDao() {
        // Fast path without a lock; the second null check inside synchronized stops two racing
        // threads from each creating a DAO.
        if (_urlHistoryDao != null) {
            return _urlHistoryDao;
        } else {
            synchronized(this) {
                if(_urlHistoryDao == null) {
                    _urlHistoryDao = new PaymentDao_Impl(this);
                }
                return _urlHistoryDao;
            }
        }
    }
}
