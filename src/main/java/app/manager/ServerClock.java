/*
 * Lazily created shared wrapper around a MemberTimingSource that may be unset, turning its
 * millisecond values into whole seconds by integer division.
 */
package app.manager;

import java.util.Objects;

import app.login5.MemberTimingSource;

public final class ServerClock {
      public MemberTimingSource clock;
      public static volatile ServerClock instance;
      public static ServerClock getInstance() {
          if (instance ==null) {
              synchronized(ServerClock.class) {
                  if (instance==null) {
                      instance = new ServerClock();
                  }
              }
          }
          return instance;
      }

    public final void resetTimer() {
        // Objects.nonNull guards the call, so with no clock set this method does nothing.
        if (Objects.nonNull(clock)) {
            // the computed value is not used
            long seconds = clock.getStartMillis() / 1000L;
        }
    }

    public final void flushTimer() {
        if (Objects.nonNull(clock)) {
            // the computed value is not used
            long seconds = clock.getRemainingMillis() / 1000L;
        }
    }

    /**
     * Truncates toward zero, so an end time of 1999 ms gives 1 second; with no clock set it
     * returns 0 rather than throwing.
     */
    public final long getElapsedSeconds() {
        return Objects.nonNull(clock) ? clock.getEndMillis() / 1000L : 0 ;
    }
}
