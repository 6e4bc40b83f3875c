/*
 * Draws one selectable store row: a store icon on the left, the full name above the address to its
 * right, a checkbox on the right only for enabled stores, and a bottom divider unless it is the
 * last row. ConstraintLayout arranges the row, and each child is placed by one of the constraint
 * objects in this package. Title and description choose their end anchor from data.isEnable, which
 * matches whether the checkbox is emitted. The row keeps no selection state: the checkbox shows
 * data.isSelected, and a tap anywhere hides the keyboard and hands data to onSelect.
 */
package app.coupon.storechoose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.compose.common.ComposeKeyboardUtils
import app.compose.common.IconText
import app.compose.common.IconTextCheckBoxButton
import app.compose.common.dpToSp
import app.compose.common.noIndicationClickable
import app.resource.ids.ColorRes2
import app.promotion.StringRes2

@Composable
fun CouponStoreItem(
    modifier: Modifier = Modifier,
    data: CouponStoreInfo,
    isLast: Boolean = false,
    onSelect: (CouponStoreInfo) -> Unit = EmptyItemAction
){
    // CompositionLocals can only be read during composition, so the keyboard controller and focus
    // manager are captured here for use inside the click lambda.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    ConstraintLayout(
        modifier = modifier
            .background(colorResource(id = ColorRes2.cms_color_white))
            .padding(horizontal = 12.dp)
            .noIndicationClickable(enabled = true) {
                //关闭输入法
                ComposeKeyboardUtils.hideKeyboard(keyboardController, focusManager)
                // The click is enabled regardless of data.isEnable, so disabled stores still reach
                // onSelect; the keyboard is hidden before the callback runs.
                onSelect(data)
            }
    ) {
        val (iconRef, titleRef, descriptionRef, checkboxRef, dividerRef) = createRefs()
        IconText(
            modifier = Modifier.constrainAs(iconRef, IconConstraints),
            text = stringResource(id = StringRes2.ico_store),
            color = colorResource(id = ColorRes2.cms_text_default_color),
            fontSize = dpToSp(dp = 20.dp)
        )
        Text(
            modifier = Modifier.constrainAs(titleRef, remember(iconRef, data, checkboxRef) {
                TitleConstraints(iconRef, data, checkboxRef)
            }),
            text = data.storeFullName,
            color = colorResource(id = ColorRes2.cms_text_default_color),
            fontSize = dpToSp(dp = 15.dp)
        )
        Text(
            modifier = Modifier.constrainAs(descriptionRef, remember(titleRef, iconRef, data,
                checkboxRef) {
                DescriptionConstraints(titleRef, iconRef, data, checkboxRef)
            }),
            text = data.storeAddress,
            color = colorResource(id = ColorRes2.cms_color_black_20),
            fontSize = dpToSp(dp = 13.dp)
        )
        if(data.isEnable) {
            IconTextCheckBoxButton(
                modifier = Modifier
                    .padding(8.dp)
                    .constrainAs(checkboxRef, WrapToParentConstraints),
                selected = data.isSelected,
                fontSize = dpToSp(dp = 24.dp)
            )
        }
        if (!isLast) Divider(
            modifier = Modifier
                .constrainAs(dividerRef, BottomConstraints)
                .fillMaxWidth()
                .height(1.dp),
            color = colorResource(id = ColorRes2.cms_color_black_350)
        )
    }
}
