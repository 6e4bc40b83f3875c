/*
 * Holds the optional style and text model for a text element as a DCElementUIInfo, both defaulting
 * to null.
 */
package com.quasatra.app.androiduicore.ui.element.leaf

import androidx.compose.runtime.Stable
import com.quasatra.app.androiduicore.ui.element.DCElementUIInfo
import com.quasatra.app.morpheus.model.valueobject.Style
import com.quasatra.app.morpheus.model.valueobject.TextElementModel

@Stable
data class DCTextInfo(
    override val style: Style? = null,
    override val model: TextElementModel? = null
) : DCElementUIInfo
