/*
 * Builds the body of a coupon filter dialog in Jetpack Compose, with a header holding a title and
 * a close glyph, a height-capped scrolling list of option groups, and a footer with reset and
 * confirm actions. The caller supplies the groups and every callback, and these functions keep no
 * selection state of their own, so each option tap is only forwarded through onOptionClick.
 * FilterSection draws one group: its title, then its options wrapped by a FlowRow. Confirming
 * calls onConfirm before onClose.
 */
package coupon.filter.compose

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.common.dpToSp
import app.compose.common.iconFontFamily
import app.compose.common.noIndicationClickable
import app.compose.common.primaryBtn
import app.coupon4.CouponStrings
import app.resource.ids.ColorRes
import app.resource.ids.StringRes
import coupon.filter2.FilterOption
import coupon.filter2.FilterOptionGroup

@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
internal fun CouponFilterDialogContent(
    modifier: Modifier = Modifier,
    list: List<FilterOptionGroup> = emptyList(),
    onOptionClick: (FilterOption) -> Unit = {},
    onConfirm: () -> Unit = {},
    onReset: () -> Unit = {},
    onClose: () -> Unit = {}
) {
    // In inspection mode the close text gets no icon font family, so previews fall back to the
    // default font and do not need the icon font.
    val preview = LocalInspectionMode.current
    val configuration = LocalConfiguration.current
    // screenHeightDp is an Int, so 800 gives 800 * 0.7 = 560.0, which becomes a 560.dp cap.
    val screenHeight = configuration.screenHeightDp
    // The scrollable option list takes at most 70% of the screen height
    val maxHeightDp = (screenHeight * 0.7).dp
    // The children stack as header, scrolling body and footer. Because only the middle part
    // scrolls and its height is capped, the footer buttons stay on screen however many groups
    // there are.
    Column(
        modifier = modifier
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            Text(
                modifier = Modifier.align(Alignment.Center),
                text = stringResource(id = CouponStrings.coupon_center_coupon_filter_title),
                fontSize = dpToSp(16.dp)
            )
            // This text shares the header Box with the title but is aligned to the end, so the
            // close glyph sits at the right edge while the title stays centred.
            Text(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .clickable { onClose() },
                text = stringResource(id = StringRes.ico_close),
                fontSize = dpToSp(20.dp),
                fontFamily = if (!preview) iconFontFamily() else null
            )
        }

        // Only the heightIn cap is used here; the constraints scope is never read, which is what
        // the SuppressLint on the function covers.
        BoxWithConstraints(
            modifier = Modifier
                .heightIn(max = maxHeightDp)
        ) {
            // The scroll state is remembered, so the scroll position survives recomposition while
            // the dialog stays open.
            val scrollState = rememberScrollState()
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each group becomes one section in list order. An empty list leaves only the
                // trailing spacer.
                for (group in list) {
                    FilterSection(
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                        title = group.name,
                        options = group.options,
                        onOptionClick = onOptionClick
                    )
                }

                // This adds a 12.dp gap below the last section so it does not sit against the
                // footer's shadow.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(12.dp)
                )
            }
        }

        // The 5.dp shadow elevation visually separates the fixed footer from the content scrolling
        // underneath it.
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(id = ColorRes.cms_color_white),
            shadowElevation = 5.dp
        ) {
            Row(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Reset only calls onReset and leaves the dialog open.
                Text(
                    modifier = Modifier
                        .padding(horizontal = 24.dp, vertical = 5.dp)
                        .noIndicationClickable(true) { onReset() },
                    text = stringResource(id = CouponStrings.coupon_center_coupon_filter_reset),
                    color = colorResource(id = ColorRes.cms_color_black_20),
                    fontSize = dpToSp(16.dp)
                )
                // The click handler calls onConfirm first and then onClose, so the confirm
                // callback runs before the dismissal callback.
                primaryBtn(
                    modifier = Modifier.padding(horizontal = 4.dp),
                    textModifier = Modifier.padding(horizontal = 16.dp, vertical = 5.dp),
                    text = stringResource(id = CouponStrings.coupon_center_coupon_filter_confrim),
                    fontSize = dpToSp(16.dp),
                    onClick = {
                        onConfirm()
                        onClose()
                    }
                )
            }
        }
    }
}

/**
 * Draws one option group as a title above its options.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun FilterSection(
    modifier: Modifier = Modifier,
    title: String = "",
    options: List<FilterOption> = emptyList(),
    onOptionClick: (FilterOption) -> Unit = {}
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier.padding(bottom = 8.dp),
            text = title,
            color = colorResource(id = ColorRes.cms_text_default_color),
            fontSize = dpToSp(14.dp)
        )
        // FlowRow places the options side by side and moves them to a new line when the row runs
        // out of width.
        FlowRow(modifier = Modifier.fillMaxWidth()) {
            // OptionRowsContent returns a callable that is invoked here at once, so whatever it
            // emits is laid out by this FlowRow.
            OptionRowsContent(options, onOptionClick)()
        }
    }
}
