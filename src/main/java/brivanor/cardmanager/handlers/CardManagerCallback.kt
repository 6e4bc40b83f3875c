/*
 * Two-outcome callback contract, with one method for success and one for failure.
 */
package brivanor.cardmanager.handlers

interface CardManagerCallback {
    fun onSuccess()
    fun onFailure()
}
