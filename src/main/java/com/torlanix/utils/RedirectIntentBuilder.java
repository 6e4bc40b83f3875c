/*
 * Builds an intent to the welcome screen that clears the current task and can carry MainActivity
 * as the redirect target; createWelcomeIntent must run before setRedirectToMain, or that call
 * finds a null intent.
 */
package com.torlanix.utils;

import android.content.Context;
import android.content.Intent;

import com.torlanix.MainActivity;
import com.torlanix.WelcomePageActivity;

public final class RedirectIntentBuilder {
    public Intent intent;

    public final void createWelcomeIntent(Context context) {
        this.intent = new Intent(context, WelcomePageActivity.class);
        this.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    public final void setRedirectToMain() {
        this.intent.putExtra("com.torlanix.redirect.activity", MainActivity.class);
    }
}
