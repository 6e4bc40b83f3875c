package app.dialog2

import agatha.event.AgathaEventData
import app.image.CrashLogger
import app.location.AccountGate
import com.torlanix.base.agatha.AgathaLogApi
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import ok.ConsoleMessageLevel
import ok.LogFilter
import ok.NyWebViewLogger
import ok.WebViewEvent
import ok.WebViewEvent.AgathaEvent
import ok.WebViewEvent.ConsoleLogEvent
import ok.WebViewEvent.RequestErrorEvent
import ok.WebViewEvent.RequestEvent
import ok.WebViewEvent.WebErrorEvent

/**
 * ## Purpose
 * This class is only used on the Shopping Cart v2 page.
 * It is for collecting important web logs of Shopping Cart.
 *
 * Logs that are collected:
 * - Requests / Request errors without Authorization header while the user is logged in
 * - Console logs at error level
 * - Web errors
 */
internal class ShoppingCartLogSink(
    private val context: ShoppingCartV2Activity,
    private val logger: NyWebViewLogger
) : LogFilter {
    /**
     * ## Purpose
     * Pass through all logs to the next filter, i.e. save the logs for debugging.
     * In addition, collect some important logs to Agatha and the crash reporter.
     */
    override fun accept(log: WebViewEvent): Boolean {
        // Collect important logs
        when {
            // The auth checks apply only while a login session exists; a logged-out request
            // without auth is expected and not collected.
            log is RequestEvent && AccountGate.hasLoginSession() && !log.hasAuth -> {
                // Collect logs with this filter only if all following conditions occur:
                // 1. User is logged in, and
                // 2. Logs has no Authorization header
                collectLogs(log)
            }
            log is RequestErrorEvent && AccountGate.hasLoginSession() && !log.hasAuth -> collectLogs(log)
            // Console messages below ERROR level are only written to the crash log below, never
            // collected.
            log is ConsoleLogEvent && log.messageLevel == ConsoleMessageLevel.ERROR -> collectLogs(log)
            log is WebErrorEvent -> collectLogs(log)
            else -> {
            }
        }

        // Log everything except requests carrying an Authorization header.
        if (log !is RequestEvent || !log.hasAuth) {
            // Requests with an Authorization header are skipped here, and the same events are
            // filtered out in collectLogs.
            val str = format(log).toString()
            CrashLogger.getInstance().logMessage("ShoppingCartV2: $str")
        }
        // Always true, so this sink never blocks later filters, whatever was collected.
        return true // return true to pass down to the next filter
    }

    /**
     * Sends the logger's whole history plus this event to Agatha, records the count, then reports
     * the event as a non-fatal exception.
     */
    private fun collectLogs(log: WebViewEvent) {
        // Collect the logs to Agatha for debugging,
        // together with the earlier log events as context.
        val entries = logger.logs
            .toList()
            .filter { !(it is RequestEvent && it.hasAuth) } // Remove request event with Authorization header
            .map { format(it).toString() }
            .map { it.toEventData() }
            .toCollection(ArrayList())
        // The triggering event goes last, after its context.
        entries.add(format(log).toString().toEventData())
        AgathaLogApi.resolveInstance(context).loadLogEntries(entries)
        // This AgathaEvent goes into the logger history, so it becomes context for the next
        // collection.
        logger.log(AgathaEvent(entries.size))

        // Report this log event as a non-fatal exception.
        CrashLogger.getInstance().recordException(ShoppingCartLogException(format(log).toString()))
    }

    /**
     * One event as a log line: the logger's formatter when set, else the event's own toString().
     */
    private fun format(log: WebViewEvent): CharSequence = logger.formatter?.invoke(log) ?: log.toString()

    /**
     * Every entry is tagged with TAG so the Agatha data can be filtered by page.
     */
    private fun String.toEventData() = AgathaEventData.fromValue(this, TAG)

    companion object {
        private const val TAG = "ShoppingCartV2"
    }
}
