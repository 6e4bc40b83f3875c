/*
 * Focus-change listener that ignores every focus change, gained or lost.
 */
package app.shoppingcart;

import android.view.View;

public final class EmptyFocusChangeListener implements View.OnFocusChangeListener {
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
    }
}
