/*
 * Small Compose helpers for the wallet screens, covering a blinking animation, dp-based text
 * sizing, clicks without feedback and card network icons. Only the clickable modifier keeps state,
 * in its remembered interaction source.
 */
package app.wallet.ui

import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.garravio.sdk.wallet.CardNetwork

// Full value for the first half of each second, zero for the second half.
val pulseSpec = infiniteRepeatable(
    animation = keyframes {
        durationMillis = 1000
        1.0f at 0
        1.0f at 499
        // The 1 ms step from 499 to 500 makes the drop to zero a jump rather than a fade.
        0.0f at 500
        0.0f at 999
    },
)

/**
 * Must run inside composition, since it reads LocalDensity. At font scale 1 the result matches the
 * dp value, and at font scale 2, 16 dp gives 8 sp.
 */
@Composable
fun dpToSp(dp: Float): TextUnit = with(LocalDensity.current) { dp.dp.toSp() }

fun Modifier.noIndicationClickable(
    enabled: Boolean = true, onClick: () -> Unit
): Modifier = composed {
    // composed and remember keep one interaction source per call site across recompositions, while
    // indication null shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = enabled,
        onClick = onClick
    )
}

@Composable
fun creditCardPainter(cardNetwork: CardNetwork?): Painter {
    // A null network, or any network not listed, falls back to the generic card input icon.
    val cardIcon = when (cardNetwork) {

        CardNetwork.JCB -> app.wallet.ui.R.drawable.icon_jcb
        CardNetwork.Visa -> app.wallet.ui.R.drawable.icon_visa
        CardNetwork.MasterCard -> app.wallet.ui.R.drawable.icon_master
        CardNetwork.UnionPay -> app.wallet.ui.R.drawable.icon_unionpay
        else -> app.wallet.ui.R.drawable.creditcard_input
    }

    return painterResource(id = cardIcon)
}
