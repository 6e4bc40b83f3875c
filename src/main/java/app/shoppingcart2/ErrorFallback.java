/*
 * Works as an onErrorResumeNext fallback: it records the throwable with the crash logger, then
 * continues the stream with a single false.
 */
package app.shoppingcart2;

import app.image.CrashLogger;
import kotlin.Lazy;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

public final class ErrorFallback implements Function {
    @Override
    public Object apply(Object obj) throws Exception {
        Throwable throwable = (Throwable) obj;
        Lazy crashLoggerLazy = CrashLogger.crashLoggerLazy;
        CrashLogger.Companion.getInstance().recordException(throwable);
        return Flowable.just(Boolean.FALSE);
    }
}
