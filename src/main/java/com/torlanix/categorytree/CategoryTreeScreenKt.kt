/*
 * Compose screen for a category tree picker. It shows a header with a title and a close icon, then
 * the tree fed from the view model's LiveData, then a confirm button. Clicks inside the tree go
 * back to the view model through selectRoot, selectUpTo and onItemClicked, while close and confirm
 * go to the caller's callbacks. The screen holds no state of its own and recomposes whenever
 * uiState or rootItem emits.
 */
package com.torlanix.categorytree

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.AppStringRes
import app.categorytree.CategoryTreeViewModel
import app.categorytree.CategoryTreeDisplay
import app.categorytree.ui.CategoryTreeComposables
import app.compose.common.dpToSp
import app.compose.common.iconFontFamily
import app.compose.common.noIndicationClickable
import app.resource.ids.ColorRes2
import app.promotion.StringRes2
import app.salepage3.ThemeColorManager

/**
 * When title is null, the default title string resource is shown instead.
 */
@Composable
fun CategoryTreeScreen(
    viewModel: CategoryTreeViewModel,
    title: String? = null,
    onConfirmSelectedCategory: () -> Unit,
    onDismissDialog: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // CenterEnd stacks the full-width centered title under the close icon, so the icon sits at
        // the right end while the title stays centered across the whole row.
        Box(contentAlignment = Alignment.CenterEnd) {
            Text(
                text = title ?: stringResource(AppStringRes.category_filter_tree_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 0.dp, vertical = 14.dp),
                fontSize = dpToSp(16.dp),
                textAlign = TextAlign.Center
            )

            Text(
                text = stringResource(StringRes2.ico_close),
                color = colorResource(ColorRes2.cms_color_black),
                fontSize = dpToSp(16.dp),
                fontFamily = iconFontFamily(),
                modifier = Modifier
                    .padding(start = 0.dp, top = 14.dp, end = 20.dp, bottom = 14.dp)
                    .noIndicationClickable(enabled = true, onClick = onDismissDialog)
            )
        }

        // observeAsState holds null until the LiveData emits. The State object itself, not its
        // value, is passed to the tree.
        val uiState = viewModel.uiState.observeAsState()
        val rootItemState = viewModel.rootItem.observeAsState()
        val rootCategory =
            rootItemState.value
        // Until rootItem emits, or if its name is null, the all-categories label is an empty
        // string.
        val name = rootCategory?.name ?: ""
        // weight(1F) gives the tree the height left between header and button, so the button stays
        // visible at the bottom.
        CategoryTreeDisplay(
            treeData = uiState,
            modifier = Modifier.weight(1F),
            allCategoryName = name,
            showCategoryChosen = true,
            onAllCategoryClick = {
                viewModel.selectRoot()
            },
            onParentItemClick = {
                viewModel.selectUpTo(it)
            },
            onItemClick = {
                viewModel.onItemClicked(it)
            }
        )

        // Confirm calls only the caller's callback and does not touch the view model; colors are
        // read from ThemeColorManager on every recomposition.
        Button(
            onClick = onConfirmSelectedCategory,
            modifier = Modifier
                .padding(8.dp)
                .fillMaxWidth()
                .height(40.dp),
            shape = RoundedCornerShape(5.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color(ThemeColorManager.getInstance().primaryButtonBgColor),
                contentColor = Color(ThemeColorManager.getInstance().primaryButtonTextColor)
            ),
            content = CategoryTreeComposables.okButtonLabel
        )
    }
}
