package com.quasatra.app.androiduicore.ui.element.slot.scrollbox

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import com.quasatra.app.androiduicore.ui.element.DCElementUIInfo
import com.quasatra.app.morpheus.model.valueobject.ScrollBoxElementModel
import com.quasatra.app.morpheus.model.valueobject.Style

/**
 * Equality compares the composable lambdas by reference, so a new lambda instance makes otherwise
 * equal infos unequal.
 */
@Stable
data class DCScrollBoxInfo(
    override val model: ScrollBoxElementModel? = null,
    override val style: Style? = null,
    val prevItems: @Composable () -> Unit = {},
    val nextItems: @Composable () -> Unit = {},
    val items: List<@Composable () -> Unit> = listOf()
) : DCElementUIInfo
