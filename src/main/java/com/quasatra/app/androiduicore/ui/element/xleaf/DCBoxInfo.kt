/*
 * Bundles an optional box element model and an optional style into one value that implements
 * DCElementUIInfo.
 */
package com.quasatra.app.androiduicore.ui.element.xleaf

import androidx.compose.runtime.Stable
import com.quasatra.app.androiduicore.ui.element.DCElementUIInfo
import com.quasatra.app.morpheus.model.valueobject.BoxElementModel
import com.quasatra.app.morpheus.model.valueobject.Style

/**
 * Either field may be null, and as a data class it compares instances by both fields.
 */
@Stable
data class DCBoxInfo constructor(
    override val model: BoxElementModel?,
    override val style: Style?
): DCElementUIInfo
