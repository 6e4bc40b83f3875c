/*
 * Suspend lambda that writes the chosen AppLocale into DataStore preferences. create or invoke
 * binds a fresh copy to the MutablePreferences being edited, and invokeSuspend stores the locale's
 * code under the locale key. It never suspends, so each run finishes in one step and returns Unit.
 */
package app.pref;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import model.AppLocale;
import kotlin.ResultKt;
import kotlin.Unit;

@DebugMetadata(c = "com.garravio.sdk.core.pref.base.LocaleStore$set$2", f = "LocaleStore.kt", l = {}, m = "invokeSuspend")
public final class LocaleSetAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the MutablePreferences being edited; within this class only create and invoke fill it,
    // and invokeSuspend casts it, so it must be set before running.
    public Object preferences;
    public final AppLocale source;

    public LocaleSetAction(AppLocale localeOption, Continuation<? super LocaleSetAction> continuation2) {
        super(2, (Continuation) continuation2);
        this.source = localeOption;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation2) {
        LocaleSetAction localeSetAction = new LocaleSetAction(this.source, (Continuation) continuation2);
        localeSetAction.preferences = obj;
        return (Continuation<Unit>) (Continuation) localeSetAction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        MutablePreferences mutablePreferences = (MutablePreferences) obj;
        Continuation continuation2 = (Continuation) obj2;
        // A new instance per call means one lambda can serve several edits without their
        // preferences fields colliding.
        LocaleSetAction localeSetAction = new LocaleSetAction(this.source, continuation2);
        localeSetAction.preferences = mutablePreferences;
        return localeSetAction.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the lambda is resumed with a failure result, before any preference is
        // written.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.preferences).set(LocaleKeys.localeKey, this.source.getCode());
        return Unit.INSTANCE;
    }
}
