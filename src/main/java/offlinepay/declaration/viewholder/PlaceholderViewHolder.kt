package offlinepay.declaration.viewholder

import android.view.View

/**
 * Placeholder view holder that binds no content
 *
 * @param view - itemView is provided by super [RecyclerView.ViewHolder]
 */
internal class PlaceholderViewHolder(view: View) : DeclarationViewHolder(view)
