/*
 * Callback interface whose only method, onFinish, takes no arguments.
 */
package evmevio

interface FinishListener {
    fun onFinish()
}
