/*
 * Lists the scaffold event kinds, with a lookup from a type string.
 */
package com.quasatra.app.morpheus.model

enum class ScaffoldEventType {
    INIT,
    END_INIT,
    READY,
    CREATE_BODY_DIALOGS,
    CREATE_DIALOG_AFTER,
    CREATE_VIEW,
    DESTROY_VIEW;

    companion object {
        fun from(event: String?): ScaffoldEventType? {
            // Case is ignored, so "ready" yields READY; null or unknown text yields null.
            return values().firstOrNull { it.name.equals(event, true) }
        }
    }
}
