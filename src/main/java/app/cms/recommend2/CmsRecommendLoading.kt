/*
 * Draws a placeholder for a CMS recommendation block while its products load. A full-width box
 * painted in the space's background colour holds a column made of a top spacer, the placeholder
 * grid and a bottom spacer. Only the Grid display style draws placeholder cells, and every other
 * style leaves just the two spacers.
 */
package app.cms.recommend2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.marketing.DisplayStyle
import app.recommend.ui.RecommendCustomUISetting
import app.recommend.ui.recommendProductGridLoading
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle

@Composable
fun recommendLoadingView(
    itemCount: Int,
    rowCount: Int,
    cmsSpaceInfo: CmsSpaceInfo,
    cmsTitle: CmsTitle,
    viewType: DisplayStyle) {

    // Color.parseColor throws IllegalArgumentException on a colour string it cannot parse, so
    // backgroundColor must hold a valid value.
    Box(modifier = androidx.compose.ui.Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .background(color = Color(android.graphics.Color.parseColor(cmsSpaceInfo.backgroundColor))),
        contentAlignment = Alignment.TopStart
        ) {

        Column(
            modifier = androidx.compose.ui.Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // top padding
                Spacer(modifier = Modifier.height(if (cmsTitle.isTurnOn) 5.dp else (cmsSpaceInfo.paddingTop?: 5).dp))

            if (viewType == DisplayStyle.Grid)
                // itemCount is used both as the number of placeholder items and as the column
                // count in the setting.
                recommendProductGridLoading(
                    itemCount,
                    rowCount,
                    setting = RecommendCustomUISetting(itemColumnCount = itemCount,
                        backgroundColor = android.graphics.Color.parseColor(cmsSpaceInfo.backgroundColor))
                )

            // The bottom gap ignores the title flag and also falls back to 5 dp when paddingBottom
            // is null.
            Spacer(modifier = Modifier.height((cmsSpaceInfo.paddingBottom?: 5).dp))
        }
    }
}
