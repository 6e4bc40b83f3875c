package app.coupon.product

import androidx.recyclerview.widget.GridLayoutManager
import com.torlanix.module.coupon.ui.product.CouponProductFragment
import com.torlanix.module.coupon.ui.product.CouponProductContract

class CouponSpanSizeLookup(
    private val fragment: CouponProductFragment
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // Product items take a single column, all others span the full row
        return if (fragment.dataList[position].viewType == CouponProductContract.ViewType.PRODUCT.position) 1 else 2
    }
}
