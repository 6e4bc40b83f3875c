/*
 * Continuation for ServerTypeStore's suspending getServerType call: it keeps the store, the value
 * delivered on resume and the state label between suspension points.
 */
package app.pref;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.garravio.sdk.core.pref.base.ServerTypeStore", f = "ServerTypeStore.kt", l = {24}, m = "get")
public final class ServerTypeGetContinuation extends ContinuationImpl {
    public ServerTypeStore store;
    public Object result;
    public int label;
    public final ServerTypeStore this$0;

    public ServerTypeGetContinuation(ServerTypeStore serverTypeStore, Continuation<? super ServerTypeGetContinuation> continuation2) {
        super((Continuation) continuation2);
        this.this$0 = serverTypeStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit added to label marks this as a resumed call when getServerType receives the
        // continuation back, so it continues from the saved label.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getServerType(this);
    }
}
