/*
 * Dialog button listener that hands text to other apps with a plain-text ACTION_SEND intent,
 * started from the activity held in shareData.
 */
package com.torlanix.utils;

import android.content.DialogInterface;
import android.content.Intent;

import activityholder.ActivityData;

public final class ShareTextClickListener implements DialogInterface.OnClickListener {
    public final ActivityData shareData;

    public ShareTextClickListener(ActivityData shareData) {
        this.shareData = shareData;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // data.value is cast to String, so any other type throws ClassCastException at click time.
        sendIntent.putExtra(Intent.EXTRA_TEXT, (String) shareData.data.value);
        sendIntent.setType("text/plain");
        shareData.activity.startActivity(sendIntent);
    }
}
