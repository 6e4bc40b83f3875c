/*
 * Card view for one coupon verification history entry, with date, time, name, state and barcode
 * subviews. A click opens the offline coupon-use screen. The click handler reads the couponItem
 * field when the click happens, so that field must be set before the view can be tapped. The
 * nested enums turn platform and channel strings into constants and fall back to Unknown.
 */
package coupon.history;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.coupon.history.CouponHistoryItemClickListener;
import app.coupon4.CouponIds;
import app.coupon4.CouponLayoutResources;
import app.route.login.AppRoutes;
import app.routing.CouponOfflineUseRouteKt;
import app.salepage3.DimenUtils;

import com.torlanix.data.model.cytero.v2.CouponType;
import com.torlanix.data.model.cytero.v2.CouponVerificationType;
import com.torlanix.module.coupon.router.CouponOfflineUseActivityArgs;
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseActivityInfo;

import vallelor.CouponVerification;

public final class CouponHistoryItemView extends CardView {

	public final ImageView barcodeView;

	public final TextView dateView;

	public final TextView timeView;

	public final TextView nameView;

	public final TextView stateView;

	/**
	 * The click handler reads this field when clicked, not when the listener is set. It must be
	 * non-null by then, or onClick throws a NullPointerException.
	 */
	public CouponVerification couponItem;

	/**
	 * This is an empty marker type. The click handler casts it to CouponHistoryItemClickListener,
	 * so any other implementation makes onClick throw a ClassCastException.
	 */
	public interface OnItemClickListener {
	}

	public CouponHistoryItemView(Context context) {
		super(context);
		View view = inflate(getContext(), CouponLayoutResources.coupon_history_item_history_view, this);
		// Fills the parent's width and wraps its height, so cards stack at full width.
		setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// Converts dp to pixels with the device density, giving a 5dp corner radius and a 2dp
		// elevation on every screen.
		setRadius(DimenUtils.dpToPx(5.0f, getResources().getDisplayMetrics()));
		setElevation(DimenUtils.dpToPx(2.0f, getResources().getDisplayMetrics()));
		dateView = view.findViewById(CouponIds.coupon_history_item_date);
		timeView = view.findViewById(CouponIds.coupon_history_item_time);
		nameView = view.findViewById(CouponIds.coupon_history_item_coupon_name);
		stateView = view.findViewById(CouponIds.coupon_history_item_state);
		barcodeView = view.findViewById(CouponIds.coupon_history_item_barcode);
	}

	public void setOnCouponHistoryItemClickListener(final OnItemClickListener listener) {
		this.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				long verificationId = couponItem.verificationId;
				long transactionId = couponItem.transactionId;
				// No coupon code is ever passed, so the offline-use screen gets null for it.
				Long couponCode = null;
				String couponTypeStr = couponItem.serialNumber;
				CouponType couponType;
				// Checks run in order and ignore case. For example, a gift serialNumber with
				// verificationNote "coupon" still becomes Gift, because the gift check comes
				// first. A null serialNumber does not throw, since the string literal is the
				// receiver.
				if ("gift".equalsIgnoreCase(couponTypeStr)) {
					couponType = CouponType.Gift;
				} else if ("Coupon".equalsIgnoreCase(couponItem.verificationNote)) {
					couponType = CouponType.Store;
				} else if ("custom".equalsIgnoreCase(couponTypeStr)) {
					couponType = CouponType.CyteRoCustom;
				} else {
					couponType = CouponType.Discount;
				}
				CouponVerificationType couponVerificationType = couponItem.verificationType;
				// The broadcast-activity button is always hidden when opening from history.
				boolean isHiddenUseBroadCaseActivityBtn = true;
				CouponHistoryItemClickListener clickListener = (CouponHistoryItemClickListener) listener;
				// Builds the route from the verification and transaction IDs, the derived type,
				// and the verification type, then navigates from the clicked view's context.
				CouponOfflineUseRouteKt.toRouteMeta(AppRoutes.INSTANCE, new CouponOfflineUseActivityArgs(
						new CouponOfflineUseActivityInfo(verificationId, transactionId, couponType, couponCode,
								couponVerificationType,
								isHiddenUseBroadCaseActivityBtn), null)
						).navigate(view.getContext(), null);
			}
		});
	}

	public enum ClientPlatform {
		Web,
		iOSApp,
		AndroidApp,
		FennoZa,
		Unknown;

		/**
		 * valueOf needs an exact, case-sensitive constant name. "Web" maps to Web, "web" maps to
		 * Unknown, and null throws a NullPointerException that is also caught and turned into
		 * Unknown.
		 */
		public static ClientPlatform from(String serialNumber) {
			try {
				return valueOf(serialNumber);
			} catch (IllegalArgumentException | NullPointerException exc) {
				return ClientPlatform.Unknown;
			}
		}
	}

	public enum CouponChannel2 {
		Online,
		Offline,
		Unknown;

        /**
         * Works the same way as ClientPlatform.from: an exact constant name matches, and anything
         * else, including null, gives Unknown.
         */
        public static CouponChannel2 from(String couponChannel) {
			try {
				return valueOf(couponChannel);
			} catch (IllegalArgumentException | NullPointerException exc) {
				return CouponChannel2.Unknown;
			}
		}
	}


}
