package com.torlanix.utils;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

public final class RateAppClickListener implements DialogInterface.OnClickListener {
    public final FragmentActivity activity;
    public final SharedPreferences.Editor editor;

    public RateAppClickListener(FragmentActivity activity, SharedPreferences.Editor editor) {
        this.activity = activity;
        this.editor = editor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            activity.startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            // No app can handle the store link; the flag is still saved below.
        }

        // The flag is saved whether or not the store link opened, and commit writes it before
        // onClick returns.
        if (editor != null) {
            editor.putBoolean("dontShowAgain", true);
            editor.commit();
        }
    }
}
