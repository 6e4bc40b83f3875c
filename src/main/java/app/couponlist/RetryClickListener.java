/*
 * On click, has the layout's presenter reload through onResume. The presenter must be set by then.
 */
package app.couponlist;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {
	public final CouponListLayout layout;

	public RetryClickListener(CouponListLayout couponListLayout) {
		this.layout = couponListLayout;
	}

	@Override
	public final void onClick(View v) {
		this.layout.presenter.onResume();
	}
}
