/*
 * Mutable log entry holding only the LogEvent it was built from.
 */
package logging;

import logmodel.LogEvent;

public final class LogRecord implements LogItem {

    public LogEvent source;
}
