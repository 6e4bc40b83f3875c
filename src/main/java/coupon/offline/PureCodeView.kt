/*
 * Shows the codes of a coupon-code page as plain text, one code per line, with optional store
 * title and store code lines. bindPureCode only does anything when hasNoValidBarcodes reports true
 * for the page.
 */
package coupon.offline

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.coupon4.CouponIds
import app.coupon4.CouponLayoutResources
import app.coupon4.CouponStrings
import app.image.lazyFindView
import barcode.CouponCodePageState
import barcode.hasNoValidBarcodes

class PureCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val codeTextView by lazyFindView<TextView>(CouponIds.coupon_offline_use_pure_code)
    private val shopTitle by lazyFindView<TextView>(CouponIds.coupon_offline_use_shop_title)
    private val shopInfo by lazyFindView<TextView>(CouponIds.coupon_offline_use_shop_description)

    init {
        LayoutInflater.from(context)
            .inflate(CouponLayoutResources.coupon_offline_pure_code_view, this, true)
    }

    fun bindPureCode(wrapper: CouponCodePageState.CouponCodePage) {
        // Otherwise it returns early and leaves every text view unchanged.
        if (!wrapper.hasNoValidBarcodes()) {
            return
        }
        // For codes A and B the text is "A\nB", with no newline after the last code; an empty list
        // gives an empty string.
        val displayCode = buildString {
            wrapper.barcodeList.forEachIndexed { index, barcodeDataWrapper ->
                val code = barcodeDataWrapper.code
                append(code)
                if (index != wrapper.barcodeList.lastIndex) {
                    append("\n")
                }
            }
        }
        codeTextView.text = displayCode

        val storeTitle = wrapper.storeTitle
        // Unlike CouponOfflineUseView.bind, this method never hides the store lines, so their
        // visibility comes from the layout defaults or an earlier bind.
        if (storeTitle != null) {
            shopTitle.isVisible = true
            shopTitle.text = storeTitle

            val storeOuterCode = wrapper.storeCode
            // An empty store code counts as missing, which leaves the code line untouched.
            if (!storeOuterCode.isNullOrEmpty()) {
                shopInfo.isVisible = true
                shopInfo.text = resources.getString(
                    CouponStrings.coupon_history_detail_store_outer_code,
                    storeOuterCode
                )
            }
        }
    }
}
