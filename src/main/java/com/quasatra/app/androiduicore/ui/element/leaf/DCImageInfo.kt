/*
 * Holds an image element model and an optional style; the model has no default, so callers must
 * pass it, even as null.
 */
package com.quasatra.app.androiduicore.ui.element.leaf

import androidx.compose.runtime.Stable
import com.quasatra.app.androiduicore.ui.element.DCElementUIInfo
import com.quasatra.app.morpheus.model.valueobject.ImageElementModel
import com.quasatra.app.morpheus.model.valueobject.Style

@Stable
data class DCImageInfo(
    override val model: ImageElementModel?,
    override val style: Style? = null
) : DCElementUIInfo
