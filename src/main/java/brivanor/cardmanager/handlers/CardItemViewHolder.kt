package brivanor.cardmanager.handlers

import android.view.View

/**
 * Holder of a card list row with nothing to bind, such as the empty footer spacer.
 */
class CardItemViewHolder(view: View) : MemberCardViewHolder(view)
