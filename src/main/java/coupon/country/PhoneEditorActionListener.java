/*
 * Forwards keyboard editor actions from a phone input field to PhoneInputView's shared handler,
 * together with the submit callback and input view.
 */
package coupon.country;

import android.view.KeyEvent;
import android.widget.TextView;

import com.torlanix.module.coupon.uiv2.transfer.view.PhoneInputView;


import kotlin.jvm.functions.Function0;

public final class PhoneEditorActionListener implements TextView.OnEditorActionListener {

    public final Function0 callback;
    public final PhoneInputView phoneInputView;

    public PhoneEditorActionListener(Function0<kotlin.Unit> inputSubmitAction, PhoneInputView inputPhoneJVWrapper2) {
        callback = inputSubmitAction;
        phoneInputView = inputPhoneJVWrapper2;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Only the action id is passed on; the TextView and KeyEvent are ignored. The handler's
        // result is returned, and true tells the framework the action was consumed.
        return PhoneInputView.Companion.handleEditorAction(callback, phoneInputView, i);
    }
}
