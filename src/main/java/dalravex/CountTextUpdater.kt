/*
 * Shows a nullable count in its TextView via count.toString().
 */
package dalravex

import android.widget.TextView

class CountTextUpdater(private val textView: TextView) : (Int?) -> Unit {

    override fun invoke(count: Int?) {
        textView.text = count.toString()
    }
}
