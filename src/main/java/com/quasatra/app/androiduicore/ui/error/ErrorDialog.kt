/*
 * Shows a Material alert dialog reporting an error, with the error code inserted into a localized
 * description. The caller supplies the confirm and dismiss callbacks, which run from clickable
 * text buttons. The dialog keeps no state of its own, so the caller decides whether it stays on
 * screen by composing it or not.
 */
package com.quasatra.app.androiduicore.ui.error

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.quasatra.app.androiduicore.R
import app.compose.common.dpToSp

/**
 * errorCode fills the format argument of the description string. modifier is applied to the dialog
 * as a whole, not to the buttons.
 */
@Composable
fun ErrorDialog(
    errorCode: String,
    onConfirmClick: () -> Unit,
    onDismissClick: () -> Unit,
    modifier: Modifier = Modifier
 ) {
    // onDismissRequest is empty, so tapping outside or pressing back does nothing. The dialog goes
    // away only when the caller stops composing it.
    AlertDialog(
        onDismissRequest = { },
        confirmButton = {
            Text(
                text = stringResource(R.string.error_dialog_confirm),
                modifier = Modifier
                    .clickable {
                        // clickable comes before padding, so the 12 dp padding lies inside the
                        // touch target.
                        onConfirmClick()
                    }
                    .padding(12.dp),
                color = MaterialTheme.colors.primary,
                fontWeight = FontWeight.Bold
            )
        },
        dismissButton = {
            Text(
                text = stringResource(R.string.error_dialog_dismiss),
                modifier = Modifier
                    .clickable {
                        // This button is the only dismiss path, because the dialog's own dismiss
                        // request is ignored.
                        onDismissClick()
                    }
                    .padding(12.dp),
                color = MaterialTheme.colors.primary,
                fontWeight = FontWeight.Bold
            )
        },
        title = {
            Text(
                text = stringResource(R.string.error_dialog_title),
                color = colorResource(id = R.color.black),
                fontSize = 17.dp.dpToSp(),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 22.dp.dpToSp(),
            )
        },
        text = {
            Text(
                text = stringResource(
                    R.string.error_dialog_desc,
                    errorCode
                ),
                color = colorResource(id = R.color.black),
                fontSize = 13.dp.dpToSp(),
                fontWeight = FontWeight.W400,
                textAlign = TextAlign.Center,
                lineHeight = 18.dp.dpToSp(),
            )
        },
        modifier = modifier
    )
}
