/*
 * Starts a phone session, returning an ErrorDialogType, and sends a code as a suspend call that
 * produces a WalletResult of Send.
 */
package app.wallet.ui;

import com.garravio.sdk.wallet.WalletResult;

import kotlin.coroutines.Continuation;

public interface CodeSender<Send extends BaseRequest> {
    ErrorDialogType createSession(String phone);

    Object sendCode(String phone, Continuation<? super WalletResult<? extends Send>> continuation);
}
