/*
 * Renders one page of offline codes. bind clears the barcode container, then sets the title and
 * store lines according to whether the state is a member-code page or a coupon-code page, and adds
 * one row per barcode through addBarcode. Each row is a BarcodeItemView filled from its own
 * layout. The child views are looked up lazily, after the init block has inflated the layout.
 */
package coupon.offline

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.coupon4.CouponIds
import app.coupon4.CouponLayoutResources
import app.coupon4.CouponStrings
import app.image.lazyFindView
import app.salepage3.DimenUtils
import barcode.BarcodeDataWrapper
import barcode.BarcodeFormat as BarcodeFormat2
import barcode.CouponCodePageState

class CouponOfflineUseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val barcodeLayout by lazyFindView<LinearLayout>(CouponIds.coupon_offline_use_barcode_view)
    private val shopTitle by lazyFindView<TextView>(CouponIds.coupon_offline_use_shop_title)
    private val shopInfo by lazyFindView<TextView>(CouponIds.coupon_offline_use_shop_description)
    private val couponUseTitle by lazyFindView<TextView>(CouponIds.coupon_offline_use_barcode_title)

    init {
        LayoutInflater.from(context)
            .inflate(CouponLayoutResources.coupon_offline_barcode_view_holder, this, true)
        setPadding(0, DimenUtils.dpToPx(10f, resources.displayMetrics), 0, 0)
    }

    fun bind(wrapper: CouponCodePageState) {
        // Clearing first lets the same view be bound again without keeping rows from an earlier
        // state.
        barcodeLayout.removeAllViews()
        // Any other state type leaves the container empty and the text views as they were.
        if (wrapper is CouponCodePageState.MemberCodePage) {
            shopTitle.isVisible = false
            shopInfo.isVisible = false
            couponUseTitle.text = context.getString(CouponStrings.coupon_offline_member_code)
            addBarcode(wrapper.memberCode)
        } else if (wrapper is CouponCodePageState.CouponCodePage) {
            couponUseTitle.text = context.getString(CouponStrings.coupon_offline_use_title_v2)
            val storeTitle = wrapper.storeTitle
            // Both store lines are hidden up front, so a later bind without a store title does not
            // keep the lines from an earlier bind.
            shopTitle.isVisible = false
            shopInfo.isVisible = false
            if (storeTitle != null) {
                shopTitle.isVisible = true
                shopTitle.text = storeTitle

                val storeOuterCode = wrapper.storeCode
                // An empty store code counts as missing, so the title can show without the code
                // line.
                if (!storeOuterCode.isNullOrEmpty()) {
                    shopInfo.isVisible = true
                    shopInfo.text = resources.getString(
                        CouponStrings.coupon_history_detail_store_outer_code,
                        storeOuterCode
                    )
                }
            }

            // An empty list leaves the container with no rows.
            wrapper.barcodeList.forEach { barcode ->
                addBarcode(barcode)
            }
        }
    }

    fun addBarcode(barcode: BarcodeDataWrapper) {
        val barcodeView = BarcodeItemView(context, null, 0)
        LayoutInflater.from(context)
            .inflate(CouponLayoutResources.coupon_offline_use_barcode_holder, barcodeView, true)
        val barcodeBitmap = barcode.bitmap
        if (barcodeBitmap != null) {
            // QR codes are shown without the code text
            val holdingCode = when (barcode.formatType) {
                BarcodeFormat2.QR_CODE -> ""
                else -> barcode.code
            }

            // Stacks the image and the code text vertically within the row.
            barcodeView.orientation = LinearLayout.VERTICAL
            val barcodeImageView = barcodeView.findViewById<ImageView>(CouponIds.coupon_offline_coupon_barcode)
            barcodeImageView.setImageBitmap(barcodeBitmap)
            barcodeView.findViewById<TextView>(CouponIds.coupon_offline_coupon_code)
                .text = holdingCode
        }
        // The row is added even when the bitmap is null; in that case it keeps the inflated
        // layout's defaults.
        barcodeLayout.addView(barcodeView)
    }
}
