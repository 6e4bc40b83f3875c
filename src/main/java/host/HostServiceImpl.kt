@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package host

import app.cash.zipline.EventListener
import app.cash.zipline.Zipline
import app.cash.zipline.internal.CoroutineEventLoop as EventLoop
import app.cash.zipline.internal.bridge.Endpoint

internal class HostServiceImpl(
  private val endpoint: Endpoint,
  private val zipline: Zipline,
  private val eventListener: EventListener,
  private val eventLoop: EventLoop,
) : HostApi {
  override val serviceNames: Set<String>
    get() = endpoint.serviceNames

  override fun close() {
  }

  override fun serviceLeaked(name: String) {
    eventListener.serviceLeaked(zipline, name)
  }

  override fun serviceType(name: String) = endpoint.serviceType(name)

  override fun setTimeout(id: Int, delayMillis: Int) {
    // The job is stored under its id before dispatch, and a repeated id replaces the earlier
    // entry (CoroutineEventLoop keeps its jobs and dispatcher private, so it does this itself).
    eventLoop.setTimeout(id, delayMillis)
  }

  override fun clearTimeout(id: Int) {
    // An unknown or already cleared id is a no-op.
    // CoroutineEventLoop removes the job, sets its canceled flag (job may still be null) and
    // cancels it.
    eventLoop.clearTimeout(id)
  }

  override fun log(level: String, message: String, exception: Throwable?) {
    host.log(level, message, exception)
  }
}
