/*
 * Singleton with no members, so its only content is its identity as one shared instance.
 */
package com.torlanix.product

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
object ProductPageEmptyHolder
