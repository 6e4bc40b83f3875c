/*
 * Event sink whose default append discards events; NoOpTrace shares that behavior.
 */
package core.tracing

internal open class Trace {

    open fun append(event: String) {}

    internal object NoOpTrace : Trace()
}
