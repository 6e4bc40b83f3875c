// Stand-in for androidx.compose.ui.tooling.preview.Preview (compose ui-tooling-preview, not served):
// the design-time preview marker; it has no effect at run time.
package androidx.compose.ui.tooling.preview

@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.ANNOTATION_CLASS, AnnotationTarget.FUNCTION)
@Repeatable
annotation class Preview(
    val name: String = "",
    val showBackground: Boolean = false,
)
