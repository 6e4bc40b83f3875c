/*
 * Holds one image's s, m, l and origin size strings.
 */
package ixrorix

data class IxroRixResizeImage(
    val s: String,
    val m: String,
    val l: String,
    val origin: String
)
