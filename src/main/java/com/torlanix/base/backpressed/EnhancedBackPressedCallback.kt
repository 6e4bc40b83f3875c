package com.torlanix.base.backpressed

/**
 * The back-press callback that can hand one press on to the default handling
 * (see [backpress.BackPressCallback.dispatchAndReenable]).
 */
typealias EnhancedBackPressedCallback = backpress.BackPressCallback
