/*
 * Android CountDownTimer that passes the remaining milliseconds to a callback on every tick and
 * does nothing when the countdown ends.
 */
package app.wallet.ui;

import android.os.CountDownTimer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TickingCountDownTimer extends CountDownTimer {
    public final Function1<Long, Unit> onTickCallback;

    public TickingCountDownTimer(long millisInFuture, long countDownInterval, Function1<? super Long, Unit> onTick) {
        super(millisInFuture, countDownInterval);
        // The unchecked cast holds because the callback is only ever given a Long, which a
        // function accepting any supertype of Long can take.
        this.onTickCallback = (Function1<Long, Unit>) onTick;
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // millisUntilFinished is boxed to a Long for the callback.
        onTickCallback.invoke(millisUntilFinished);
    }
}
