package app.config2

/**
 * The content kinds of the shop config under the name these callers use.
 */
typealias ContentType = ContentType2
