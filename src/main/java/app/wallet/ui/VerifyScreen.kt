/*
 * Builds the phone verification screen in Compose: a header with the phone number, a code entry
 * field with a next-step button, and a section for getting a new SMS. Everything the screen shows
 * comes from two state holders passed in by the caller. VerifyCodeFieldState gives the typed code,
 * its change callback, an optional error type and the verify action. NoReceiveSmsSectionState
 * gives countdown strings, a restricted flag and click callbacks. The composables only read these
 * values and send user actions back through the lambdas, so the screen changes only when the
 * caller provides updated state.
 */
package app.wallet.ui

import app.compose.common.dpToSp
import app.resource.ids.ColorRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.navigation.ModifierBorderHelper

/**
 * Shows the code label, the input field, an optional error line and the next-step button in one
 * padded column. The opt-in is needed because ExposedDropdownMenuDefaults is marked as an
 * experimental Material API.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun VerifyCodeField(
    buttonColor: Int,
    buttonTextColor: Int,
    codeLength: Int,
    state: VerifyCodeFieldState
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .padding(top = 20.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = stringResource(StringResources.verification_code),
            color = colorResource(ColorRes.black_700),
            fontSize = 14.dp.dpToSp(),
        )
        // The error type is read once into a local so that isError and the message below use the
        // same value. A non-null value both turns the border red and shows a message.
        val errorCodeMessageType = state.errorCodeMessageType
        // KeyboardType.Number only chooses which keyboard appears and does not filter the text.
        // Any limit on characters or length must come from onVerifyCodeChange.
        CustomOutlinedTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp)
                .height(40.dp),
            value = state.verifyCode,
            onValueChange = state.onVerifyCodeChange,
            textStyle = TextStyle(
                color = colorResource(ColorRes.black_900),
                fontSize = 14.dp.dpToSp(),
            ),
            placeholder = {
                Text(
                    text = stringResource(StringResources.key_in_verification_code, codeLength),
                    color = colorResource(ColorRes.black_600),
                    fontSize = 14.dp.dpToSp(),
                )
            },
            colors = ExposedDropdownMenuDefaults.outlinedTextFieldColors(
                textColor = colorResource(ColorRes.black_900),
                focusedBorderColor = colorResource(ColorRes.black_600),
                errorBorderColor = colorResource(ColorRes.red_500)
            ),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            shape = RoundedCornerShape(5.dp),
            leadingIcon = {},
            focusedBorderThickness = 1.dp,
            unfocusedBorderThickness = 1.dp,
            contentPadding = PaddingValues(0.dp),
            isError = errorCodeMessageType != null,
            singleLine = true,
        )
        errorCodeMessageType?.let { errorMessageType ->
            Text(
                text = stringResource(
                    when (errorMessageType) {
                        ErrorMessageType.Incorrect -> StringResources.verify_code_incorrect
                        ErrorMessageType.Invalid -> StringResources.verify_code_invalid
                    }
                ),
                color = colorResource(ColorRes.red_500),
                fontSize = 14.dp.dpToSp(),
                lineHeight = 21.dp.dpToSp(),
            )
        }
        // The button is enabled only when the length matches exactly. With codeLength 6, "12345"
        // leaves it disabled and "123456" enables it. A longer input disables it again, because
        // the field does not cap length.
        NextStepButton(
            buttonColor = buttonColor,
            buttonTextColor = buttonTextColor,
            enabled = codeLength == state.verifyCode.length,
            onClick = state.verify
        )
    }
}

/**
 * Stacks the centred label and phone number above the code field and the resend section.
 * buttonColor is passed to the section as its accent colour for the resend border and text.
 */
@Composable
fun VerifyScreen(
    buttonColor: Int,
    buttonTextColor: Int,
    phoneNumber: String,
    codeLength: Int,
    verifyCodeFieldState: VerifyCodeFieldState,
    noReceiveSMSSectionState: NoReceiveSmsSectionState,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(StringResources.cell_phone_number),
            modifier = Modifier
                .padding(top = 20.dp),
            color = colorResource(ColorRes.black_800),
            fontSize = 14.dp.dpToSp(),
            lineHeight = 21.dp.dpToSp(),
        )
        Text(
            text = phoneNumber,
            color = colorResource(ColorRes.black_800),
            fontSize = 16.dp.dpToSp(),
            fontWeight = FontWeight.Bold,
            lineHeight = 24.dp.dpToSp(),
        )
        VerifyCodeField(
            buttonColor = buttonColor,
            buttonTextColor = buttonTextColor,
            state = verifyCodeFieldState,
            codeLength = codeLength
        )
        NoReceiveSMSSection(
            state = noReceiveSMSSectionState,
            color = buttonColor
        )
    }
}

/**
 * buttonColor and buttonTextColor are ARGB integers turned into colours with Color(Int). While
 * disabled, fixed grey resources are used instead.
 */
