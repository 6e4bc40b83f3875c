/*
 * Error path of the referee toggle request: it ignores the throwable and reports the local referee
 * content setting to the callback.
 */
package sidebar2

import app.config2.ContentType
import com.torlanix.base.config.ConfigManager
import sidebar2.SidebarRepo.BooleanCallback

internal class RefereeFallbackErrorHandler(
    private val callback: BooleanCallback,
) : (Throwable) -> Unit {
    override operator fun invoke(throwable: Throwable) {
        callback.onResult(ConfigManager.isContentTypeEnabled(ContentType.Referee))
    }
}
