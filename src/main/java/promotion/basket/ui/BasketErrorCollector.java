/*
 * Merges return codes from add-to-basket results into one message for a BasketCompletionCallback.
 * API5105 and API5109 are terminal: the first one replaces any collected text with its own
 * message, and every later item is ignored. API5102, API5103, API5104 and API5106 each add their
 * message on a new line the first time they appear. Repeats of these codes and any other code add
 * nothing. On completion, partial errors without a terminal one are formatted into the
 * add_to_shopping_cart_fail string before the text goes to the callback.
 */
package promotion.basket.ui;

import android.content.Context;

import com.torlanix.data.model.apiresponse.ReturnCode;
import basket.BasketCompletionCallback;

import api2.ApiReturnCode;
import res.PromotionStrings;
import app.rx.ResultObserver;

public final class BasketErrorCollector extends ResultObserver {
    public BasketCompletionCallback callback;
    public Context context;
    /**
     * Set by the first API5105 or API5109. Once true, onNext ignores every item and onComplete
     * skips the failure-string formatting.
     */
    public boolean hasTerminalError;
    /**
     * Each receivedNNNN flag lets its code count once. For example, codes 5102, 5102, 5104 add two
     * lines, and the second 5102 is dropped.
     */
    public boolean received5102;
    public boolean received5103;
    public boolean received5104;
    public boolean received5106;
    public String messages;

    @Override
    public void onNext(Object result) {
        ReturnCode rc = (ReturnCode) result;
        if (this.hasTerminalError) {
            return;
        }
        String name = ApiReturnCode.API5105.name();
        String returnCode = rc.returnCode;
        if (!name.equals(returnCode)) {
            String name2 = ApiReturnCode.API5109.name();
            String returnCode2 = rc.returnCode;
            if (!name2.equals(returnCode2)) {
                if (!this.received5102) {
                    String name3 = ApiReturnCode.API5102.name();
                    String returnCode3 = rc.returnCode;
                    if (name3.equals(returnCode3)) {
                        this.messages += "\n" + rc.message;
                        this.received5102 = true;
                        return;
                    }
                }
                if (!this.received5103) {
                    String name4 = ApiReturnCode.API5103.name();
                    String returnCode4 = rc.returnCode;
                    if (name4.equals(returnCode4)) {
                        this.messages += "\n" + rc.message;
                        this.received5103 = true;
                        return;
                    }
                }
                if (!this.received5104) {
                    String name5 = ApiReturnCode.API5104.name();
                    String returnCode5 = rc.returnCode;
                    if (name5.equals(returnCode5)) {
                        this.messages += "\n" + rc.message;
                        this.received5104 = true;
                        return;
                    }
                }
                if (!this.received5106) {
                    String name6 = ApiReturnCode.API5106.name();
                    String returnCode6 = rc.returnCode;
                    if (name6.equals(returnCode6)) {
                        this.messages += "\n" + rc.message;
                        this.received5106 = true;
                        return;
                    }
                    return;
                }
                return;
            }
        }
        // Reached only for API5105 or API5109. Assigning here, not appending, discards any partial
        // messages collected so far.
        this.messages = rc.message;
        this.hasTerminalError = true;
    }

    @Override
    public void onComplete() {
        BasketCompletionCallback callback = this.callback;
        if (callback != null) {
            // Codes 5102 then 5105 leave received5102 true, but the terminal flag is also set, so
            // the 5105 message is passed on unformatted.
            boolean hasPartialError = this.received5102 || this.received5103 || this.received5104 || this.received5106;
            if (hasPartialError && !this.hasTerminalError) {
                Context ctx = this.context;
                // context must be set before completion whenever a partial code was recorded,
                // because it supplies the format string.
                this.messages = ctx.getString(PromotionStrings.add_to_shopping_cart_fail, new Object[]{this.messages});
            }
            callback.onComplete(this.messages);
        }
    }
}
