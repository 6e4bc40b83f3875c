/*
 * Holds a process-wide mutable default interval of 60, exposed to Java as a static field.
 */
package hibernation

object HibernationConfig {

    @JvmField
    var defaultInterval: Long = 60L
}
