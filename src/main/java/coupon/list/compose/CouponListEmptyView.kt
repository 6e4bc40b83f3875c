/*
 * Shows the coupon list's empty state as a column aligned to the top and centered horizontally,
 * holding an illustration, a title and a primary button. The caller's modifier sizes the column,
 * and the caller's onClick is the button's only action.
 */
package coupon.list.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.coupon4.CouponStrings
import app.resource.ids.ColorRes2
import app.startup3.DrawableResources
import app.compose.common.dpToSp
import app.compose.common.primaryBtn

@Composable
fun CouponListEmptyView(
  modifier: Modifier = Modifier,
  onClick: () -> Unit = {},
) {
  Column(
    modifier = modifier,
    horizontalAlignment = Alignment.CenterHorizontally,
    verticalArrangement = Arrangement.Top
  ) {
    // Fit scaling keeps the whole illustration visible at a fixed 160dp width, 40dp below the top
    // of the column.
    Image(
      painter = painterResource(DrawableResources.no_coupon),
      contentDescription = "CouponListEmptyView",
      modifier = Modifier
        .padding(top = 40.dp)
        .width(160.dp),
      contentScale = ContentScale.Fit
    )
    // The title and the button label both pass 15.dp through dpToSp, so changing one size without
    // the other makes them differ.
    Text(
      text = stringResource(CouponStrings.coupon_list_empty_title),
      modifier = Modifier.padding(top = 8.dp, bottom = 4.dp),
      color = colorResource(id = ColorRes2.cms_color_black),
      fontSize = dpToSp(15.dp),
    )
    // onClick defaults to an empty lambda, so a tap does nothing unless the caller supplies one.
    primaryBtn(
      modifier = Modifier.padding(12.dp),
      textModifier = Modifier.padding(horizontal = 8.dp),
      text = stringResource(CouponStrings.coupon_list_empty_go_to_collected_button),
      fontSize = dpToSp(15.dp),
      onClick = onClick
    )
  }
}
