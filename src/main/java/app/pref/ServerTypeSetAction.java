/*
 * Suspend lambda that stores a ServerType in DataStore preferences. create and invoke bind a fresh
 * copy to the MutablePreferences under edit, and invokeSuspend writes the enum constant's name
 * under the server type key in a single step that returns Unit.
 */
package app.pref;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import model.ServerType;
import kotlin.ResultKt;
import kotlin.Unit;

@DebugMetadata(c = "com.garravio.sdk.core.pref.base.ServerTypeStore$set$2", f = "ServerTypeStore.kt", l = {}, m = "invokeSuspend")
public final class ServerTypeSetAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Bound by create or invoke to the MutablePreferences under edit; invokeSuspend casts it, so
    // it must hold that type before running.
    public Object preferences;
    public final ServerType source;

    public ServerTypeSetAction(ServerType serverType, Continuation<? super ServerTypeSetAction> continuation2) {
        super(2, (Continuation) continuation2);
        this.source = serverType;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation2) {
        ServerTypeSetAction serverTypeSetAction = new ServerTypeSetAction(this.source, (Continuation) continuation2);
        serverTypeSetAction.preferences = obj;
        return (Continuation<Unit>) (Continuation) serverTypeSetAction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        MutablePreferences mutablePreferences = (MutablePreferences) obj;
        Continuation continuation2 = (Continuation) obj2;
        // A new instance per invoke keeps each edit's preferences field separate from this
        // lambda's own.
        ServerTypeSetAction serverTypeSetAction = new ServerTypeSetAction(this.source, continuation2);
        serverTypeSetAction.preferences = mutablePreferences;
        return serverTypeSetAction.invokeSuspend(Unit.INSTANCE);
    }

    // name() stores the declared constant name, so a stored value maps back to a constant only
    // while a constant with that exact name still exists; renaming a ServerType constant leaves
    // older stored strings without a match.
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.preferences).set(ServerTypeKeys.serverTypeKey, this.source.name());
        return Unit.INSTANCE;
    }
}
