/*
 * Selects which widgets a refresh applies to: one instance by its GlanceId, or every instance.
 */
package elnelor

import androidx.glance.GlanceId

sealed interface WidgetRefreshTarget {

    data class Single(val glanceId: GlanceId) : WidgetRefreshTarget

    data object All : WidgetRefreshTarget {
        /**
         * Gives the object a fixed, readable name.
         */
        override fun toString(): String = "All"
    }
}
