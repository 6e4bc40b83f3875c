/*
 * Holds what a tab layout element needs to render: its optional model and style, the section type
 * that picks the layout, and the composable tab bar and section content.
 */
package com.quasatra.app.androiduicore.ui.element.slot.tablayout

import androidx.compose.runtime.Composable

import com.quasatra.app.androiduicore.ui.element.DCElementUIInfo
import com.quasatra.app.morpheus.model.valueobject.Style
import com.quasatra.app.morpheus.model.valueobject.TabLayoutElementModel

data class DCTabLayoutInfo(
    override val model: TabLayoutElementModel? = null,
    override val style: Style? = null,
    val sectionType: DCTabLayoutSectionType,
    val tabBar: @Composable (() -> Unit),
    val tabSections: @Composable (() -> Unit)
) : DCElementUIInfo
