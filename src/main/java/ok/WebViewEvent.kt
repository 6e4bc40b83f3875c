/*
 * Closed set of WebView activity records that NyWebViewLogger keeps. Each variant is an immutable
 * data class whose toString drops the Event suffix from its name. NyWebViewLogger.buildText uses
 * that text as the log line whenever no formatter is set. Because the interface is sealed, a when
 * over WebViewEvent can cover every variant without an else branch.
 */
package ok

import app.jsbridge.JsTargetMethod

sealed interface WebViewEvent {

    data class ConsoleLogEvent(
        val line: Int,
        val source: String,
        val messageLevel: ConsoleMessageLevel,
        val message: String
    ) : WebViewEvent {
        /**
         * Prints the level's enum name, such as WARNING, not its one-letter simpleName.
         */
        override fun toString(): String =
            "ConsoleLog(line=$line, source=$source, messageLevel=$messageLevel, message=$message)"
    }

    data class JsTaskCallEvent(
        val script: String
    ) : WebViewEvent {
        override fun toString(): String = "JsTaskCall(script=$script)"
    }

    data class JsiCallEvent(
        val method: JsTargetMethod,
        val payload: String?
    ) : WebViewEvent {
        override fun toString(): String = "JsiCall(method=$method, payload=$payload)"
    }

    data class LoadUrlEvent(
        val url: String,
        val hasAuth: Boolean,
        val isIntercepted: Boolean,
    ) : WebViewEvent {
        /**
         * Puts url last, after the two flags, unlike the declared order, so long URLs trail the
         * line.
         */
        override fun toString(): String =
            "LoadUrl(hasAuth=$hasAuth, isIntercepted=$isIntercepted, url=$url)"
    }

    data class RequestEvent(
        val hasAuth: Boolean,
        val url: String,
    ) : WebViewEvent {
        override fun toString(): String = "Request(hasAuth=$hasAuth, url=$url)"
    }

    data class WebErrorEvent(
        val code: String,
        val description: String,
        val hasAuth: Boolean,
        val url: String,
    ) : WebViewEvent {
        override fun toString(): String =
            "WebError(code=$code, description=$description, hasAuth=$hasAuth, url=$url)"
    }

    data class RequestErrorEvent(
        val code: String,
        val hasAuth: Boolean,
        val url: String,
    ) : WebViewEvent {
        override fun toString(): String = "RequestError(code=$code, hasAuth=$hasAuth, url=$url)"
    }

    data class ReceiveTitleEvent(
        val title: String
    ) : WebViewEvent {
        override fun toString(): String = "ReceiveTitle(title=$title)"
    }

    data class AgathaEvent(
        val numberOfLog: Int
    ) : WebViewEvent {
        /**
         * Labels the line SendAgathaEvent rather than following the other variants'
         * name-minus-Event pattern.
         */
        override fun toString(): String = "SendAgathaEvent(numberOfLog=$numberOfLog)"
    }

}
