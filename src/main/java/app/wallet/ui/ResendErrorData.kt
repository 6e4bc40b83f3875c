/*
 * Bundles the error dialog type to show with a flag saying whether the user is restricted.
 */
package app.wallet.ui

data class ResendErrorData(val errorDialogType: ErrorDialogType, val isRestricted: Boolean)
