/*
 * Names the scaffold UI kinds and maps type strings back to them.
 */
package com.quasatra.app.androiduicore.ui.scaffold

enum class ScaffoldTypeBook {
    Dialog,
    Toast,
    Modal,
    Drawer,
    EndDrawer,
    AppBar,
    BottomBar,
    FixNavBar,
    BottomSheet
    ;

    companion object {
        /**
         * Matches names ignoring case, and null or an unknown string gives null.
         */
        fun from(type: String?): ScaffoldTypeBook? {
            return entries.firstOrNull { it.name.equals(type, ignoreCase = true) }
        }
    }
}
