/*
 * Reads CvcRecollectionContract.Args from an intent's "extra_activity_args" extra and returns it
 * untyped as Object.
 */
package app.payment.cvc;

import android.content.Intent;

import com.stripe.android.paymentsheet.paymentdatacollection.cvcrecollection.CvcRecollectionContract;

public final class CvcRecollectionIntents {
    public static Object getArgs(Intent intent) {
        // This yields null when the intent has no such extra.
        return intent.getParcelableExtra(
                "extra_activity_args",
                CvcRecollectionContract.Args.class
        );
    }
}
