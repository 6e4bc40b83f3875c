/*
 * Suspend lambda taking a value and a continuation that switches the view model's loading flag
 * off, passes the incoming BaseRequest to onFailure and then calls onSuccess. create copies the
 * three captured values into a fresh instance and stores the first argument in L$0. invoke runs
 * create and then invokeSuspend at once, and invokeSuspend finishes without suspending.
 */
package app.wallet.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.garravio.sdk.wallet.creditcard.add.AddCreditCardBottomSheetViewModel$handleCreditCardResult$6", f = "AddCreditCardBottomSheetViewModel.kt", l = {}, m = "invokeSuspend")
public final class HandleCreditCardResultAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the argument saved by create and read back by invokeSuspend; it must be a BaseRequest,
    // or the cast there throws ClassCastException.
    public Object L$0;
    public final StoredValueStateHolder viewModel;
    public final Function1<Object, Unit> onFailure;
    public final Function0<Unit> onSuccess;

    public HandleCreditCardResultAction(StoredValueStateHolder viewModel, Function1<Object, Unit> onFailure,
            Function0<Unit> onSuccess, Continuation<? super HandleCreditCardResultAction> completion) {
        // Arity 2 matches Function2: the value plus the continuation.
        super(2, (Continuation) completion);
        this.viewModel = viewModel;
        this.onFailure = onFailure;
        this.onSuccess = onSuccess;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Function1<Object, Unit> onFailure = this.onFailure;
        Function0<Unit> onSuccess = this.onSuccess;
        HandleCreditCardResultAction action = new HandleCreditCardResultAction(viewModel, onFailure, onSuccess, (Continuation) completion);
        action.L$0 = value;
        return (Continuation<Unit>) (Continuation) action;
    }

    @Override
    public final Object invoke(Object value, Object obj) {
        // Casts the first argument to BaseRequest and the second to Continuation, so arguments of
        // other types throw ClassCastException before anything runs.
        return ((HandleCreditCardResultAction)(Object)this.create((BaseRequest) value, (Continuation<?>) (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons i = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure, so nothing below runs in that case.
        ResultKt.throwOnFailure(obj);
        BaseRequest r11 = (BaseRequest) this.L$0;
        // Loading is cleared first, then onFailure receives the request; onSuccess runs only after
        // onFailure returns.
        this.viewModel.getLoadingLiveData().setValue(Boolean.FALSE);
        onFailure.invoke(r11);
        onSuccess.invoke();
        return Unit.INSTANCE;
    }
}
