package com.torlanix.brivanor.membersetting

import app.R

import backhandler.BackPressedHandler

import backpress.BackPressCallback as EnhancedBackPressedCallback
/**
 * Back handler for the settings screen: the fragment in content_frame gets the first chance to
 * consume the press.
 */
class BackPressedFunction(private val receiver: BrivaNorSettingActivity) :
    (EnhancedBackPressedCallback) -> Unit {
    override fun invoke(callback: EnhancedBackPressedCallback) {
        val fragment = receiver.supportFragmentManager.findFragmentById(R.id.content_frame)
        // Fall back to the default handling unless the fragment consumed the back press
        if (!(fragment is BackPressedHandler && fragment.handleBackPressed())) {
            callback.performDefaultBackPressed()
        }
    }
}
