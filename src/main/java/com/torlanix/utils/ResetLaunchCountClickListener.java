/*
 * Dialog button listener that sets launchCount back to 0 through the given preferences editor and
 * commits it; a null editor makes the click do nothing.
 */
package com.torlanix.utils;

import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class ResetLaunchCountClickListener implements DialogInterface.OnClickListener {
    public final SharedPreferences.Editor editor;

    public ResetLaunchCountClickListener(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (editor != null) {
            editor.putLong("launchCount", 0L);
            editor.commit();
        }
    }
}
