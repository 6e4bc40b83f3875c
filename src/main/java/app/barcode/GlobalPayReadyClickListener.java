package app.barcode;

import android.content.DialogInterface;

import com.torlanix.module.shoppingcart.ui.globalpayready.GlobalPayReadyFragment;

public final class GlobalPayReadyClickListener implements DialogInterface.OnClickListener {

	public final int actionType;

	public GlobalPayReadyClickListener(int actionType) {
		this.actionType = actionType;
	}

	@Override
	public final void onClick(DialogInterface i, int which) {
		// Action type 0 does nothing; every other value only reads
		// GlobalPayReadyFragment.STABILITY_FLAG (the Compose compiler's $stable field).
		switch (actionType) {
			case 0:
				break;
			default:
				final int stabilityFlag = GlobalPayReadyFragment.$stable;
				break;
		}
	}
}
