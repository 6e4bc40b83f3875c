/*
 * Runnable that captures a database, SQL text and argument list, then hands all three to a static
 * QueryInterceptorDatabase method when run.
 */
package androidx.room;

import java.util.List;

import collections.ArgsList;

public final class l_2 implements Runnable {
    public final QueryInterceptorDatabase database;
    public final String sql;
    public final List args;

    public l_2(QueryInterceptorDatabase database, String sql, ArgsList args) {
        this.database = database;
        this.sql = sql;
        this.args = args;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String sql = this.sql;
        List args = this.args;
        QueryInterceptorDatabase.h(database, sql, args);
    }
}
