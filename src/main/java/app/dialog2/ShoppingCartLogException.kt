package app.dialog2

/**
 * ## Purpose
 *
 * This class is used to record an important shopping cart log event to the crash reporter.
 */
internal class ShoppingCartLogException(message: String?) : Throwable(message)
