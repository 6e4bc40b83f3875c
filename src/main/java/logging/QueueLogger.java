/*
 * Logger that turns each logging call into a LogRecord appended to a caller-supplied queue. Every
 * logging method, whatever its level, ends in write, which creates a new record pointing at the
 * shared template event. The name and records fields must be set from outside before use.
 */
package logging;

import java.util.Queue;

import logapi.AndroidLogger;
import logmodel.LogEvent;

public final class QueueLogger implements AndroidLogger {
    public String name;
    public LogEvent template;
    public Queue<LogRecord> records;

    @Override
    public final void logDebug(String message) {
        LogLevel level = LogLevel.ERROR;
        write();
    }

    /**
     * Each call adds exactly one record; records must be set first or add throws
     * NullPointerException, and a capacity-bounded queue may reject the add.
     */
    public final void write() {
        LogRecord record = new LogRecord();
        System.currentTimeMillis();
        record.source = template;
        Thread.currentThread().getName();

        records.add(record);
    }

    @Override
    public final void logWarning(String message) {
        LogLevel level = LogLevel.ERROR;
        write();
    }

    @Override
    public final void logError(String message) {
        LogLevel level = LogLevel.ERROR;
        write();
    }
    @Override
    public final void logException(String message, Throwable exception) {
        LogLevel level = LogLevel.ERROR;
        write();
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final String getName() {
        return name;
    }
}
