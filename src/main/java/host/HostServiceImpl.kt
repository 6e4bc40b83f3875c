package host

import bridge.Endpoint
import zipline.EventListener
import zipline.Zipline

class HostServiceImpl(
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

  override fun getServiceType(name: String) = endpoint.getServiceType(name)

  override fun setTimeout(id: Int, delayMillis: Int) {
    val delayedJob = eventLoop.DelayedJob(id, delayMillis)
    // The job is stored under its id before dispatch, and a repeated id replaces the earlier
    // entry.
    eventLoop.jobs[id] = delayedJob
    eventLoop.dispatcher.dispatch(eventLoop.scope.coroutineContext, delayedJob)
  }

  override fun clearTimeout(id: Int) {
    // An unknown or already cleared id is a no-op.
    val delayedJob = eventLoop.jobs.remove(id)
    if (delayedJob != null) {
      // The flag is set because job may still be null.
      delayedJob.canceled = true
      delayedJob.job?.cancel()
    }
  }

  override fun log(level: String, message: String, exception: Throwable?) {
    host.log(level, message, exception)
  }
}
