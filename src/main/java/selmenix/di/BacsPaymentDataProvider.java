/*
 * Dagger factory that returns a fixed static value from Stripe's Bacs payment sheet package, with
 * one shared instance in InstanceHolder.
 */
package selmenix.di;

public final class BacsPaymentDataProvider implements dagger.internal.Factory<Object> {

	@Override
	public Object get() {
		return com.stripe.android.paymentsheet.paymentdatacollection.bacs.q_2.a;
	}

	public static final class InstanceHolder {
		public static final BacsPaymentDataProvider INSTANCE = new BacsPaymentDataProvider();
	}

}
