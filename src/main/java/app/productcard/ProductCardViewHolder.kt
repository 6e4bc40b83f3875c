/*
 * Wraps one ProductCardView, exposed as productCard for the adapter's binding.
 */
package app.productcard

import androidx.recyclerview.widget.RecyclerView

class ProductCardViewHolder(val productCard: ProductCardView) : RecyclerView.ViewHolder(productCard)
