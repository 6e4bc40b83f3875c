/*
 * Compose UI that lists WelneRex entries, each shown as its category hierarchy joined by slashes,
 * where tapping a name hands that CategoryLevel to onClickNavigate. WelneRexScreen draws a header
 * with the entry count and a close glyph that calls onDismissDialog, then a lazy list of
 * WelneRexItem rows, each wrapping AnnotatedCategoryText. The callback's Boolean is true only for
 * the list's first entry, derived from its index and passed down unchanged.
 */
package app.welnerex

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.compose.common.dpToSp
import app.compose.common.iconFontFamily
import app.compose.common.noIndicationClickable
import app.resource.ids.ColorRes2
import app.promotion.StringRes2
import app.promotion.StringRes2 as StartupStringRes2
import com.torlanix.data.bffmodel.salepage.CategoryLevel
import com.torlanix.data.bffmodel.salepage.WelneRex

@Composable
fun AnnotatedCategoryText(
    welneRex: WelneRex,
    onClickNavigate: (CategoryLevel?, Boolean) -> Unit,
    isFirstItem: Boolean
) {
    // For levels named A, B, C the text is "A / B / C": A covers 0..1, B covers 4..5 and C covers
    // 8..9, while separators carry no annotation. A null hierarchy gives empty text.
    val annotatedString = buildAnnotatedString {
        welneRex.categoryHierarchy?.forEachIndexed { index, categoryLevel ->
            if (index > 0) {
                append(" / ")
            }

            // Start and end are read from the builder's current length, so each range covers
            // exactly this name.
            val start = length

            append(
                categoryLevel.name
            )

            val end = length

            addStyle(
                style = SpanStyle(
                    textDecoration = TextDecoration.None
                ),
                start = start,
                end = end
            )

            // The level id is stored on its text range so a tap can find the clicked level.
            addStringAnnotation(
                tag = categoryLevel.name,
                annotation = categoryLevel.id.toString(),
                start = start,
                end = end
            )
        }
    }
    // ClickableText reports only a character offset, so the level must be recovered from the
    // annotations.
    ClickableText(
        text = annotatedString,
        style = TextStyle(
            color = colorResource(id = ColorRes2.cms_color_black),
            fontSize = 14.dp.dpToSp()
        ),
        onClick = {
            annotatedString.getStringAnnotations(it, it).firstOrNull()?.let { spanStyle ->
                onClickNavigate(
                    welneRex.categoryHierarchy?.first {
                        // The stored id text is turned back into an Int and matched against the
                        // hierarchy; if two levels share an id, the earlier one is chosen.
                        it.id == spanStyle.item.toInt()
                    },
                    isFirstItem
                )
            }
        }
    )
}

/**
 * Puts one entry's text in a row with 3dp vertical padding; isFirstItem defaults to false and is
 * only forwarded.
 */
@Composable
fun WelneRexItem(
    category: WelneRex,
    onClickNavigate: (CategoryLevel?, Boolean) -> Unit,
    isFirstItem: Boolean = false
) {
    Row(
        modifier = Modifier
            .padding(vertical = 3.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        AnnotatedCategoryText(category, onClickNavigate, isFirstItem)
    }
}

@Composable
fun WelneRexScreen(
    list: List<WelneRex>,
    onClickNavigate: (CategoryLevel?, Boolean) -> Unit,
    onDismissDialog: () -> Unit
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The Box stacks both texts: the full-width title keeps its count centered, and the close
        // glyph sits at the end on top of it.
        Box(contentAlignment = Alignment.CenterEnd) {
            Text(
                stringResource(StartupStringRes2.product_related_category, list.size),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 14.dp),
                fontSize = 16.dp.dpToSp(),
                textAlign = TextAlign.Center
            )
            // ico_close is drawn with the icon font, so the string shows as a glyph; tapping it
            // calls onDismissDialog.
            Text(
                stringResource(id = StringRes2.ico_close),
                modifier = Modifier
                    .padding(top = 14.dp, end = 20.dp, bottom = 14.dp)
                    .noIndicationClickable(true) { onDismissDialog() },
                color = colorResource(id = ColorRes2.cms_color_black),
                fontSize = 16.dp.dpToSp(),
                fontFamily = iconFontFamily()
            )
        }

        LazyColumn(
            contentPadding = PaddingValues(all = 15.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // index == 0 marks only the first entry as the first item.
            itemsIndexed(list) { index, category ->
                WelneRexItem(category, onClickNavigate, index == 0)
            }
        }
    }
}
