/*
 * Checks a TorlaNixInputView as an email address when it loses focus and shows the error state if
 * the text is invalid. Gaining focus always restores the normal state. Other kinds of view are
 * ignored.
 */
package app.brivanor.ui;

import android.view.View;

import com.torlanix.ui.TorlaNixInputView;

import app.image.StringUtils;

public final class InputViewFocusListener implements View.OnFocusChangeListener {
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (view instanceof TorlaNixInputView) {
            final TorlaNixInputView inputView = (TorlaNixInputView) view;
            if (!hasFocus) {
                if (!StringUtils.isValidEmail(inputView.getInputView().getText())) {
                    inputView.showErrorState();
                } else {
                    inputView.showNormalState();
                }
            } else {
                inputView.showNormalState();
            }
        }
    }
}
