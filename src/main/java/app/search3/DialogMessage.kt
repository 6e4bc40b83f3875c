package app.search3

/** Event carrying the message of a dialog to show. */
data class DialogMessage(val dialogMessage: String) {
    /**
     * Only the message appears in the text form; the output does not follow the data class default
     * format.
     */
    override fun toString(): String = "Dialog(dialogMessage=$dialogMessage)"
}
