/*
 * Composable for a titled, horizontally scrolling strip of cards on a white background. A bold
 * title row sits above a LazyRow. Each card in the row is built by RelatedWorksItemContent from
 * relatedWorks and onItemClick, and the card list is bracketed by spacer items at both ends.
 */
package app.product.ixrorix

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.compose.common.dpToSp
import ixrorix.IxroRixCardData

@Composable
fun ixroRixView(
    title: String,
    relatedWorks: List<IxroRixCardData>,
    onItemClick: (IxroRixCardData) -> Unit = {},
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = title,
            fontSize = dpToSp(18.dp),
            fontWeight = FontWeight(600),
            color = Color.Black,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    top = 8.dp,
                    end = 16.dp,
                    bottom = 12.dp,
                ),
        )

        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The edge spacers are list items themselves, so spacedBy also adds its gap next to
            // them. The first card therefore sits 8dp of spacer plus 8dp of gap, 16dp in total,
            // from the start edge, matching the title's start padding. With an empty list, the row
            // still holds the two spacers.
            item { Spacer(Modifier.width(8.dp)) }
            // Only a count is passed, with no key, so items are identified by position when
            // relatedWorks changes.
            items(relatedWorks.size, itemContent = RelatedWorksItemContent(relatedWorks, onItemClick))
            item { Spacer(Modifier.width(8.dp)) }
        }
    }
}
