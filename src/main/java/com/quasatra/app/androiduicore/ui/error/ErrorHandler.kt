/*
 * Chooses how to show an error from its level: a full-size page for Severe, a closable dialog for
 * Normal, and nothing for any other level.
 */
package com.quasatra.app.androiduicore.ui.error

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quasatra.app.androiduicore.presentation.context.LocalSkeletonHost
import com.quasatra.app.morpheus.error.ErrorInfo
import com.quasatra.app.morpheus.error.ErrorLevel

@Composable
fun ErrorHandler(info: ErrorInfo, onDialogRefresh: () -> Unit, modifier: Modifier = Modifier) {
    val host = LocalSkeletonHost.current

    // dismiss is called on the host every time this composes, for every level.
    host.dismiss()
    when(info.level){
        ErrorLevel.Severe -> ErrorPage(info.code, modifier.fillMaxSize().padding(horizontal = 20.dp))
        ErrorLevel.Normal ->{
            // Remembered state keeps the dialog closed across recompositions once closed, until
            // this leaves the composition; refresh leaves it open.
            val showDialog = remember { mutableStateOf(true) }
            if(showDialog.value) ErrorDialog(info.code, { onDialogRefresh() }, { showDialog.value = false }, modifier)
        }
        else -> {}
    }
}
