package com.quasatra.app.androiduicore.ui.element.slot.carousel

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/** One size value, in dp. */
data class KeyValuePair(val value: Float)

/** A local drawable shown by [DCImage]: [name] is the drawable's resource name. */
data class DCImageModel(
    val name: String,
    val height: KeyValuePair? = null,
    val width: KeyValuePair? = null,
)

/**
 * Draws the app drawable named by [model] at the model's width and height (dp); a side without a
 * size keeps the drawable's own, and a name with no drawable draws nothing.
 */
@SuppressLint("DiscouragedApi")
@Composable
fun DCImage(model: DCImageModel, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val resId = remember(model.name) {
        context.resources.getIdentifier(model.name, "drawable", context.packageName)
    }
    if (resId == 0) return
    Image(
        painter = painterResource(id = resId),
        contentDescription = model.name,
        modifier = modifier
            .then(model.width?.let { Modifier.width(it.value.dp) } ?: Modifier)
            .then(model.height?.let { Modifier.height(it.value.dp) } ?: Modifier),
    )
}
