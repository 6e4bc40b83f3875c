/*
 * Renders one coupon as a white card with rounded corners, using a constraint layout that splits
 * it into an optional image area and an info column. A guideline at 30% of the width divides the
 * two when the image URL is not blank. With a blank URL the guideline moves to the start and the
 * image collapses, so the info column spans the whole card. A small type label is always pinned to
 * the card's top-left corner. The info column shows a tag and discount row, then the description,
 * member tier and rule lines, and drops each text line that is null or blank.
 */
package coupon.ticket

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.FiberManualRecord
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import app.resource.ids.ColorRes
import app.compose.common.RiskyImage
import coupon.view.CouponComposeTicketInfo

/**
 * The caller's modifier applies only to the Card, so the caller's size and padding set the box the
 * constraint layout fills.
 */
@Composable
fun CouponTicket(
    modifier: Modifier = Modifier,
    data: CouponComposeTicketInfo
) {
    val roundedCornerShape = RoundedCornerShape(5.dp)
    Card(
        modifier = modifier,
        shape = roundedCornerShape,
        backgroundColor = colorResource(id = ColorRes.cms_color_white)
    ) {
        val context = LocalContext.current
        // Whitespace-only URLs count as missing, and this flag drives the guideline position, the
        // image width and the image visibility together.
        val hasImage = data.imageUrl.isNotBlank()
        ConstraintLayout {
            val (imageLabelRef, imageRef, infoRef) = createRefs()
            // Info starts after the image, or at the start when there is no image
            val infoGuideline = createGuidelineFromStart(if (hasImage) .3f else 0f)
            // Coupon Image tag
            Text(
                modifier = Modifier.constrainAs(imageLabelRef) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top, margin = 3.dp)
                    // Percent dimensions are fractions of the parent, so the label box is 17.5% of
                    // the card wide and 12% high, and text that does not fit is ellipsized.
                    width = Dimension.percent(0.175f)
                    height = Dimension.percent(0.12f)
                },
                color = colorResource(id = ColorRes.cms_color_white),
                text = data.typeText,
                textAlign = TextAlign.Center,
                fontSize = 8.sp,
                style = LocalTextStyle.current.copy(
                    platformStyle = PlatformTextStyle(includeFontPadding = false),
                ),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            // Coupon Image
            RiskyImage(
                url = data.imageUrl,
                modifier = Modifier.constrainAs(imageRef) {
                    start.linkTo(parent.start)
                    end.linkTo(infoGuideline)
                    // Zero width together with Gone keeps a missing image from taking space, which
                    // matches the guideline sitting at 0 when there is no image.
                    width = if (hasImage) Dimension.fillToConstraints else Dimension.value(0.dp)
                    height = Dimension.fillToConstraints
                    visibility = if (hasImage) Visibility.Visible else Visibility.Gone
                }
            )
            // Info
            Column(
                modifier = Modifier.constrainAs(infoRef) {
                    // Example: on a 300dp card with an image, the guideline falls at 90dp, so the
                    // info column starts at 92dp and fills the remaining 208dp to the end.
                    start.linkTo(infoGuideline, margin = 2.dp)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top, margin = 3.dp)
                    height = Dimension.fillToConstraints
                    width = Dimension.fillToConstraints
                }
            ) {
                // The badge keeps its natural width, and the weighted discount text takes the rest
                // of the row, right-aligned and ellipsized at one line.
                Row(
                    modifier = Modifier.wrapContentSize()
                ) {
                    // Badges
                    if (data.tag.isNotEmpty()) {
                        // Only the first tag is shown and any further tags are ignored; an empty
                        // list leaves the discount text alone in the row.
                        Text(
                            text = data.tag.first(),
                            style = LocalTextStyle.current.copy(fontSize = 10.sp),
                            maxLines = 1
                        )
                    }
                    // Required Point
                    Text(
                        modifier = Modifier.weight(1f, fill = true),
                        text = data.discountText,
                        style = LocalTextStyle.current.copy(fontSize = 10.sp),
                        textAlign = TextAlign.Right,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                // Description
                renderWhenNotBlank(text = data.descriptionText) { desc ->
                    Text(
                        text = desc,
                        style = LocalTextStyle.current.copy(fontSize = 8.sp),
                        textAlign = TextAlign.Left,
                        minLines = 2,
                        maxLines = 4,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                // The member tier line renders before the rule line, and each is skipped on its
                // own if null or blank, so either one can appear without the other.
                listOf(data.memberTierText, data.ruleText).forEach {
                    renderWhenNotBlank(text = it) { desc ->
                        Row(
                            modifier = Modifier.wrapContentSize(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The dot is decorative, so a null contentDescription keeps
                            // accessibility services from announcing it.
                            Icon(
                                modifier = Modifier.size(6.dp),
                                imageVector = Icons.Rounded.FiberManualRecord,
                                contentDescription = null,
                                tint = colorResource(id = ColorRes.cms_color_dark_grey)
                            )
                            // No maxLines is set here, so these lines wrap freely, unlike the
                            // description above, which is capped at four lines.
                            Text(
                                modifier = Modifier.fillMaxHeight(),
                                text = desc,
                                style = LocalTextStyle.current.copy(fontSize = 8.sp),
                                textAlign = TextAlign.Left,
                                overflow = TextOverflow.Ellipsis
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Emits content only for non-blank text; null, empty and whitespace-only strings all produce
 * nothing.
 */
@Composable
fun renderWhenNotBlank(text: String?, content: @Composable (text: String) -> Unit) {
    if (!text.isNullOrBlank()) {
        // The isNullOrBlank check lets text be passed as a non-null String here without an
        // explicit null assertion.
        content(text)
    }
}
