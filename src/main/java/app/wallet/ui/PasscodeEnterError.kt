/*
 * Shows one centred line of error text for a failed passcode entry by filling a string resource
 * with the attempt count and the retry limit. Nothing is rendered unless both the data and its
 * retryLimit are non-null.
 */
package app.wallet.ui

import app.compose.common.dpToSp
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garravio.sdk.wallet.PasscodeEnterErrorData

@Composable
fun PasscodeEnterError(color: Int, passcodeEnterErrorData: PasscodeEnterErrorData? = null) {
    if (passcodeEnterErrorData != null) {
        val resource = passcodeEnterErrorData.retryLimit
        // Only retryLimit gates the text, and a null attemptsCount is shown as 0, so null attempts
        // with a limit of 5 formats as 0 and 5.
        resource?.let {
            val resultText = StringResources.passcode_enter_error
            Text(
                stringResource(
                    resultText,
                    passcodeEnterErrorData.attemptsCount ?: 0,
                    resource
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 40.dp)
                    .padding(top = 40.dp),
                color = Color(color),
                fontSize = dpToSp(14.dp),
                textAlign = TextAlign.Center,
                lineHeight = dpToSp(21.dp),
            )
        }

    }
}
