/*
 * Dialog button listener that only dismisses the dialog it was clicked in.
 */
package app.actions;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface d, int which) {
		d.dismiss();
	}
}
