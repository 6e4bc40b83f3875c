/*
 * Base for login button styles that resolves the title string once, in its constructor, from the
 * resource id each subclass supplies, and serves that cached text through getText.
 */
package app.shoppingcart.style;

import android.content.Context;

import androidx.annotation.StringRes;

import app.item.ItemDisplay;

abstract public class LoginItem implements ItemDisplay {

    public final Context context;
    public final String text;

    public LoginItem(Context context) {
        this.context = context;
        // getTitleRes runs here before any subclass constructor body, so overrides must return a
        // constant and not read subclass fields.
        this.text = context.getString(getTitleRes());
    }

    @Override
    public final String getText() {
        return text;
    }

    @StringRes
    public abstract int getTitleRes();
}
