/*
 * Permission check abstraction; LocationTracker stores its PermissionHelper through this type.
 */
package app.location

interface PermissionChecker {
    fun hasPermissions(vararg permissions: String): Boolean
}
