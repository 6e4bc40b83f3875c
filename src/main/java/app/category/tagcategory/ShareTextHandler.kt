/*
 * Opens a share sheet with the created link as the body and the stored share target's name as the
 * subject. A null link shares nothing.
 */
package app.category.tagcategory

import com.torlanix.category.tagcategory.TagCategoryFragment
import app.share.ShareContent

class ShareTextHandler(
    private val fragment: TagCategoryFragment
) : Function1<String?, Unit> {
    override fun invoke(url: String?) {
        url?.let { shareUrl ->
            ShareContent.ShareContentBuilder().also { builder ->
                builder.body = shareUrl
                builder.subject = fragment.shareable.name
            }.build().share(fragment.activity)
        }
    }
}
