/*
 * Suspend lambda that stores a publishable key string in DataStore preferences. create and invoke
 * each bind a new copy to the MutablePreferences being edited, and invokeSuspend writes the string
 * under PublishableKeys.key without suspending and then returns Unit.
 */
package app.pref;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.Unit;

@DebugMetadata(c = "com.garravio.sdk.core.pref.base.PublishableKeyStore$set$2", f = "PublishableKeyStore.kt", l = {}, m = "invokeSuspend")
public final class PublishableKeySetAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set only on copies made by create or invoke; invokeSuspend casts it to MutablePreferences,
    // so it must hold one before the lambda runs.
    public Object preferences;
    public final String publishableKey;

    // Every copy made from this instance carries the same publishableKey, so every edit it runs
    // writes the same value.
    public PublishableKeySetAction(String str, Continuation<? super PublishableKeySetAction> continuation2) {
        super(2, (Continuation) continuation2);
        this.publishableKey = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation2) {
        PublishableKeySetAction publishableKeySetAction = new PublishableKeySetAction(this.publishableKey, (Continuation) continuation2);
        publishableKeySetAction.preferences = obj;
        return (Continuation<Unit>) (Continuation) publishableKeySetAction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        MutablePreferences mutablePreferences = (MutablePreferences) obj;
        Continuation continuation2 = (Continuation) obj2;
        PublishableKeySetAction publishableKeySetAction = new PublishableKeySetAction(this.publishableKey, continuation2);
        publishableKeySetAction.preferences = mutablePreferences;
        return publishableKeySetAction.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure raises any exception the coroutine was resumed with before a preference
        // is touched.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.preferences).set(PublishableKeys.key, this.publishableKey);
        return Unit.INSTANCE;
    }
}
