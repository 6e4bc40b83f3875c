/*
 * Runtime-retained marker for fields, functions and parameters, with an optional string value.
 */
package annotations

@Target(
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.VALUE_PARAMETER,
)
@Retention(AnnotationRetention.RUNTIME)
annotation class Redacted(val value: String = "")
