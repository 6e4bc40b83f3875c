/*
 * Clears an input view's error display as soon as its text is edited. Only onTextChanged acts; the
 * hasError check avoids resetting the state on each keystroke when no error is showing.
 */
package app.tracking.action;

import android.text.Editable;
import android.text.TextWatcher;

import com.torlanix.ui.TorlaNixInputView;

public final class InputTextWatcher implements TextWatcher {
    public final TorlaNixInputView inputView;

    public InputTextWatcher(TorlaNixInputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (this.inputView.hasError) {
            this.inputView.showNormalState();
        }

    }
}
