/*
 * Callback that receives the current wall-clock time in milliseconds on each tick.
 */
package app.countdown;

public interface CountdownListener {

    void onTick(long time);

}
