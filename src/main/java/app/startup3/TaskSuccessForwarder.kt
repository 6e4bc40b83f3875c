/*
 * Hands a Play services task's successful result to the wrapped callback unchanged.
 */
package app.startup3

import com.google.android.gms.tasks.OnSuccessListener

class TaskSuccessForwarder(private val callback: (Any?) -> Unit) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        callback.invoke(result)
    }
}
