/*
 * Loads the policy HTML into htmlData, raising loading for the call and always clearing it; errors
 * reach ErrorHandler only when showError is set.
 */
package app.evlalin

import app.rx.ErrorHandler

suspend fun PrivacyViewModel.loadPrivacyHtml(showError: Boolean) {
    try {
        loading.postValue(true)
        val html = repo.loadPrivacyPolicyHtml()
        htmlData.postValue(html)
    } catch (e: Throwable) {
        if (showError) {
            ErrorHandler.handleError(e)
        }
    } finally {
        loading.postValue(false)
    }
}
