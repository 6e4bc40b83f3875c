/*
 * Shows a toast: while DCToastInfo.show is true, a white, rounded, shadowed column hosts the
 * caller's content, and after durationMilliSeconds onDismissRequest runs. It goes away only when a
 * later recomposition passes info with show false, and renderDCToast wraps it as a slot lambda.
 */
package com.quasatra.app.androiduicore.ui.scaffold

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import kotlinx.coroutines.delay

// Toast (提示框)：显示 durationMilliSeconds 毫秒后调用 onDismissRequest
@Composable
private fun DCToast(info:DCToastInfo){
    // Re-created whenever info.show changes, so it always mirrors the latest flag.
    val showState by remember(info.show){ mutableStateOf(info.show) }

    // Returning before LaunchedEffect means a hidden toast runs no timer, and hiding it cancels a
    // pending delay.
    if (!showState){return}

    // Keyed on Unit, so the timer starts once each time the toast enters composition and does not
    // restart when other fields change.
    LaunchedEffect(Unit) {
        delay(info.durationMilliSeconds)
        info.onDismissRequest()
    }


    val shape = RoundedCornerShape(8.dp)

    CompositionLocalProvider(LocalToastInfoContext provides info) {
        Column(
            modifier = Modifier
                .padding(horizontal = 32.dp, vertical = 100.dp)
                .shadow(shape=shape, elevation = 50.dp)
                .wrapContentSize()
                .background(color = Color.White, shape = shape)
                .clip(shape = shape),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            info.content()
        }
    }
}

@Preview
@Composable
fun DCToastPreview() {
    DCToast(info = DCToastInfo())
}


/**
 * Reading this where no value is provided throws.
 */
val LocalToastInfoContext = compositionLocalOf<DCToastInfo> { error("LocalDCToastInfoContext error") }

@Composable
private fun Toast(){
    val info = LocalToastInfoContext.current
    Popup(
        alignment = Alignment.BottomCenter,
        content = {
        }
    )

}

/**
 * The returned lambda captures info, so its content stays fixed until a new lambda is built.
 */
fun renderDCToast(info: DCToastInfo) : @Composable () -> Unit{

    return {
        DCToast(info = info)
    }
}
