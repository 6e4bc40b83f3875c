/*
 * Each key's value repeats its constant name exactly, character for character.
 */
package app.logger

enum class WebBridgeKey(val value: String) {
    TradesOrderCodeCookie("TradesOrderCodeCookie"),
    JsInterface("JsInterface"),
    JsInterfaceStart("JsInterfaceStart"),
}
