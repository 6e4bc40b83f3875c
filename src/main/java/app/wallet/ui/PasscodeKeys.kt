package app.wallet.ui

import app.compose.common.dpToSp
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * One digit key of the passcode keypad: the digit centred in a 64 dp cell, tapped without ripple.
 */
@Composable
fun PasscodeDigit(
    modifier: Modifier = Modifier,
    color: Int,
    digit: Int,
    onClick: () -> Unit,
) {
    Box(
        modifier = modifier
            .size(64.dp)
            .noIndicationClickable(true) { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = digit.toString(),
            color = Color(color),
            fontSize = dpToSp(28.dp),
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * The backspace key of the passcode keypad, tinted with the keypad colour.
 */
@Composable
fun PasscodeBack(
    modifier: Modifier = Modifier,
    color: Int,
    onClick: () -> Unit,
) {
    Box(
        modifier = modifier
            .size(64.dp)
            .noIndicationClickable(true) { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(id = R.drawable.icon_backspace),
            contentDescription = "",
            colorFilter = ColorFilter.tint(Color(color)),
        )
    }
}

/**
 * One passcode indicator: a 12 dp circle outlined in the border colour and filled with bg.
 */
@Composable
fun PasscodeIcon(
    border: Int,
    bg: Color,
) {
    Box(
        modifier = Modifier
            .size(12.dp)
            .border(1.dp, Color(border), CircleShape)
            .background(bg, CircleShape),
    )
}
