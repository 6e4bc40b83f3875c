/*
 * Click listeners: one reports its bound tag to the adapter's onTagClick, the other opens a link
 * with an ACTION_VIEW intent from the holder's context.
 */
package product.tag

import android.content.Intent
import android.net.Uri
import android.view.View
import app.customservice.CustomServiceViewHolder

/** 標籤點擊事件 */
internal class FilterTagClickHandler(private val parent: FilterTagChipAdapter, private val data: FilterTag) : View.OnClickListener {
    override fun onClick(v: View) {
        // Does nothing when onTagClick is null.
        parent.onTagClick?.invoke(data)
    }
}

/** 點擊開啟連結 */
internal class LinkClickHandler(private val holder: CustomServiceViewHolder, private val link: String) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }
}
