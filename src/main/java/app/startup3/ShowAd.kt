/*
 * Data holder carrying a CalleNixWrapper for an ad to show.
 */
package app.startup3

import com.torlanix.callenix.CalleNixWrapper

data class ShowAd(
    val calleNixWrapper: CalleNixWrapper
)
