/*
 * Provides an empty toast lambda and a default toast that draws a fixed placeholder message on a
 * yellow background.
 */
package com.quasatra.app.androiduicore.ui.scaffold

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal val emptyToastContent: @Composable () -> Unit = @Composable {
}

internal val defaultToastContent: @Composable () -> Unit = @Composable {
    // fillMaxHeight takes all available height, then wrapContentSize shrinks the box to its
    // content and centers it within that height, so the yellow background covers only the text
    // area.
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .wrapContentSize()
            .background(Color.Yellow),
        contentAlignment = Alignment.TopStart
    ) {
        // The padding sits inside the yellow background, giving the text a 12dp yellow margin; a
        // 20sp line height against a 14sp font adds spacing between lines.
        Text(
            modifier = Modifier.padding(12.dp),
            text = "info.msg",
            fontSize = 14.sp,
            lineHeight = 20.sp
        )
    }
}
