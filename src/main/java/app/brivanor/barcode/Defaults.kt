/*
 * Carries no data and is used as a plain signal value, as in BarCodeShareLambda.
 */
package app.brivanor.barcode

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
object Defaults
