/*
 * Maps a string to its length, packaged as a reusable function object.
 */
package app.wallet.ui

class LengthSelector : (String) -> Int {
        override fun invoke(value: String): Int = value.length
    }
