// Stand-in for androidx.compose.material.ExperimentalMaterialApi (compose-material M2, not served).
package androidx.compose.material

@RequiresOptIn("This material API is experimental and is likely to change or to be removed in the future.")
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalMaterialApi
