/*
 * Enumerates channel kinds, each given a dotted string, and resolves text to a constant.
 */
package com.quasatra.app.morpheus.model.raw

enum class ChannelType(type: String) {
    APP("app"),
    APP_APP_BAR("app.appBar"),
    APP_BODY("app.body"),
    APP_BOTTOM_NAV_BAR("app.bottomNavBar"),
    APP_TOAST("app.toast"),
    APP_END_DRAWER("app.endDrawer"),
    APP_DRAWER("app.drawer"),
    APP_BOTTOM_SHEET("app.bottomSheet"),
    APP_MODAL("app.modal"),
    APP_FIX_NAV_BAR("app.fixNavBar");

    companion object {
        /**
         * Matches against constant names ignoring case, so "app_body" gives APP_BODY; null or
         * unmatched text gives null.
         */
        fun from(type: String?): ChannelType? =
            values().firstOrNull { it.name.equals(type, ignoreCase = true) }
    }
}
