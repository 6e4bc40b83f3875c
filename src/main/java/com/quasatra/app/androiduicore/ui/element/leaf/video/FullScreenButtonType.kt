/*
 * Names the full-screen action a player controller button offers.
 */
package com.quasatra.app.androiduicore.ui.element.leaf.video

enum class FullScreenButtonType {
    EnterFullScreen,
    ExitFullScreen
}
