/*
 * Swaps one container between a collapsed chip row and a lazily built expanded chip panel, and
 * fades a scrim in while the panel is expanded. The expand listener set in init fades the scrim in
 * and puts expandView in the container under a short transition. It then rebinds chipSelector to
 * the panel's chips and scrolls to the selected one. collapse() reverses these steps and hides the
 * scrim once its fade ends. alphaAnimator is the shared guard, because expand taps and scrim
 * clicks act only when no fade is running.
 */
package app.category2

import android.animation.ObjectAnimator
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.salepage3.dpToPx
import com.torlanix.base.views.custom.ScrimView

class ExpandCollapseController(
    val container: LinearLayout,
    val scrimView: ScrimView,
    val collapseView: BaseSubCategoryLayout
) {
    var expanded = false
    /**
     * Holds the latest scrim fade. It stays null until the first expand, so a scrim click before
     * then is ignored.
     */
    var alphaAnimator: ObjectAnimator? = null
    val chipSelector = ChipListAdapter()

    var onVisibilityChanged: ((Boolean) -> Unit)? = null

    val expandView: SubCategoryExpandView by lazy {
        SubCategoryExpandView(container.context).apply {
            setOnCollapseListener { collapse() }
            layoutParams =
                ViewGroup.MarginLayoutParams(layoutParams).also {
                    it.marginEnd = 0f.dpToPx(context.resources.displayMetrics)
                }
        }
    }

    init {
        chipSelector.chips = emptyList()

        collapseView.setOnExpandListener {
            expanded = true

            // A fade that is still running means the tap came mid-animation, so the tap is
            // ignored. expanded is set to true even in that case.
            if (alphaAnimator == null || !alphaAnimator!!.isRunning) {
                scrimView.alpha = 0f

                scrimView.visibility = View.VISIBLE

                alphaAnimator = ObjectAnimator.ofFloat(scrimView, "alpha", 1f)
                    .setDuration(100L)
                alphaAnimator?.start()
                runWithTransition {
                    container.removeAllViews()
                    container.addView(expandView)
                }

                chipSelector.bindChipGroup(expandView.chipGroup)
                val selectedIndex = chipSelector.findSelectedIndex()
                // Posted so the chips are laid out and each chip's top is known before the scroll.
                expandView.chipGroup.post {
                    SubCategoryExpandView.scrollToChip(expandView, selectedIndex)
                }
            }
        }

        collapseView.layoutParams =
            ViewGroup.MarginLayoutParams(collapseView.layoutParams).also {
                it.marginEnd = 0f.dpToPx(collapseView.context.resources.displayMetrics)
            }

        container.removeAllViews()
        container.addView(collapseView)
        // If the collapsed row gives no chip group, chipSelector stays bound to whatever group it
        // had before.
        collapseView.getChipGroup()?.let {
            chipSelector.bindChipGroup(it)
        }
        chipSelector.colorEnabled = false
        scrimView.setOnClickListener {
            if (alphaAnimator != null && !alphaAnimator!!.isRunning) {
                collapse()
            }
        }
    }

    fun runWithTransition(action: () -> Unit) {
        // The transition runs on the container's parent so the container's own resize also
        // animates. With no ViewGroup parent, the action runs without animation.
        val root = container.parent as? ViewGroup
        if (root != null) {
            val transition = AutoTransition().apply {
                duration = 100L
            }
            TransitionManager.beginDelayedTransition(root, transition)
            action()
            TransitionManager.endTransitions(container)
        } else {
            action()
        }
    }

    fun collapse() {
        expanded = false
        alphaAnimator = ObjectAnimator.ofFloat(scrimView, "alpha", 0f)
            .setDuration(100L)
        alphaAnimator!!.addListener(HideScrimListener(scrimView))
        alphaAnimator!!.start()
        runWithTransition {
            container.removeAllViews()
            container.addView(collapseView)
        }

        collapseView.getChipGroup()?.let {
            chipSelector.bindChipGroup(it)
        }
    }
}
