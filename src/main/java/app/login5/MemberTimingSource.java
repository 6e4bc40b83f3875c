/*
 * Read-only source of one interval's start, end, elapsed and remaining times in milliseconds.
 */
package app.login5;

public interface MemberTimingSource {
    long getElapsedMillis();

    long getEndMillis();

    long getRemainingMillis();

    long getStartMillis();
}
