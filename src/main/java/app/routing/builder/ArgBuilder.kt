/*
 * Mutable holder for one route argument's name, type, nullability and default.
 */
package app.routing.builder

class ArgBuilder(packageName:String) {
    var argType: String? = null
    var nullable: Boolean = false
    var defaultValue: String? = null
    var name: String? = null

}
