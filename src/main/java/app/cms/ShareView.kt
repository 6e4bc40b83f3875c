/*
 * Display callbacks for a share screen: title, subtitle and error message.
 */
package app.cms

interface ShareView {
    fun setTitle(title: String)

    fun setSubtitle(description: String)

    fun showError(errorMessage: String)
}
