/*
 * Lays out a coupon ticket body inside a ConstraintLayout scope, packaged as a composable function
 * object. The body is a 90dp image, a header row holding the type label and the tags, and a footer
 * column of ticket texts. The expanded flag hides the image (Gone) and decides whether the header
 * and footer start after the image or at the parent's start. Each call resets the scope, creates
 * fresh refs, places the children, and compares the scope's helper hash before and after. When the
 * hash differs, onLayoutChanged runs. The file-level suppression permits use of internal
 * ConstraintLayout members such as reset and helpersHashCode.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coupon.ticket

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import androidx.core.content.ContextCompat
import app.compose.common.RiskyImage as NetworkImage
import app.resource.ids.DrawableRes2
import coupon.view.CouponComposeTicketInfo
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import coupon.ticket.renderWhenNotBlank as TicketInfoText

class CouponTicketContentLambda(
	private val scope: ConstraintLayoutScope,
	private val onLayoutChanged: () -> Unit,
	private val expanded: Boolean,
	private val ticket: CouponComposeTicketInfo,
	private val context: Context
) : @Composable () -> Unit {
	@OptIn(ExperimentalLayoutApi::class)
	@Composable
	override fun invoke() {
		// Captured before reset so the check at the end can tell whether this pass altered the
		// helpers.
		val previousHelpersHashCode = scope.helpersHashCode
		scope.reset()
		// The created refs are destructured by position, and only the first three are used: image,
		// content and footer.
		val constraintSet = scope.createRefs()
		val image = constraintSet.component1()
		val content = constraintSet.component2()
		val footer = constraintSet.component3()
		with(scope) {
			NetworkImage(
				ticket.imageUrl.let { url ->
					if (url.startsWith("https:")) url else "https:$url"
				},
				Modifier
					.size(90.dp)
					.constrainAs(image) {
						// Bias 0 keeps the image at the top margin when the parent is taller than
						// 90dp plus 32dp of margins.
						linkTo(
							top = parent.top,
							bottom = parent.bottom,
							topMargin = 16.dp,
							bottomMargin = 16.dp,
							bias = 0f
						)
						start.linkTo(parent.start, 10.dp)
						visibility =
							if (expanded) Visibility.Visible
							else Visibility.Gone
					},
				placeholder = rememberDrawablePainter(ContextCompat.getDrawable(context, DrawableRes2.bg_default))
			)
			Row(
				modifier = Modifier
					.constrainAs(content) {
						top.linkTo(parent.top, 16.dp)
						end.linkTo(parent.end, 10.dp)
						// When collapsed the image is Gone, so the row anchors to the parent start
						// rather than to the image end.
						if (expanded) start.linkTo(image.end, 8.dp)
						else start.linkTo(parent.start, 10.dp)
						height = Dimension.wrapContent
						// fillToConstraints spans the width between the start and end anchors,
						// which gives SpaceBetween and the weighted FlowRow a bounded width.
						width = Dimension.fillToConstraints
					},
				horizontalArrangement = Arrangement.SpaceBetween,
				verticalAlignment = Alignment.Top
			) {
				// The label keeps its natural width, and the FlowRow takes the rest through
				// weight, right-aligning tags and wrapping them when a row is full.
				TicketInfoText(ticket.typeText, CouponTicketComposables.labelComposable)
				FlowRow(
					modifier = Modifier.weight(1f),
					horizontalArrangement = Arrangement.End
				) {
					ticket.tag.forEach { tag ->
						CouponTag(
							text = tag,
							modifier = Modifier.padding(horizontal = 4.dp, vertical = 3.dp)
						)
					}
				}
			}
			Column(
				modifier = Modifier
					.constrainAs(footer) {
						// The footer sits directly under the header row, and bias 0 holds it at
						// the top of the space left above the 16dp bottom margin.
						linkTo(
							top = content.bottom,
							bottom = parent.bottom,
							topMargin = 0.dp,
							bottomMargin = 16.dp,
							bias = 0f
						)
						end.linkTo(parent.end, 10.dp)
						if (expanded) start.linkTo(image.end, 8.dp)
						else start.linkTo(parent.start, 10.dp)
						height = Dimension.wrapContent
						width = Dimension.fillToConstraints
					},
				verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.Start
			) {
				// TicketInfoText is the import alias of renderWhenNotBlank; each text is paired
				// with its composable style.
				TicketInfoText(ticket.discountText, CouponTicketComposables.titleComposable)
				TicketInfoText(ticket.memberTierText, CouponTicketComposables.subtitleComposable)
				TicketInfoText(ticket.descriptionText, CouponTicketComposables.descriptionComposable)
				TicketInfoText(ticket.ruleText, CouponTicketComposables.captionComposable)
			}
		}
		// Helpers changed during this pass, so the constraints must be rebuilt.
		if (scope.helpersHashCode != previousHelpersHashCode) {
			onLayoutChanged()
		}
	}
}
