/*
 * BaseRequest subclass adding no members; StateRepository results use it as their payload type.
 */
package app.wallet.ui;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class EmptyRequest extends BaseRequest {
}
