/*
 * Carries an optional link element model and style together with a click callback that takes a
 * nullable string.
 */
package com.quasatra.app.androiduicore.ui.element.xleaf

import androidx.compose.runtime.Stable
import com.quasatra.app.androiduicore.ui.element.DCElementUIInfo
import com.quasatra.app.morpheus.model.valueobject.LinkElementModel
import com.quasatra.app.morpheus.model.valueobject.Style

/**
 * onClick has no default, so every construction must pass it, while model and style may be
 * omitted.
 */
@Stable
data class DCLinkInfo(
    override val model: LinkElementModel? = null,
    override val style: Style? = null,
    val onClick: (String?) -> Unit
) : DCElementUIInfo
