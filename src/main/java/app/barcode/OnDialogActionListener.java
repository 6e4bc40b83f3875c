package app.barcode;

import androidx.fragment.app.FragmentActivity;

import app.dialog.DialogActionCallback;

/**
 * Dialog callback that opens the e-invoice carrier dialog of its {@link BarcodeDialogHelper} on confirm.
 */
public final class OnDialogActionListener implements DialogActionCallback {

	public final BarcodeDialogHelper owner; 
	public final FragmentActivity activity;
	
	public OnDialogActionListener(BarcodeDialogHelper owner, FragmentActivity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	@Override
	public final void onCancel() {
		// nothing here
	}

	@Override
	public final void onConfirm() {
		// Confirming opens the owner's e-invoice carrier dialog in the same activity.
		owner.showEInvoiceCarrierDialog(activity);
	}

}
