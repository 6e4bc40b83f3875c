package host

import zipline.ServiceBase

/**
 * Every member is forwarded by HostService.ServiceClient and dispatched by one of its bindings.
 */
interface HostApi : ZiplineService, ServiceBase {
  fun serviceLeaked(name: String)

  fun setTimeout(id: Int, delayMillis: Int)

  fun clearTimeout(id: Int)

  fun log(
    level: String,
    message: String,
    exception: Throwable?,
  )
}
