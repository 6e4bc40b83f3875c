package firebase

import com.google.android.gms.tasks.OnSuccessListener

/**
 * Converts a Kotlin lambda to a [OnSuccessListener] consumer.
 */
class SuccessListenerAdapter<T>(private val callback: (T) -> Unit) : OnSuccessListener<T> {

    /**
     * Forwards the result unchanged, so a null result reaches the lambda as null.
     */
    override fun onSuccess(data: T) {
        callback.invoke(data)
    }
}
