/*
 * Models a channel's loading result as one of three states: in progress, loaded with layout and
 * style data, or failed with error details.
 */
package unnamed

import com.quasatra.app.morpheus.error.ErrorInfo
import com.quasatra.app.morpheus.machine.infra.page.PageContext
import com.quasatra.app.morpheus.model.aggregate.Area
import com.quasatra.app.morpheus.model.aggregate.Component
import com.quasatra.app.morpheus.model.aggregate.MeshArea
import com.quasatra.app.morpheus.model.valueobject.Style

sealed class ChannelState {
    data object Processing: ChannelState()
    /**
     * Every field has a default, so Success() with no arguments is valid; the maps and lists
     * default to empty rather than null, though callers may still pass null explicitly.
     */
    data class Success(
        val id: String = "",
        val areas: Map<String, Area>? = mapOf(),
        val areasTemplate: List<List<String>>? = listOf(),
        val meshArea: MeshArea? = null,
        val components: Map<String, Component>? = mapOf(),
        val styles: Map<String, Style>? = mapOf(),
        val channelName: String? = "",
        val pageContext: PageContext? = null,
        val pageStyle: Style? = null,
    ) : ChannelState()
    /**
     * Unlike Success, every field here is required and non-null.
     */
    data class Failure(
        val channelName: String,
        val errorInfo: ErrorInfo,
        val shouldShow: Boolean,
    ) : ChannelState()
}
