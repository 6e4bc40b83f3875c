/*
 * Sealed set of message states: idle, loading, plain text, or progress as current of total.
 */
package drarivo

sealed class DrariVoMessage {

    object Idle : DrariVoMessage()

    class Text(val text: String) : DrariVoMessage()

    object Loading : DrariVoMessage()

    class Progress(val current: Int, val total: Int) : DrariVoMessage()
}
