package ok

import android.text.SpannableStringBuilder
import androidx.lifecycle.MutableLiveData
import com.google.android.exoplayer2.text.a_2
import java.util.LinkedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.web.cookie.CookieAuthChecker

class NyWebViewLogger {

    var formatter: a_2? = null
    val scope = CoroutineScope(Dispatchers.Main)
    val logs = LinkedList<WebViewEvent>()
    val filters = arrayListOf<LogFilter>()

    val logText = MutableLiveData<CharSequence>()
    val eventTracker = CookieAuthChecker()

    fun buildText(): SpannableStringBuilder {
        return SpannableStringBuilder().apply {
            logs.forEach {
                append((if (formatter != null) a_2.a(it) else null) ?: it.toString())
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
