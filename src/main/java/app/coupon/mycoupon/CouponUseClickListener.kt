/*
 * Forwards the stored coupon ids, type and custom id to openOfflineUse, always with App
 * verification.
 */
package app.coupon.mycoupon

import android.view.View
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.data.model.cytero.v2.CouponVerificationType

class CouponUseClickListener(
	val handler: CouponMainActions,
	val couponId: Long,
	val couponSlaveId: Long,
	val couponType: CouponType,
	val cyteRoCustomId: Long?
) : View.OnClickListener {
	override fun onClick(view: View) {
		handler.openOfflineUse(couponId, couponSlaveId, couponType, cyteRoCustomId, CouponVerificationType.App)
	}
}
