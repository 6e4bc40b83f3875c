package app.clicks

import android.transition.Transition

/**
 * Listens to the expand transition of a designated-promotion row: once the rows have been
 * animated in (or the animation was cut short), the row asks for a new layout so the list
 * measures it at its expanded height.
 */
class TransitionListener(private val holder: DesignatePromotionViewHolder) : Transition.TransitionListener {

    override fun onTransitionStart(transition: Transition) {}

    override fun onTransitionEnd(transition: Transition) {
        transition.removeListener(this)
        holder.itemView.requestLayout()
    }

    override fun onTransitionCancel(transition: Transition) {
        onTransitionEnd(transition)
    }

    override fun onTransitionPause(transition: Transition) {}

    override fun onTransitionResume(transition: Transition) {}
}
