/*
 * Two-valued result marking something compatible or incompatible.
 */
package compatibility

enum class Compatibility {
    Compatible,
    Incompatible;

    companion object
}
