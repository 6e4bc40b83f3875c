/*
 * Navigation action that opens the phone dialer for a stored number and needs no login. navigate
 * delegates to execute, which builds an ACTION_DIAL intent, checks that some activity can handle
 * it, and then either starts it or shows a no-dialing toast.
 */
package app.image;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.annotation.Nullable;

import app.navigation.ActivityAction;
import app.promotion.StringRes2;

public final class LinkTextClickHandler implements ActivityAction {

    public final CharSequence phoneNumber;

    public LinkTextClickHandler(CharSequence phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public boolean isLoginRequired() {
        return false;
    }

    @Override
    public void navigate(Context context) {
        execute(context);
    }

    public void execute(@Nullable Context context) {
        Intent dialNumberIntent = new Intent(Intent.ACTION_DIAL);
        // A value that already contains "tel:" is parsed as is. Otherwise the scheme is prepended,
        // so "021234" becomes "tel:021234". ACTION_DIAL only fills in the dialer and does not
        // place the call.
        dialNumberIntent.setData(phoneNumber.toString().contains("tel:") ?
                Uri.parse(phoneNumber.toString())
                : Uri.parse("tel:" + phoneNumber));
        PackageManager packageManager = context.getPackageManager();
        // MATCH_DEFAULT_ONLY checks only activities that accept implicit intents, which is what
        // startActivity uses. Checking first avoids an ActivityNotFoundException on devices
        // without a dialer.
        if (packageManager.resolveActivity(dialNumberIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            context.startActivity(dialNumberIntent);
        } else {
            ToastHelper.show(context,
                    context.getString(StringRes2.no_dialing_function_message));
        }
    }

}
