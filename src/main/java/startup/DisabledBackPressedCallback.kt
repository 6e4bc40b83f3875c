package startup

import backpress.BackPressCallback

/**
 * Back-press handler that consumes every back press, so the screen cannot be left with back
 * (used while the welcome page is starting up).
 */
class DisabledBackPressedCallback : (BackPressCallback) -> Unit {
    override fun invoke(callback: BackPressCallback) {
        // Consumed: the press goes no further than this callback (it stays enabled).
    }
}
