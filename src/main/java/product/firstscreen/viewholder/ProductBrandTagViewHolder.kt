/*
 * Binds related brand tags into one TextView as clickable spans separated by divider spans.
 * Clicking a tag opens that brand's sale page and logs a sidebar click event with the element's
 * sale page id and the brand URL.
 */
package product.firstscreen.viewholder

import adapter.BaseViewHolder
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import analytics.AnalyticsTracker
import app.productdisplay.ProductBrandTagsModel
import app.promotion.StringRes2
import app.routing.RouteMetaFactory
import app.salepage3.DimenUtils.dpToPx
import app.share.NavTarget
import app.wallet.ui.IdResources
import app.text.appendWithSpans
import com.torlanix.base.router.args.brands.BrandSalePageArg
import com.torlanix.product.firstscreen.viewholder.AddDividerSpan
import sale.page.info.RelatedBrandInfo

class ProductBrandTagViewHolder(itemView: View) : BaseViewHolder<ProductBrandTagsModel>(itemView) {

    /**
     * The TextView is looked up once, on first use, and reused on every later bind of this holder.
     */
    private val brandTagsLazy =
        lazy { itemView.findViewById<TextView>(IdResources.sale_page_brand_tags) }

    override fun bind3(element: ProductBrandTagsModel) {
        // Built on each bind so that it captures the current element's salePageId for the
        // analytics event.
        val brandClick = { brand: RelatedBrandInfo ->
            RouteMetaFactory.brandSalePageRoute(BrandSalePageArg(brand.brandId, null, null))
                .navigateWithCallback(itemView.context, null)

            // Analytics
            val context = itemView.context
            AnalyticsTracker.getInstance().trackSideBarItemClick(
                context.getString(StringRes2.fa_salepage_related_brand),
                brand.brandId, brand.displayName,
                context.getString(StringRes2.fa_sale_page),
                element.salePageId,
                NavTarget.BrandSaleTarget(brand.brandId, brand.displayName).buildUrl()
            )
        }

        brandTagsLazy.value.text = SpannableStringBuilder().apply {
            element.brandTags.forEachIndexed { index, tag ->
                appendWithSpans(
                    tag.displayName,
                    ClickableLinkSpan(
                        ActivityClickLambda(brandClick, tag),
                        this@ProductBrandTagViewHolder
                    )
                )
                // Dividers go only between tags. Three tags give tag ｜ tag ｜ tag, one tag gives no
                // divider, and an empty list leaves the text empty.
                if (index != element.brandTags.lastIndex) {
                    appendWithSpans(
                        " ｜ ",
                        AddDividerSpan(this@ProductBrandTagViewHolder)
                    )
                }
            }
        }
        // The line height is given in pixels converted from 21dp, for example 63px at a display
        // density of 3.
        brandTagsLazy.value.setLineHeight(dpToPx(21f, itemView.resources.displayMetrics))
        // Without LinkMovementMethod the clickable spans would not receive taps.
        brandTagsLazy.value.movementMethod = LinkMovementMethod.getInstance()
    }
}
