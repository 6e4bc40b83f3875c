/*
 * Styles a BannerView as a promotion. The tag gets a background built from the tag_item shape, and
 * the tag, title and banner get colors from the shared resource provider.
 */
package app.shophome

import android.graphics.drawable.GradientDrawable
import app.resource.ids.ColorRes2
import app.resources.ResourceProviderHolder
import app.startup3.DrawableResources
import app.tracking.action.BannerView

internal object TagBinder {
    fun bindPromotionTag(bannerView: BannerView, tagText: String?) {
        val promotionTagColor = ResourceProviderHolder.getInstance().provider.resources
            .getColor(ColorRes2.font_shophome_promotion)
        val promotionBlockColor = ResourceProviderHolder.getInstance().provider.resources
            .getColor(ColorRes2.bg_shophome_tag_frame)
        // mutate() keeps this recoloring from affecting other users of tag_item. The cast requires
        // the drawable to be a GradientDrawable; otherwise it throws ClassCastException.
        val drawable =
            bannerView.resources.getDrawable(DrawableResources.tag_item).mutate() as GradientDrawable
        drawable.setColor(promotionTagColor)
        // The fill uses the same promotion font color as the title, and the 2 px stroke takes the
        // tag frame color.
        drawable.setStroke(2, promotionBlockColor)

        bannerView.tagView.background = drawable
        bannerView.setTagText(tagText)
        bannerView.setTagTextColor(
            ResourceProviderHolder.getInstance().provider.resources
                .getColor(ColorRes2.font_shophome_tag_promotion)
        )
        bannerView.setTitleTextColor(
            ResourceProviderHolder.getInstance().provider.resources
                .getColor(ColorRes2.font_shophome_promotion)
        )
        bannerView.setBackgroundColor(
            ResourceProviderHolder.getInstance().provider.resources
                .getColor(ColorRes2.bg_shophome_promotion)
        )
    }
}
