/*
 * Callback interface whose only method receives one integer result.
 */
package evmevio

interface IntResultListener {
    fun onResult(result: Int)
}
