/*
 * Row models for the offline payment declaration list; each row carries the view type the adapter
 * uses to choose its layout.
 */
package offlinepay

internal sealed class DeclarationItem(val viewType: Int) {
    class TextItem(
        val title: String,
        val content: String,
        val showDivider: Boolean
    ) : DeclarationItem(viewType = 1)

    class ImageItem(
        val title: String,
        val imageUrl: String,
        val showDivider: Boolean
    ) : DeclarationItem(viewType = 2)

    class HeaderItem(
        viewType: Int,
    ) : DeclarationItem(viewType)
}
