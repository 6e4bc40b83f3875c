/*
 * A data class holding one flag, shouldShow, compared by value.
 */
package brivanor.cardmanager.handlers

data class ShowProgressbar(
    val shouldShow: Boolean
)
