/*
 * Shows a shop logo as a page section. setup loads the section's custom logo URL into the image
 * view, or falls back to a bundled drawable when the URL is blank. The fallback is the brand
 * drawable when ConfigManager says the shop brand is visible, and otherwise the drawable from the
 * shared resource provider.
 */
package app.customui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.customui.topbar2.CustomUISectionView
import app.image.ImageLoader
import app.resources.ResourceProviderHolder
import app.startup3.DrawableResources
import app.startup3.IdRes
import app.startup3.LayoutIds
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.data.model.customui.screen.page.section.CustomUIShopLogoData

class ShopLogoView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : ConstraintLayout(context, attributeSet), CustomUISectionView {

    val imageView: ImageView by lazy {
        rootView.findViewById<View>(IdRes.custom_ui_shop_logo) as ImageView
    }

    private val rootView: View = LayoutInflater.from(context).inflate(
        LayoutIds.custom_ui_shop_logo_view,
        this,
        true,
    )

    override fun setup(sectionWrapper: CustomUISectionWrapper) {
        if (sectionWrapper !is CustomUIShopLogoData) return
        // The fallback is resolved before the URL check, so it is fetched even when the URL ends
        // up being used.
        val defaultDrawable: Drawable? = if (ConfigManager.isShopBrandVisible()) {
            ContextCompat.getDrawable(context, DrawableResources.shoplogo_brand)
        } else {
            ResourceProviderHolder.getInstance().provider.getDrawable()
        }
        // isBlank treats whitespace-only URLs such as "  " as empty, so they take the fallback
        // path.
        if (!sectionWrapper.customShopLogoUrl.isBlank()) {
            ImageLoader.getInstance(context).loadIntoView(imageView, sectionWrapper.customShopLogoUrl)
        } else {
            imageView.setImageDrawable(defaultDrawable)
        }
    }
}
