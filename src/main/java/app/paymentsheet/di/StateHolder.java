/*
 * Mutable holder for a CardBrand and a SavedStateHandle, with no behaviour of its own.
 */
package app.paymentsheet.di;

import androidx.lifecycle.SavedStateHandle;

import com.stripe.android.model.CardBrand;

public final class StateHolder {
    public CardBrand component;
    public SavedStateHandle handle;
}
