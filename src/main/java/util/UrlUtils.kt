package util

/**
 * Joins two pieces of text (a scheme and a path, a header and an HTML body, a salt and a package
 * name). As with Java string concatenation, a null piece is written as "null".
 */
object UrlUtils {

    @JvmStatic
    fun concat(first: String?, second: Any?): String = first.toString() + second.toString()

    @JvmStatic
    fun join(first: String?, second: Any?): String = concat(first, second)

    @JvmStatic
    fun buildKey(first: String?, second: Any?): String = concat(first, second)

    @JvmStatic
    fun prependHtml(header: String?, html: Any?): String = concat(header, html)
}
