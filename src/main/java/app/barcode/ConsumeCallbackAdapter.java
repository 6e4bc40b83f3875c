package app.barcode;

/**
 * Barcode callback that refers back to its {@link BarcodeDialogHelper}.
 */
public final class ConsumeCallbackAdapter implements BarcodeGenerateTask.BarcodeCallback {

	/**
	 * The task reads this helper's callback when a barcode is done.
	 */
	public final BarcodeDialogHelper host;

	public ConsumeCallbackAdapter(BarcodeDialogHelper host) {
		this.host = host;
	}

}
