package app.coupon.product

import androidx.recyclerview.widget.GridLayoutManager
import com.torlanix.module.coupon.ui.product.CouponProductFragment

class CouponSpanSizeLookup(
    private val fragment: CouponProductFragment
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // Items of view type 2 take a single column, all others span the full row
        return if (fragment.dataList[position].viewType == 2) 1 else 2
    }
}
