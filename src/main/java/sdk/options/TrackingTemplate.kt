/*
 * With no SerializedName, Gson matches JSON text to the constant names exactly; any other text
 * becomes null.
 */
package sdk.options

enum class TrackingTemplate {
    MUJI,
    UnKnown
}
