/*
 * Holds an area's grid coordinate pair and its mutable row and column spans.
 */
package com.quasatra.app.androiduicore.ui.area

data class AreaInfo(
    val coordinate: Pair<Int, Int>,
    var rowSpan: Int,
    var columnSpan: Int
)
