/*
 * Renders a one-line, rounded tag label. Its text and background colors come from the CMS color
 * config, and long text ends in an ellipsis instead of wrapping.
 */
package coupon.ticket

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.compose.common.ComposeCmsColor
import app.compose.common.dpToSp
import app.resource.ids.ColorRes2
import app.salepage3.ThemeColorKey

@Composable
fun CouponTag(
	text: String,
	modifier: Modifier = Modifier
) {
	// Each color is looked up with a theme key plus a color resource id, and the result is
	// converted with Color(...).
	val cmsColorConfig = ComposeCmsColor.current
	// Background is applied before padding, so the tinted rounded area includes the 4dp/2dp inset
	// around the text.
	Text(
		text = text,
		modifier = modifier
			.background(
				color = Color(
					color = cmsColorConfig.getColor(
						customKey = ThemeColorKey.generalTagBgColor,
						id = ColorRes2.cms_color_regularRed_alpha_8
					)
				),
				shape = RoundedCornerShape(3.dp)
			)
			.padding(horizontal = 4.dp, vertical = 2.dp),
		color = Color(
			color = cmsColorConfig.getColor(
				customKey = ThemeColorKey.generalTagTextColor,
				id = ColorRes2.cms_color_regularRed_alpha_60
			)
		),
		fontSize = 11.dp.dpToSp(),
		overflow = TextOverflow.Ellipsis,
		softWrap = false,
		maxLines = 1
	)
}
