package barcode.widget.update

import androidx.glance.GlanceId

/**
 * Which barcode widgets a refresh covers: every placed widget of a mode, or one widget.
 */
sealed interface UpdateType {
    /** All widgets of the mode. */
    data object All : UpdateType

    /** Only the widget with [id]. */
    data class Single(val id: GlanceId) : UpdateType
}
