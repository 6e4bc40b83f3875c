/*
 * Event that says whether the progress bar should be shown.
 */
package quanelor

data class ShowProgressbar(val shouldShow: Boolean)
