/*
 * Declares the host calls a Zipline guest can make: setting and clearing timers, reporting leaked
 * services and logging, beside endpoint-service members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package host

import app.cash.zipline.ZiplineService
import app.cash.zipline.internal.EndpointService as ServiceBase

internal interface HostApi : ZiplineService, ServiceBase {
  fun serviceLeaked(name: String)

  fun setTimeout(id: Int, delayMillis: Int)

  fun clearTimeout(id: Int)

  fun log(
    level: String,
    message: String,
    exception: Throwable?,
  )
}
