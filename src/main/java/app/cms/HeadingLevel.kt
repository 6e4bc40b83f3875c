/*
 * Heading levels, each holding its lowercase tag text, such as "h1".
 */
package app.cms

enum class HeadingLevel(val value: String) {
    H1("h1"),
    H2("h2"),
    H3("h3")
}
