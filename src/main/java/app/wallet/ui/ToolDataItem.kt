/*
 * Pairs a drawable and title resource with a ManageAction type.
 */
package app.wallet.ui

data class ToolDataItem(
    val drawableInt: Int,
    val titleId: Int,
    val type: ManageAction,
)
