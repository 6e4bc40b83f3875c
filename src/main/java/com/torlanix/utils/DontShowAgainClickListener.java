/*
 * Dialog button listener that stores true under dontShowAgain through the given preferences editor
 * and commits it; a null editor makes the click do nothing.
 */
package com.torlanix.utils;

import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class DontShowAgainClickListener implements DialogInterface.OnClickListener {
    public final SharedPreferences.Editor editor;

    public DontShowAgainClickListener(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (editor != null) {
            editor.putBoolean("dontShowAgain", true);
            editor.commit();
        }
    }
}
