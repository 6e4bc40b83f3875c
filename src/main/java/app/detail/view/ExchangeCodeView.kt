/*
 * Shows an exchange code with a copy button, inside a white panel inflated from a layout resource.
 * The button's click goes to a CmsBlogClickListener built with the value 1, the context and this
 * view. The static copyCodeToClipboard reads whatever text codeText holds at that moment, puts it
 * on the system clipboard as plain text and shows a short toast, so setCode should run before a
 * copy.
 */
package app.detail.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.cms.viewholder.CmsBlogClickListener
import app.coupon4.CouponIds
import app.coupon4.CouponLayoutResources
import app.image.lazyFindView
import app.resource.ids.ColorRes2
import app.salepage3.DimenUtils
import app.salepage3.ThemeColorManager
import app.promotion.StringRes2

class ExchangeCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val copyButton by lazyFindView<TextView>(CouponIds.exchange_code_button)
    private val codeText by lazyFindView<TextView>(CouponIds.exchange_code)

    /**
     * Created on the first copy and then reused, so every later copy shows this same Toast
     * instance.
     */
    private val copyHintToast by lazy {
        Toast.makeText(
            context,
            context.getString(StringRes2.toast_copy_success),
            Toast.LENGTH_SHORT
        )
    }

    init {
        LayoutInflater.from(context)
            .inflate(CouponLayoutResources.detail_offline_use_code_layout, this, true)

        val dp12 = 12f

        setBackgroundColor(context.getColor(ColorRes2.cms_color_white))
        // Left and right padding is 12dp, top is 8dp and bottom is zero, each converted to pixels
        // for the current display density.
        setPadding(
            DimenUtils.dpToPx(dp12, resources.displayMetrics),
            DimenUtils.dpToPx(8f, resources.displayMetrics),
            DimenUtils.dpToPx(dp12, resources.displayMetrics),
            0
        )

        // Skipped in the layout editor preview, so the preview renders without calling the
        // ThemeColorManager singleton.
        if (!isInEditMode) {
            copyButton.backgroundTintList =
                ColorStateList.valueOf(ThemeColorManager.getInstance().primaryButtonBgColor)
        }
        copyButton.setOnClickListener(CmsBlogClickListener(1, context, this))
    }

    fun setCode(code: String) {
        codeText.text = code
    }

    companion object {
        @JvmStatic
        fun copyCodeToClipboard(context: Context, view: ExchangeCodeView) {
            // If the clipboard service is not available, nothing is copied and no toast appears.
            ContextCompat.getSystemService(context, ClipboardManager::class.java)?.let {
                // The clip gets a null label; only the code text matters.
                it.setPrimaryClip(ClipData.newPlainText(null, view.codeText.text))
                view.copyHintToast.show()
            }
        }
    }
}
