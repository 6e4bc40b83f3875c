/*
 * Abstract request base holding one public mutable code field, null until assigned.
 */
package app.wallet.ui;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public abstract class BaseRequest {
    public String code;
}
