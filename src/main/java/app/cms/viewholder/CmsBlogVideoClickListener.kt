/*
 * Forwards a video click to the holder's YouTube listener only while the adult censor filter is
 * off; otherwise the click is ignored.
 */
package app.cms.viewholder

import android.view.View
import app.cms.data.BlogItem
import app.location.AdultCensorSettings

class CmsBlogVideoClickListener(val target: CmsBlogViewHolder, val blogItem: BlogItem) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!AdultCensorSettings.instance.isFilterActive()) {
            target.youtubeClickListener.onStaffItemClick(blogItem)
        }
    }
}
