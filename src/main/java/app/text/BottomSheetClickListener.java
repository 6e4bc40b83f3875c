/*
 * Click listener that hands each clicked view to NyBottomSheetDialog.ignoreClick and does nothing
 * else.
 */
package app.text;

import android.view.View;

import com.torlanix.base.views.custom.NyBottomSheetDialog;

public final class BottomSheetClickListener implements View.OnClickListener {
	@Override
	public final void onClick(View v) {
		NyBottomSheetDialog.ignoreClick(v);
	}
}
