/*
 * Stores and reads payment URL history rows through Room on coroutines. insert and deleteOlderThan
 * run as write transactions using statements built once in the constructor, while getByUrl
 * acquires a pooled query on each call and maps at most one row to an entity. Each method hands
 * its result back through the passed Continuation.
 */
package history;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.payment.history.PaymentDao;
import app.payment.history.PaymentUrlHistoryEntity;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of PaymentDao for the payment_url_history table, written as Room's
 * annotation processor writes it.
 */
public final class PaymentDao_Impl implements PaymentDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<PaymentUrlHistoryEntity> __insertionAdapterOfPaymentUrlHistoryEntity;

    private final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;

    public PaymentDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPaymentUrlHistoryEntity = new EntityInsertionAdapter<PaymentUrlHistoryEntity>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // Bind indices follow the column list: 1 is the URL, 2 the creation time. OR
                // REPLACE makes a row that conflicts on a unique or primary key get replaced
                // instead of failing.
                return "INSERT OR REPLACE INTO `payment_url_history` (`payment_url_history_url`,`payment_url_history_created_at`) VALUES (?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final PaymentUrlHistoryEntity entity) {
                statement.bindString(1, entity.getUrl());
                statement.bindLong(2, entity.getCreatedAt());
            }
        };
        // One compiled statement is shared across calls; each use must pair acquire with release
        // so the next caller can reuse it.
        this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Strict less-than keeps rows at the cutoff: with time 1000, a row at 999 is
                // deleted and one at 1000 stays.
                return "DELETE FROM payment_url_history WHERE payment_url_history_created_at < ?";
            }
        };
    }

    @Override
    public Object insert(final PaymentUrlHistoryEntity entity, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // The insert is committed only if setTransactionSuccessful runs; an exception
                // skips it, so endTransaction rolls the write back.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfPaymentUrlHistoryEntity.insert(entity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getByUrl(final String url, final Continuation<? super PaymentUrlHistoryEntity> $completion) {
        final String _sql = "SELECT * FROM payment_url_history WHERE payment_url_history_url = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null URL binds SQL NULL, and "= NULL" matches no row, so the lookup yields null.
        if (url == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, url);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PaymentUrlHistoryEntity>() {
            @Override
            public PaymentUrlHistoryEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_url_history_url");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_url_history_created_at");
                    final PaymentUrlHistoryEntity _result;
                    // An empty cursor leaves moveToFirst false, and the method returns null rather
                    // than throwing.
                    if (_cursor.moveToFirst()) {
                        _result = new PaymentUrlHistoryEntity(_cursor.getString(_cursorIndexOfUrl), _cursor.getLong(_cursorIndexOfCreatedAt));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closing the cursor and releasing the statement in finally frees both even
                    // when a column lookup throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteOlderThan(final long time, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // The statement is acquired and bound before the transaction, and the outer
                // finally returns it to the shared slot whether or not the delete succeeds.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderThan.acquire();
                _stmt.bindLong(1, time);
                try {
                    __db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfDeleteOlderThan.release(_stmt);
                }
            }
        }, $completion);
    }
}
