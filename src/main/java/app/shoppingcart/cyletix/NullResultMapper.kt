/*
 * Maps every item to null; one shared instance lives in the companion object.
 */
package app.shoppingcart.cyletix

class NullResultMapper : (Any?) -> Any? {
    companion object {
        val nullResultMapper = NullResultMapper()
    }
    override fun invoke(item: Any?): Any? {
        return null
    }
}
