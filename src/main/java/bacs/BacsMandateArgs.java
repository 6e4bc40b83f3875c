/*
 * Reads the mandate confirmation Args parcelable stored under "extra_activity_args" in an Intent,
 * typed by class, or null when absent.
 */
package bacs;

import android.content.Intent;

import com.stripe.android.paymentsheet.paymentdatacollection.bacs.BacsMandateConfirmationContract;

public final class BacsMandateArgs {
    public static Object getArgs(Intent intent) {
        return intent.getParcelableExtra("extra_activity_args", BacsMandateConfirmationContract.Args.class);
    }
}
