/*
 * Shows one gift row of a promotion and reports its gift id when its choose button is tapped. The
 * constructor inflates the row layout into this view, and the child views are looked up lazily on
 * first use. setData fills the texts and image, toggles the step circle, lines and shadow, and
 * stores giftId last. setOnClickChoose wires the button through a type 0 PromotionClickListener,
 * which reads giftId at click time, so the id passed along is the one from the latest setData.
 */
package promotion.detail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.image.ImageLoader
import app.image.lazyFindView
import app.resource.ids.DrawableRes2
import app.shoppingcart2.LayoutRes2
import app.promotion.ViewIds
import app.promotion.BackgroundRes

class PromotionGiftItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {

    /**
     * Lookups are deferred until first access, which is after init has inflated the layout, so the
     * children exist when found.
     */
    private val circle: View by lazyFindView<View>(ViewIds.gift_promotion_step_point, this)
    private val upLine: View by lazyFindView<View>(ViewIds.gift_promotion_step_up_line, this)
    private val downLine: View by lazyFindView<View>(ViewIds.gift_promotion_step_down_line, this)
    private val title: TextView by lazyFindView<TextView>(ViewIds.gift_promotion_title, this)
    private val rule: TextView by lazyFindView<TextView>(ViewIds.gift_promotion_rule, this)
    private val image: ImageView by lazyFindView<ImageView>(ViewIds.gift_promotion_image, this)
    private val imageShadow: View by lazyFindView<View>(ViewIds.gift_promotion_image_shadow, this)
    private val chooseButton: TextView by lazyFindView<TextView>(ViewIds.gift_promotion_gift_choose_button, this)
    /**
     * Empty until setData runs, so a tap before that reports an empty id.
     */
    var giftId: String = ""

    init {
        // Passing this as the root attaches the inflated children directly to this layout.
        View.inflate(context, LayoutRes2.promotion_engine_detail_gift_item, this)
    }

    fun setData(data: PromotionDetailGiftItem) {
        circle.visibility = if (data.showStepCircle) View.VISIBLE else View.GONE
        upLine.visibility = if (data.showUpStepLine) View.VISIBLE else View.GONE
        downLine.visibility = if (data.showDownStepLine) View.VISIBLE else View.GONE
        imageShadow.visibility = if (data.showMultipleImageShadow) View.VISIBLE else View.GONE
        title.text = data.title
        rule.text = data.rule
        // An empty URL skips the image load and shows the local gift icon instead.
        if (data.imageUrl.isEmpty()) {
            image.setImageDrawable(ContextCompat.getDrawable(context, DrawableRes2.icon_gift))
        } else {
            val imageUrl = if (data.imageUrl.startsWith("https:").not()) {
                "https:${data.imageUrl}"
            } else {
                data.imageUrl
            }
            // bg_default and icon_gift are passed as the fallback images for loading and failure.
            ImageLoader.getInstance(context).loadImageWithError(
                imageUrl,
                image,
                BackgroundRes.bg_default, DrawableRes2.icon_gift
            )
        }
        giftId = data.giftId
    }

    fun setOnClickChoose(onClick: (String) -> Unit) {
        // This view is passed as the listener's view, so the click handler reads this row's
        // giftId.
        chooseButton.setOnClickListener(
            PromotionClickListener(
                0,
                onClick,
                this
            )
        )
    }
}
