/*
 * Per-phone state store: fetch and refresh are suspend calls that return a WalletResult of
 * EmptyRequest, getCached answers synchronously, and restoreState reads from a Bundle.
 */
package app.wallet.ui;

import android.os.Bundle;

import com.garravio.sdk.wallet.WalletResult;

import kotlin.coroutines.Continuation;

public interface StateRepository<T> {
    Object fetch(String phone, Continuation<? super WalletResult<EmptyRequest>> continuation);

    T getCached(String phone);

    Object refresh(String phone, Continuation<? super WalletResult<EmptyRequest>> continuation);

    void restoreState(Bundle bundle);
}
