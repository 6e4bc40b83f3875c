/*
 * Continuation for LocaleStore's suspending getLocale call: it keeps the store, the result
 * delivered on resume and the state label between suspension points.
 */
package app.pref;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.garravio.sdk.core.pref.base.LocaleStore", f = "LocaleStore.kt", l = {23}, m = "get")
public final class LocaleGetContinuation extends ContinuationImpl {
    public LocaleStore store;
    public Object result;
    public int label;
    public final LocaleStore this$0;

    public LocaleGetContinuation(LocaleStore localeStore, Continuation<? super LocaleGetContinuation> continuation2) {
        super((Continuation) continuation2);
        this.this$0 = localeStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit set in label marks a resumption, so getLocale picks up this continuation's
        // saved state instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getLocale(this);
    }
}
