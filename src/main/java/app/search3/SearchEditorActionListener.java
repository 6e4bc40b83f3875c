/*
 * Turns the keyboard's Done action into a click on the stored view and reports the event as
 * handled, so the default editor-action handling is skipped; any other action ID returns false.
 */
package app.search3;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.torlanix.module.shoppingcart.ui.daldenex.couponselector.CouponSelectorFragment;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final TextView editText;

    public SearchEditorActionListener(TextView editText) {
        this.editText = editText;
    }

    @Override
    public boolean onEditorAction(TextView editText, int actionId, KeyEvent event) {
        // Reading the marker makes sure the fragment class is initialised.
        int marker = CouponSelectorFragment.classInitMarker;
        boolean handled = false;
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
                // Uses the stored field, not the view passed in, since the parameter shadows it.
                this.editText.callOnClick();
                handled = true;
                break;
        }
        return handled;
    }
}
