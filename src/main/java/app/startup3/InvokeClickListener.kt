/*
 * Dialog click listener that switches on flag: 0 finishes the MainActivity caller, and any other
 * value runs the caller's positive action.
 */
package app.startup3

import android.content.DialogInterface
import com.torlanix.MainActivity
import app.search3.DialogWithPositiveAction

class InvokeClickListener(private val caller: Any, private val flag: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (flag) {
            0 -> (caller as MainActivity).finish()
            else -> (caller as DialogWithPositiveAction).positiveAction.invoke()
        }
    }
}
