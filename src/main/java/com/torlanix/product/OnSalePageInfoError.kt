/*
 * Holds a nullable error display code for sale page info.
 */
package com.torlanix.product

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class OnSalePageInfoError(
    val errorDisplayCode: String?,
)
