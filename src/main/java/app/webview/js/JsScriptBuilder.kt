package app.webview.js

import app.web.cookie.JsonUtils

object JsScriptBuilder {
    // Build call script
    // Script example
    // javascript:try { triggerWeb('{"eventType":...}') } catch (e) {}
    fun buildScript(payload: Any, methodName: String): String {
        val script =  StringBuilder()
            .append("(")
            .append("'${JsonUtils.toJson2(payload)}'")
            .append(")")

        return "javascript:try { $methodName$script } catch (e) {}"
    }
}
