/*
 * Keeps the current ForgetPasscodeFlowData in a public mutable field that outlives configuration
 * changes.
 */
package app.wallet.ui;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

@StabilityInferred(parameters = 0)
public final class WalletViewModel extends ViewModel {
    public ForgetPasscodeFlowData state;
}
