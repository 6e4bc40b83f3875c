/*
 * Bundles a dropdown's model, style and its two composable slots, so that RenderDropdownElement
 * can pass them to DCDropdown as one value.
 */
package com.quasatra.app.androiduicore.ui.element.slot

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable

import com.quasatra.app.androiduicore.ui.element.DCElementUIInfo
import com.quasatra.app.morpheus.model.valueobject.DropdownElementModel
import com.quasatra.app.morpheus.model.valueobject.Style

@Stable
data class DCDropdownInfo(
    override val model: DropdownElementModel? = null,
    override val style: Style? = null,
    val valueContent: @Composable () -> Unit,
    val optionContent: @Composable () -> Unit
) : DCElementUIInfo
