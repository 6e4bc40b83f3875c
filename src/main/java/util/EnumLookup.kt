package util

/**
 * The constant of enum [T] whose name equals this text, ignoring case (see app.image.findIgnoreCase).
 */
inline fun <reified T : Enum<T>> String?.findIgnoreCase(): T? = app.image.ArrayFinder.findIgnoreCase(this, enumValues<T>())
