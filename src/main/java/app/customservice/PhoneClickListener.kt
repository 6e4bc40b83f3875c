/*
 * On click, hands the phone string to LinkTextClickHandler, using the holder's context.
 */
package app.customservice

import android.view.View
import app.image.LinkTextClickHandler

class PhoneClickListener(
    val phone: String,
    val holder: CustomServiceViewHolder,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        LinkTextClickHandler(phone).execute(holder.context)
    }
}
