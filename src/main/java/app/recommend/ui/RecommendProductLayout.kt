package app.recommend.ui

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner

import app.compose.common.dpToSp
import app.marketing.DisplayStyle
import app.productcard3.ProductCardEntity
import app.resource.ids.ColorRes
import app.resource.ids.ColorRes2
import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo
import ui.reusable.rememberAndroidView

/**
 * The products, trackingInfo and viewModelStoreOwner are only passed through to the carousel or
 * grid. While loading, the placeholders receive none of them.
 */
@Composable
fun RecommendProductLayout(
    isLoading: Boolean,
    products: List<ProductCardEntity> = emptyList(),
    setting: RecommendCustomUISetting = RecommendCustomUISetting(),
    trackingInfo: RecommendProductTrackingInfo = RecommendProductTrackingInfo(),
    viewType: DisplayStyle,
    viewModelStoreOwner: ViewModelStoreOwner? = null,
) {
    // Only the carousel branch receives viewCache; the grid is built without it.
    val viewCache = rememberAndroidView(null)
    // A set backgroundColor is turned into an Int, which Color reads as packed ARGB, so 0xFF00FF00
    // gives opaque green. A null colour falls back to the white colour resource.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                setting.backgroundColor?.toInt()?.let { Color(it) } ?: colorResource(
                    id = ColorRes.white
                )
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The end padding reuses titleMarginStart, so the title's side margins always match.
            // maxLines = 1 cuts a long title to a single line.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = setting.titleMarginStart.dp,
                        top = setting.titleMarginTop.dp,
                        end = setting.titleMarginStart.dp,
                        bottom = setting.titleMarginBottom.dp
                    ),
                color = colorResource(id = ColorRes2.cms_color_black),
                fontSize = dpToSp(dp = setting.titleSize.dp),
                fontWeight = setting.titleFontWeight,
                textAlign = TextAlign.Start,
                maxLines = 1,
                text = setting.title
            )

            when (viewType) {
                DisplayStyle.Carousel -> {
                    if (isLoading) {
                        RecommendProductCarouselLoading()
                    } else {
                        // With an empty products list, the carousel is still called, with no
                        // items.
                        RecommendProductCarousel(products, setting, trackingInfo, viewCache, viewModelStoreOwner)
                    }
                }
                DisplayStyle.Grid -> {
                    if (isLoading) {
                        recommendProductGridLoading()
                    } else {
                        RecommendProductGrid(products, setting, trackingInfo, viewModelStoreOwner)
                    }
                }
                else -> {}
            }

            // Copyright wording is shown under the products once they are loaded
            if (isLoading.not() && setting.copyRight.wording.isNotEmpty()) {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = setting.titleMarginStart.dp,
                            top = 6.dp,
                            end = setting.titleMarginStart.dp,
                            bottom = 6.dp
                        ),
                    color = Color(AndroidColor.parseColor("#D8D8D8")),
                    fontSize = dpToSp(dp = 12.dp),
                    textAlign = TextAlign.End,
                    maxLines = 1,
                    text = setting.copyRight.wording
                )
            }
        }
    }
}
