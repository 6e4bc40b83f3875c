/*
 * Holds one shared AppCdnService; reading it before assignment throws.
 */
package api

import com.torlanix.retrofit.apiservice.AppCdnService

object AppCdnServiceHolder {

    lateinit var appCdnService: AppCdnService
}
