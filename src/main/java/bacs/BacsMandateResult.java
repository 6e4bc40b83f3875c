/*
 * Reads the mandate confirmation result parcelable stored under "extra_activity_result" in an
 * Intent, typed by class, or null when absent.
 */
package bacs;

import android.content.Intent;

import com.stripe.android.paymentsheet.paymentdatacollection.bacs.BacsMandateConfirmationResult;

public final class BacsMandateResult {
    public static Object getResult(Intent intent) {
        return intent.getParcelableExtra("extra_activity_result", BacsMandateConfirmationResult.class);
    }
}
