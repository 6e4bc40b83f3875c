/*
 * Holds the text styles for a coupon ticket as reusable composable lambdas, each taking the string
 * to show. They differ only in color, size, weight and padding. Title, subtitle, description and
 * caption each add 2 dp of top padding, so they can be stacked in a column. The label instead adds
 * end padding and a width cap.
 */
package coupon.ticket

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.compose.common.dpToSp
import app.resource.ids.ColorRes2

object CouponTicketComposables {

    /**
     * The width is capped at 100 dp, so long text wraps instead of pushing aside whatever follows.
     * The 8 dp end padding keeps a gap to that next item.
     */
    val labelComposable: @Composable (text: String) -> Unit = { text ->

        Text(
            text = text,
            modifier = Modifier
                .padding(end = 8.dp)
                .widthIn(max = 100.dp),
            color = colorResource(id = ColorRes2.cms_color_black_20),
            fontSize = 12.dp.dpToSp()
        )
    }

    /**
     * This is the only bold style, and at 20 it is the largest, so it reads as the main line.
     */
    val titleComposable: @Composable (text: String) -> Unit = { text ->

        Text(
            text = text,
            modifier = Modifier.padding(top = 2.dp),
            color = colorResource(id = ColorRes2.cms_color_black),
            fontSize = 20.dp.dpToSp(),
            fontWeight = FontWeight.Bold
        )
    }

    /**
     * Uses the same default text color as the description, at the smaller size of 12.
     */
    val subtitleComposable: @Composable (text: String) -> Unit = { text ->

        Text(
            text = text,
            modifier = Modifier.padding(top = 2.dp),
            color = colorResource(id = ColorRes2.cms_text_default_color),
            fontSize = 12.dp.dpToSp()
        )
    }

    /**
     * Uses the same color as the subtitle but at size 14.
     */
    val descriptionComposable: @Composable (text: String) -> Unit = { text ->

        Text(
            text = text,
            modifier = Modifier.padding(top = 2.dp),
            color = colorResource(id = ColorRes2.cms_text_default_color),
            fontSize = 14.dp.dpToSp()
        )
    }

    /**
     * Matches the label's color and size, but uses top padding and has no width cap.
     */
    val captionComposable: @Composable (text: String) -> Unit = { text ->

        Text(
            text = text,
            modifier = Modifier.padding(top = 2.dp),
            color = colorResource(id = ColorRes2.cms_color_black_20),
            fontSize = 12.dp.dpToSp()
        )
    }
}
