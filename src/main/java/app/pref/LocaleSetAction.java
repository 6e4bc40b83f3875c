package app.pref;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.jvm.functions.Function2;

import concurrency.Continuation2;
import coroutines.DebugMetadata;
import coroutines.SuspendLambda;
import app.coroutine.CoroutineSingletons;
import model.LocaleOption;
import stdlib.ResultKt;
import stdlib.Unit;

/**
 * Suspend block that writes the chosen locale into a preferences edit.
 */
@DebugMetadata(c = "com.garravio.sdk.core.pref.base.LocaleStore$set$2", f = "LocaleStore.kt", l = {}, m = "invokeSuspend")
public final class LocaleSetAction extends SuspendLambda implements Function2 {
    public Object preferences;
    public final LocaleOption source;

    // Arity 2: the block takes the mutable preferences and a continuation.
    public LocaleSetAction(LocaleOption localeOption, Continuation2<? super LocaleSetAction> continuation2) {
        super(2, (Continuation2) continuation2);
        this.source = localeOption;
    }

    @Override
    public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation2) {
        // Each call gets a fresh instance, so the captured preferences are never shared between
        // edits.
        LocaleSetAction localeSetAction = new LocaleSetAction(this.source, (Continuation2) continuation2);
        localeSetAction.preferences = obj;
        return (Continuation2<Unit>) (Continuation2) localeSetAction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        MutablePreferences mutablePreferences = (MutablePreferences) obj;
        Continuation2 continuation2 = (Continuation2) obj2;
        LocaleSetAction localeSetAction = new LocaleSetAction(this.source, continuation2);
        localeSetAction.preferences = mutablePreferences;
        // The block never suspends, so it runs straight to completion here.
        return localeSetAction.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure, before any write happens.
        ResultKt.throwIfFailure(obj);
        ((MutablePreferences) this.preferences).set(LocaleKeys.localeKey, this.source.getValue());
        return Unit.INSTANCE;
    }
}
