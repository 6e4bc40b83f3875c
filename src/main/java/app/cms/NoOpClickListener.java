/*
 * Dialog click handler whose body changes no state, so a click does nothing beyond what the dialog
 * does itself.
 */
package app.cms;

import android.content.DialogInterface;

import com.torlanix.cms.CustomPageFragment;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        int defaultValue = CustomPageFragment.DEFAULT_VALUE;
    }
}
