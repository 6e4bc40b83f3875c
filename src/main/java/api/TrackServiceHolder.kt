/*
 * A process-wide holder for a TrackService, which stays null until some code assigns it.
 */
package api

import com.torlanix.retrofit.apiservice.TrackService

object TrackServiceHolder {
    var trackService: TrackService? = null
}
