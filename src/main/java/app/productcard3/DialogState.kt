/*
 * Two singleton states that tell the card to show or dismiss its spinner.
 */
package app.productcard3

sealed class DialogState {
  object Show : DialogState()
  object Dismiss : DialogState()
}
