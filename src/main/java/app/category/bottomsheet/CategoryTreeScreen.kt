/*
 * Lays out the category picker as a column: a title row with a close icon at its end, the category
 * tree filling the remaining height, and an OK button at the bottom. Tree state comes from the
 * view model's uiState LiveData, observed as Compose state so the tree recomposes on each change.
 * Item clicks and parent clicks go straight to the view model, while closing and confirming are
 * left to the caller's callbacks.
 */
package app.category.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.categorytree.CategoryTreeViewModel
import app.categorytree.CategoryTreeDisplay
import app.compose.common.dpToSp
import app.compose.common.iconFontFamily
import app.compose.common.noIndicationClickable
import app.compose.common.primaryBtn
import app.resource.ids.ColorRes2
import app.promotion.StringRes2

@Composable
fun CategoryTreeScreen(
    viewModel: CategoryTreeViewModel,
    onConfirmSelectedCategory: () -> Unit,
    onDismissDialog: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // CenterEnd alignment stacks both texts, so the full-width title stays centered and the
        // close glyph sits on top of it at the right edge.
        Box(
            contentAlignment = Alignment.CenterEnd,
        ) {
            Text(
                text = stringResource(StringRes2.salepage_list_category_tree_title),
                fontSize = 16.dp.dpToSp(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 14.dp),
                textAlign = TextAlign.Center
            )
            // The close icon is a string drawn with the icon font rather than an image, and
            // clicking it calls onDismissDialog.
            Text(
                text = stringResource(id = app.promotion.StringRes2.ico_close),
                fontSize = 16.dp.dpToSp(),
                modifier = Modifier
                    .padding(
                        top = 14.dp,
                        end = 20.dp,
                        bottom = 14.dp
                    )
                    .noIndicationClickable(true, onClick = { onDismissDialog() }),
                color = colorResource(id = ColorRes2.cms_color_black),
                fontFamily = iconFontFamily()
            )
        }

        // weight(1f) gives the tree all height left after the header and the button, which keeps
        // the button on screen. The all-category click is a no-op and showCategoryChosen is off.
        CategoryTreeDisplay(
            treeData = viewModel.uiState.observeAsState(),
            modifier = Modifier.weight(1f),
            allCategoryName = "",
            showCategoryChosen = false,
            onAllCategoryClick = {},
            onParentItemClick = viewModel::selectUpTo,
            onItemClick = viewModel::onItemClicked
        )

        primaryBtn(
            modifier = Modifier
                .padding(8.dp)
                .fillMaxWidth()
                .height(40.dp),
            text = stringResource(id = StringRes2.ok),
            fontSize = 14.dp.dpToSp(),
            onClick = onConfirmSelectedCategory
        )
    }
}
