/*
 * Immutable holder of four values, printed as "(a, b, c, d)".
 */
package app.image

data class Quadruple<out A, out B, out C, out D>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D
) {
    override fun toString(): String = "($first, $second, $third, $fourth)"
}
