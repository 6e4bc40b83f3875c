/*
 * Renders a coupon store picker: a yellow notice banner, a divider, a search field, a scrollable
 * list of available and unavailable stores, and a confirm button pinned to the bottom, all placed
 * by one ConstraintLayout. Search text, store taps and confirm actions are passed out through
 * callbacks and never handled here. The list shows only the stores it is given; filtering and
 * selection state are expected to change the lists and the enabled flag from outside. An optional
 * progress state decides whether the content is composed at all and whether a spinner is drawn
 * over it.
 */
package app.coupon.storechoose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.compose.common.dpToSp
import app.compose.common.primaryBtn
import app.compose.common.tapToHideKeyboard
import app.coupon4.CouponStrings
import app.resource.ids.ColorRes2

/**
 * @param enabled confirm 버튼의 활성화 여부
 * @param onSearchQueryChange 스토어 검색 텍스트 변경 콜백
 * @param onStoreSelected 스토어 선택시 콜백
 * @param onConfirmClick 최종 스토어 선택시 콜백
 */
@Composable
fun StoreChooseScreen(
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    availableStores: List<CouponStoreInfo> = listOf(),
    unavailableStores: List<CouponStoreInfo> = listOf(),
    onSearchQueryChange: (String) -> Unit = {},
    onStoreSelected: (CouponStoreInfo) -> Unit = {},
    onConfirmClick: () -> Unit = {},
    progress: State<ProgressState>? = null,
) {
    // Reading the State's value inside composition subscribes this screen to it, so each new
    // ProgressState recomposes the screen and re-evaluates both the content branch and the overlay
    // branch.
    val progressDelegate = progress?.value
    // Content shows when no progress state exists, or when it either does not cover the screen or
    // is hidden.
    if (progressDelegate == null || progressDelegate.isCoverScreen == false || progressDelegate.isVisible == false) {
        // Skipped entirely only when progress is both covering the screen and visible, so in that
        // case the spinner is the only thing composed.
        ConstraintLayout(
            modifier = modifier
                .background(color = colorResource(ColorRes2.cms_color_black_946))
                .tapToHideKeyboard()
        ) {
            // Vertical order is banner, divider, search field, list, then bottom bar; the list is
            // the only child whose height stretches.
            val (alarm, divider, headContent, storeList, bottomLayout) = createRefs()

            Box(
                modifier = Modifier
                    .constrainAs(alarm) {
                        top.linkTo(parent.top)
                        width = Dimension.matchParent
                        height = Dimension.wrapContent
                    }
                    .background(color = colorResource(ColorRes2.cms_color_regularYellow))
                    .padding(vertical = 10.dp, horizontal = 22.5.dp)
            ) {
                Text(
                    text = stringResource(CouponStrings.coupon_store_selector_alarm),
                    color = colorResource(ColorRes2.cms_color_black_20),
                    fontSize = 14.dp.dpToSp()
                )
            }

            Divider(
                modifier = Modifier.constrainAs(divider) {
                    top.linkTo(alarm.bottom)
                    width = Dimension.matchParent
                },
                color = Color(android.graphics.Color.parseColor("#F8E3B0")),
                thickness = 1.dp
            )

            // The keyboard search action goes to onConfirmClick, the same callback as the bottom
            // button, so submitting from the keyboard acts like pressing confirm.
            StoreChooseInputText(
                modifier = Modifier.constrainAs(headContent) {
                    top.linkTo(divider.bottom)
                }, onValueChange = onSearchQueryChange, onSearch = onConfirmClick
            )

            // Linked between the search field's bottom and the bottom bar's top with
            // fillToConstraints, so the list takes the leftover height and scrolls inside it while
            // the confirm button stays visible.
            LazyColumn(modifier = Modifier.constrainAs(storeList) {
                top.linkTo(headContent.bottom)
                bottom.linkTo(bottomLayout.top)
                width = Dimension.matchParent
                height = Dimension.fillToConstraints
            }) {
                // With no stores in either list, the list holds only a single divider item instead
                // of being blank.
                if (availableStores.isEmpty() && unavailableStores.isEmpty()) {
                    item(content = StoreChooseLambdas.DividerLambda)
                }

                // Each non-empty group adds a spacer and a title before its rows; for example, 3
                // available and 2 unavailable stores give 2 + 3 + 2 + 2 = 9 list items.
                if (availableStores.isNotEmpty()) {
                    item(content = StoreChooseLambdas.SpacerLambda)

                    item(content = StoreChooseLambdas.AvailableStoresTitleLambda)

                    itemsIndexed(availableStores) { index, item ->
                        CouponStoreItem(data = item) {
                            onStoreSelected(item)
                        }
                    }
                }

                if (unavailableStores.isNotEmpty()) {
                    item(content = StoreChooseLambdas.SecondSpacerLambda)

                    item(content = StoreChooseLambdas.UnavailableStoresTitleLambda)

                    // Unavailable rows get an empty click handler, so tapping them never reaches
                    // onStoreSelected.
                    itemsIndexed(unavailableStores) { index, item ->
                        CouponStoreItem(data = item) {
                        }
                    }
                }
            }

            // The top is linked to the list's bottom and the bottom to the parent's bottom,
            // closing the vertical chain that sizes the list.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = colorResource(ColorRes2.cms_color_white))
                    .constrainAs(bottomLayout) {
                        top.linkTo(storeList.bottom)
                        bottom.linkTo(parent.bottom)
                        width = Dimension.matchParent
                        height = Dimension.wrapContent
                    }
            ) {
                primaryBtn(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(12.dp)
                        .fillMaxWidth(),
                    text = stringResource(CouponStrings.coupon_store_selector_confirm),
                    isEnabled = enabled,
                    onClick = onConfirmClick,
                )
            }
        }
    }

    // Declared after the content, so when progress is visible but does not cover the screen, the
    // spinner box is drawn on top of the still-composed content.
    if (progressDelegate?.isVisible == true) {
        // 로딩 중에는 터치 이벤트를 소비하여 아래 화면의 입력을 막는다
        Box(
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(Unit) {},
            contentAlignment = Alignment.Center
        ) {
            // Centered by the full-size parent box's contentAlignment.
            CircularProgressIndicator(
                modifier = Modifier.size(64.dp),
                color = MaterialTheme.colors.secondaryVariant,
                strokeWidth = 6.dp
            )
        }
    }
}
