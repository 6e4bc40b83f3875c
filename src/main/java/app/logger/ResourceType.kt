/*
 * Pairs each resource kind with a lowercase string form held in value.
 */
package app.logger

enum class ResourceType(val value: String) {
    Webview("webview"),
    Request("request"),
    Image("image"),
    Video("video"),

}
