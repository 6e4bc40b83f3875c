package debuglog;

import android.util.Log;

/**
 * The payment SDK's log: value() traces the step it is called from at verbose level, error()
 * logs a failure under the task's name.
 */
public final class TapPayLog {

    private static final String TAG = "TapPay";

    private TapPayLog() {
    }

    public static void value() {
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            Log.v(TAG, caller.getClassName() + "." + caller.getMethodName() + ":" + caller.getLineNumber());
        }
    }

    public static void error(String taskName, String message) {
        Log.e(TAG, taskName + " " + message);
    }
}
