/*
 * Per-phone verification source: getCountdown and getResendTimer return VerifyErrorData and
 * ResendErrorData synchronously. resendCode and verifyCode are suspend calls returning
 * WalletResults of the Resend and Verify types.
 */
package app.wallet.ui;

import com.garravio.sdk.wallet.WalletResult;

import kotlin.coroutines.Continuation;

public interface VerifyCodeRepository<Resend extends BaseRequest, Verify extends BaseRequest> {
    VerifyErrorData getCountdown(String phone);

    ResendErrorData getResendTimer(String phone);

    Object resendCode(String phone, Continuation<? super WalletResult<? extends Resend>> continuation);

    Object verifyCode(String phone, String code, Continuation<? super WalletResult<? extends Verify>> continuation);
}
