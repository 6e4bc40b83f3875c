/*
 * Holds optional top and bottom padding; null means no value was given.
 */
package com.quasatra.app.androiduicore.ui.scaffold

import androidx.compose.ui.unit.Dp

data class BodyConstraint(
    val topPadding: Dp? = null,
    val bottomPadding: Dp? = null
)
