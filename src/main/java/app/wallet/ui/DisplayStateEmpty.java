/*
 * Stateless DisplayState singleton; equals is not overridden, so compare against INSTANCE by
 * identity.
 */
package app.wallet.ui;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class DisplayStateEmpty implements DisplayState {
    public static final DisplayStateEmpty INSTANCE = new DisplayStateEmpty();
}
