package com.quasatra.app.morpheus

// builds the JS snippet that applies the rule to the target through the loaded jmespath extension;
// returns an empty string when either argument is null
fun generateJmesPathScript(target: String?, rule: String?): String {
    if (target != null && rule != null)
        // The target is passed as a string and parsed in JS, so it must be valid JSON text.
        return """
     (function search() {
    var target = globalThis.jmespathScript.decoratedJMESPath(JSON.parse(${toJsStringLiteral(target)}),${toJsStringLiteral(rule)});
    return JSON.stringify(target);
  })();
    """
    return ""
}

/**
 * Wraps the value in double quotes and escapes quotes, backslashes, control characters and
 * U+2028/U+2029 so it embeds as one JS string literal.
 */
private fun toJsStringLiteral(value: String): String {
    val sb = StringBuilder(value.length + 2)
    sb.append('"')
    for (c in value) {
        when {
            c == '"' -> sb.append("\\\"")
            c == '\\' -> sb.append("\\\\")
            c < ' ' || c == '\u2028' || c == '\u2029' -> sb.append(String.format("\\u%04x", c.code))
            else -> sb.append(c)
        }
    }
    sb.append('"')
    return sb.toString()
}
