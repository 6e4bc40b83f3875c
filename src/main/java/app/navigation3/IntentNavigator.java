/*
 * Wraps an implicit VIEW intent whose data URI is a deep link built from schemeTemplate and a
 * module path. The nested builder makes that intent with optional flags and extras, and navigate
 * starts it from a context. createHomeIntent builds the same kind of link for the home page with
 * CLEAR_TOP.
 */
package app.navigation3;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.image.DeviceMemory;
import app.navigation.ActivityAction;
import app.promotion.StringRes2;
import app.resources.ResourceProviderHolder;

public final class IntentNavigator implements ActivityAction {

    public static final String schemeTemplate = ResourceProviderHolder.getInstance().provider.getContext().getPackageName()
            + ".scheme.module://%1$s/";

    public Intent intent;

    @Override
    public void navigate(@Nullable Context activityContext) {
        // With no context there is nothing to start an activity from, so the call does nothing.
        if (activityContext == null) return;
        // When memory is low, a toast is shown and the home intent is started first. The requested
        // intent is still started after it.
        if (DeviceMemory.isLowMemory()) {
            Intent homeIntent = IntentNavigator.createHomeIntent(activityContext);
            Toast.makeText(activityContext, activityContext.getString(StringRes2.low_memory), Toast.LENGTH_SHORT).show();
            activityContext.startActivity(homeIntent);
        }
        activityContext.startActivity(intent);
    }

    @Override
    public boolean isSkipFragmentStack() {
        return false;
    }

    public static Intent createHomeIntent(Context applicationContext) {
        Intent intent = new Intent("android.intent.action.VIEW");
        String scheme = String.format(IntentNavigator.schemeTemplate, applicationContext.getString(StringRes2.scheme_homepage));
        intent.setData(Uri.parse(scheme));
        intent.addCategory("android.intent.category.DEFAULT");
        // CLEAR_TOP finishes any activities above an existing home activity in the task instead of
        // stacking a new one on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    public static final class IntentNavigatorBuilder {

        public final String scheme;
        public Bundle extras;
        public Integer flags;

        public IntentNavigatorBuilder(String scheme) {
            this.scheme = scheme;
        }

        public IntentNavigator build() {
            Intent intent = new Intent("android.intent.action.VIEW");
            String scheme = String.format(IntentNavigator.schemeTemplate, this.scheme);
            intent.setData(Uri.parse(scheme));
            intent.addCategory("android.intent.category.DEFAULT");
            // setFlags replaces the intent's flags rather than OR-ing them in. A null field leaves
            // the intent's flags untouched.
            if (flags != null) {
                intent.setFlags(flags);
            }
            if (extras != null) {
                intent.putExtras(extras);
            }

            IntentNavigator navigator = new IntentNavigator();
            navigator.intent = intent;

            return navigator;
        }
    }

}
