/*
 * Shared logger service slot, assigned once before any read.
 */
package api

import com.torlanix.retrofit.apiservice.AppLoggerService

object AppLoggerHolder {

    lateinit var appLogger: AppLoggerService
}