@Composable
fun NextStepButton(
    buttonColor: Int,
    buttonTextColor: Int,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    val containerColor = if (enabled) {
        Color(buttonColor)
    } else colorResource(ColorRes.black_500)
    val modifier = ModifierBorderHelper.roundedBackground(
        5.0f,
        Modifier
            .padding(top = 20.dp)
            .height(40.dp)
            .fillMaxWidth(),
        backgroundColor = containerColor
    )
    // Clicks are gated by the same enabled flag that picks the colours, so the look and the
    // behaviour stay in step.
    Box(
        modifier = modifier.noIndicationClickable(enabled) {
            onClick.invoke()
        },
        contentAlignment = Alignment.Center
    ) {

        val textColor = if (enabled) {
            Color(buttonTextColor)
        } else colorResource(ColorRes.black_100)

        Text(
            text = stringResource(StringResources.next_step),
            modifier = Modifier
                .fillMaxWidth(),
            color = textColor,
            fontSize = 14.dp.dpToSp(),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Has two phases, chosen by isNoReceiveSmsClicked. Before the click it shows a timed "didn't
 * receive SMS" link. After the click it shows a divider, a resend button, and a countdown or
 * restriction notice. The default state argument lets the section be called without a holder.
 */
@Composable
fun NoReceiveSMSSection(
    color: Int,
    state: NoReceiveSmsSectionState = NoReceiveSmsSectionState(),
) {
    val isNoReceiveSmsClicked = state.isNoReceiveSmsClicked
    if (isNoReceiveSmsClicked) {
        val restricted = state.restricted
        val resendCountdown = state.resendCountdown
        // Resending is only possible once the countdown has finished and the user is not restricted
        var enabled = false
        // Both conditions must hold. A countdown such as "00:30" or a restricted user keeps the
        // button disabled, and only a null or empty countdown with restricted false enables it.
        if (resendCountdown.isNullOrEmpty() && !restricted) {
            enabled = true
        }
        // This one colour is used for both the border and the label, so the enabled state is shown
        // by the outline and text rather than by the fill. The fully qualified Color is the same
        // class as the imported one.
        val containerColor =
            if (enabled) androidx.compose.ui.graphics.Color(color) else colorResource(ColorRes.black_500)

        // A Spacer with a background and a height of 1dp acts as a horizontal divider above the
        // resend button.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .padding(top = 22.dp)
                .height(1.dp).background(colorResource(ColorRes.black_500))
        )

        // The fill is always black_100, whatever the enabled state. The rounded border added below
        // is drawn with the 5dp corner radius.
        val modifier = ModifierBorderHelper.roundedBackground(
            5.0f,
            Modifier
                .padding(top = 22.dp)
                .height(40.dp)
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            colorResource(ColorRes.black_100)
        )
        Box(
            modifier = modifier.then(
                Modifier
                    .border(
                        width = 1.dp,
                        color = containerColor,
                        shape = RoundedCornerShape(5.dp)
                    )
            ).noIndicationClickable(enabled) {
                state.resendVerification.invoke()
            },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(StringResources.resend_verify_code),
                modifier = Modifier
                    .fillMaxWidth(),
                color = containerColor,
                fontSize = 16.dp.dpToSp(),
                textAlign = TextAlign.Center
            )
        }
        // The remaining countdown text is passed as the format argument of the timer string. It is
        // shown only while non-empty, the same condition that keeps the button disabled.
        if (!resendCountdown.isNullOrEmpty()) {
            Text(
                text = stringResource(
                    StringResources.resend_countdown_timer,
                    resendCountdown
                ),
                modifier = Modifier
                    .padding(top = 10.dp),
                color = colorResource(ColorRes.black_700),
                fontSize = 13.dp.dpToSp()
            )
        }
        // The restriction message can appear together with the countdown line, because the two
        // checks do not depend on each other.
        if (restricted) {
            Text(
                text = stringResource(StringResources.verify_code_restricted),
                modifier = Modifier
                    .padding(top = 10.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                color = colorResource(ColorRes.red_500),
                fontSize = 13.dp.dpToSp()
            )
        }
    } else {
        // A null initCountdown hides the link altogether. An empty string means the wait is over
        // and the link becomes clickable. Any other value is shown inside the countdown text.
        val initCountdown = state.initCountdown
        if (initCountdown != null) {
            val enabled = initCountdown.isEmpty()
            val text = if (enabled) stringResource(StringResources.no_receive_sms)
            else stringResource(StringResources.no_receive_sms_countdown_timer, initCountdown)

            // Clickable is applied before the padding, so the padded area around the text also
            // responds to taps.
            val modifier = Modifier.noIndicationClickable(
                enabled = enabled,
                onClick = {
                    state.onNoReceiveSmsClick.invoke()
                }
            ).padding(top = 20.dp)
                .padding(horizontal = 20.dp)
            // The link is blue when it can be clicked and grey while the countdown runs, matching
            // the enabled flag.
            Text(
                text = text,
                modifier = modifier,
                color = colorResource(
                    if (enabled) {
                        ColorRes.blue_500
                    } else {
                        ColorRes.black_700
                    }
                ),
                fontSize = 12.dp.dpToSp()
            )
        }
    }
}
