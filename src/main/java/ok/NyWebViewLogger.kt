package ok

import android.text.SpannableStringBuilder
import androidx.lifecycle.MutableLiveData
import java.util.LinkedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.web.cookie.CookieAuthChecker

class NyWebViewLogger {

    /** Optional formatting of one event as a log line; without it toString() is used. */
    var formatter: ((WebViewEvent) -> CharSequence?)? = null
    val scope = CoroutineScope(Dispatchers.Main)
    val logs = LinkedList<WebViewEvent>()
    val filters = arrayListOf<LogFilter>()

    val logText = MutableLiveData<CharSequence>()
    val eventTracker = CookieAuthChecker()

    fun buildText(): SpannableStringBuilder {
        return SpannableStringBuilder().apply {
            logs.forEach {
                append(formatter?.invoke(it) ?: it.toString())
                append("\n")
            }
        }
    }

    /**
     * All work runs on the main dispatcher, so logs and filters are touched from one thread.
     */
    fun log(log: WebViewEvent) {
        scope.launch {
            // Drop the event as soon as one filter rejects it
            if (filters.any { !it.accept(log) }) return@launch
            logs.add(log)
            // Keep only the latest 50 entries
            if (logs.size > 50) logs.remove()
            // The text is rebuilt from all kept events only when someone observes it, since each
            // rebuild walks up to 50 entries.
            if (logText.hasObservers())
                logText.postValue(buildText())
        }
    }

}
