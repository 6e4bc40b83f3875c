/*
 * Mutable holder that pairs a SavedStateHandle with Google Pay launcher contract arguments; both
 * fields start null and are assigned directly.
 */
package googlepay.launcher;

import androidx.lifecycle.SavedStateHandle;

import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncherContractV2;

public final class GooglePayLauncherArgsHolder {

    public SavedStateHandle savedStateHandle;

    public GooglePayPaymentMethodLauncherContractV2.Args args;
}
