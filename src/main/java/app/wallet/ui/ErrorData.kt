/*
 * Pairs an integer status code with an ErrorBody so both travel together as one comparable value.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.ErrorBody

data class ErrorData(val statusCode: Int, val body: ErrorBody)
