/*
 * Wraps a sale page summary as a ResultProvider; getResult returns that page, or null until
 * salePage is set.
 */
package app.shoppingcart.reachqty;

import androidx.annotation.Nullable;

import com.torlanix.data.model.salepage.SalePageShort;

import app.cart.result.ResultProvider;

public final class RenvoTor implements ResultProvider {

    public SalePageShort salePage;

    @Nullable
    @Override
    public Object getResult() {
        return salePage;
    }
}
