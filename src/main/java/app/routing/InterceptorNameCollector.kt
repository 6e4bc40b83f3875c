/*
 * Appends an interceptor class's name to a caller-supplied list; duplicates are kept.
 */
package app.routing

object InterceptorNameCollector {
    @JvmStatic
    fun addClassName(interceptor: Class<*>, label: String, names: ArrayList<String>) {
        names.add(interceptor.name)
    }
}
