/*
 * Relays focus changes to the input view's own optional listener, passing the input view instead
 * of the view that got focus, and skips the call while no listener is set.
 */
package app.tracking.action;

import android.view.View;

import com.torlanix.ui.TorlaNixInputView;

public final class TorlaNixInputViewFocusListener implements View.OnFocusChangeListener {
    public final TorlaNixInputView inputView;

    public TorlaNixInputViewFocusListener(TorlaNixInputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (this.inputView.focusChangeListener != null) {
            this.inputView.focusChangeListener.onFocusChange(this.inputView, hasFocus);
        }

    }
}
