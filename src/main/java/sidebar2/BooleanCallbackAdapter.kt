/*
 * Lets a SidebarRepo.BooleanCallback serve as a Kotlin (Boolean) -> Unit and forwards the value
 * unchanged.
 */
package sidebar2

import sidebar2.SidebarRepo.BooleanCallback

internal class BooleanCallbackAdapter(
    private val callback: BooleanCallback,
) : (Boolean) -> Unit {
    override operator fun invoke(enabled: Boolean) {
        callback.onResult(enabled)
    }
}
