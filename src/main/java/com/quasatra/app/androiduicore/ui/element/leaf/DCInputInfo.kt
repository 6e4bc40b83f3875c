package com.quasatra.app.androiduicore.ui.element.leaf

import androidx.compose.runtime.Stable
import com.quasatra.app.androiduicore.ui.element.DCElementUIInfo
import com.quasatra.app.morpheus.model.valueobject.InputElementModel
import com.quasatra.app.morpheus.model.valueobject.Style

/**
 * An input element: its model (placeholder, visibility), its style, and the callback that gets
 * the text after every edit.
 */
@Stable
data class DCInputInfo(
    override val model: InputElementModel?,
    override val style: Style? = null,
    val onValueChange: (String) -> Unit = {},
) : DCElementUIInfo
