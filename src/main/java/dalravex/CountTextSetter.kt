/*
 * Writes a nullable count into its TextView as the displayed text.
 */
package dalravex

import android.widget.TextView

class CountTextSetter(private val textView: TextView) : (Int?) -> Unit {

    override fun invoke(count: Int?) {
        textView.text = count.toString()
    }
}
