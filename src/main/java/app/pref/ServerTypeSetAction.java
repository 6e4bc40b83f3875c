package app.pref;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.jvm.functions.Function2;

import concurrency.Continuation2;
import coroutines.DebugMetadata;
import coroutines.SuspendLambda;
import app.coroutine.CoroutineSingletons;
import model.ServerType;
import stdlib.ResultKt;
import stdlib.Unit;

/**
 * Suspend block that stores a server type into a preferences edit.
 */
@DebugMetadata(c = "com.garravio.sdk.core.pref.base.ServerTypeStore$set$2", f = "ServerTypeStore.kt", l = {}, m = "invokeSuspend")
public final class ServerTypeSetAction extends SuspendLambda implements Function2 {
    public Object preferences;
    public final ServerType source;

    // Arity 2: the block takes the mutable preferences and a continuation.
    public ServerTypeSetAction(ServerType serverType, Continuation2<? super ServerTypeSetAction> continuation2) {
        super(2, (Continuation2) continuation2);
        this.source = serverType;
    }

    @Override
    public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation2) {
        // A fresh instance is made per call and bound to that preferences object.
        ServerTypeSetAction serverTypeSetAction = new ServerTypeSetAction(this.source, (Continuation2) continuation2);
        serverTypeSetAction.preferences = obj;
        return (Continuation2<Unit>) (Continuation2) serverTypeSetAction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        MutablePreferences mutablePreferences = (MutablePreferences) obj;
        Continuation2 continuation2 = (Continuation2) obj2;
        ServerTypeSetAction serverTypeSetAction = new ServerTypeSetAction(this.source, continuation2);
        serverTypeSetAction.preferences = mutablePreferences;
        // There is no suspension point, so the call completes synchronously.
        return serverTypeSetAction.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value before writing.
        ResultKt.throwIfFailure(obj);
        ((MutablePreferences) this.preferences).set(ServerTypeKeys.serverTypeKey, this.source.name());
        return Unit.INSTANCE;
    }
}
