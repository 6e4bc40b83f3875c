/*
 * Callback interface whose only method is handed one integer count.
 */
package evmevio

interface CountListener {
    fun onCount(count: Int)
}
