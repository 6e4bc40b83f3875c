package app.event

/**
 * A LiveData value that is meant to be handled once (a navigation, a dialog): the first
 * [getContentIfNotHandled] returns the content, later calls return null. [peekContent] always
 * returns it.
 */
open class Event<out T>(private val content: T) {

    var hasBeenHandled: Boolean = false
        private set

    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    fun peekContent(): T = content
}
