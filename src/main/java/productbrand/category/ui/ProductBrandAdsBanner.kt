/*
 * Shows a brand's promotion image as a full-width cropped banner, and makes it clickable only when
 * the promotion has a non-empty link. A tap logs an analytics event built from string resources,
 * the brand id and the image data, then opens the link. It first tries an in-app route resolved
 * through the module registry. Failing that, it uses AppUtils for ref URLs and a plain web-URL
 * open for everything else.
 */
package productbrand.category.ui

import android.app.Activity
import analytics.AnalyticsTracker
import app.modules.ModuleHolder
import app.navi.NyNaviInfoClassifier
import app.resource.ids.R
import app.ui.AppUtils
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import brand.BrandPromotionData
import com.torlanix.utils.AppNavigator
import com.torlanix.utils.NotifyMessageParser
import image.BrandImage

@Composable
fun ProductBrandAdsBanner(brandId: String, promotionData: BrandPromotionData) {
    val context = LocalContext.current

    BrandImage(
        imageUrl = promotionData.imageUrl,
        contentDescription = "ads_banner",
        modifier = Modifier
            .padding(vertical = 2.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable(enabled = !(promotionData.link.isNullOrEmpty())) {
                // The event is logged on every enabled tap, before any navigation branch is
                // chosen.
                AnalyticsTracker.instance.trackSideBarItemClick(
                    context.getString(R.string.fa_brand_banner_ad),
                    "",
                    promotionData.imageAlt,
                    context.getString(R.string.fa_brand_sale_page),
                    brandId,
                    promotionData.imageUrl
                )

                // The enabled flag already blocks null and empty links, but link is nullable, so
                // let is still needed to read it as non-null.
                promotionData.link?.let {
                    // The safe cast gives null when the registry is not a NyNaviInfoClassifier.
                    // That sends the link to the URL branches, the same as a route that fails to
                    // resolve.
                    val regUrl = (ModuleHolder.registry as? NyNaviInfoClassifier)?.resolveUrlRoute(it)
                    when {
                        regUrl != null -> {
                            regUrl.navigate(context)
                        }
                        else -> {
                            when {
                                NotifyMessageParser.isRefUrl(it) -> {
                                    // This branch needs the composition's context to be an
                                    // Activity, because the cast throws otherwise.
                                    AppUtils.openUrl(context as Activity, it)
                                }
                                else -> {
                                    // Any link that is neither a resolved route nor a ref URL ends
                                    // up here.
                                    AppNavigator.openWebUrl(context, it, false)
                                }
                            }
                        }
                    }
                }
            },
        contentScale = ContentScale.Crop
    )
}
