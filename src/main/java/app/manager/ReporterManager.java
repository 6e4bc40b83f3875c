/*
 * Lazily creates one shared instance with double-checked locking over the volatile field and
 * exposes a Reporter slot that is null until assigned.
 */
package app.manager;

import refresh.Reporter;

public final class ReporterManager {
    public static volatile ReporterManager instance;
    public Reporter reporter;
    public static ReporterManager getInstance() {
        if (instance ==null) {
            synchronized(ReporterManager.class) {
                if (instance==null) {
                    instance = new ReporterManager();
                }
            }
        }
        return instance;
    }
}
