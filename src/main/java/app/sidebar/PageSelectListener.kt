package app.sidebar

/**
 * Wallet entries of the sidebar list: launched the same way as the top bar view's entries.
 */
typealias PageSelectListener = PageChangeListener
