package app.annotation

/**
 * Marks a function with a duration in milliseconds, readable at runtime.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class MethodTimeout(val timeMillis: Int)
