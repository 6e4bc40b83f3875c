/*
 * Describes a grid layout as column and row counts, optional gaps, composables keyed by name, and
 * a template of name rows.
 */
package com.quasatra.app.androiduicore.ui.area

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable

/**
 * The defaults give a one-by-one grid with zero gaps and an empty content map.
 */
@Stable
data class DCAreasLayoutInfo(
    val columns: Int = 1,
    val rows: Int = 1,
    val columnGap: Int? = 0,
    val rowGap: Int? = 0,
    val contentMap: Map<String, @Composable () -> Unit> = mutableMapOf(),
    val areaTemplate: List<List<String>> = mutableListOf(mutableListOf(""))
)
