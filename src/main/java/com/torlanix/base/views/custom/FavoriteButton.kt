/*
 * Heart toggle view that stacks an outline icon and a filled icon in a FrameLayout and animates
 * between them. A click calls toggleFavorite, which flips the local flag, plays the matching
 * animation and launches an add or remove job on a main-thread scope whose failures show a toast
 * through ErrorHandler. The button itself is the AnimatorSet listener, and animationState tells
 * the start and end callbacks which icon should stay visible. setFavorite reads the starting state
 * from FavoriteStore and must be called to bind an item id before toggling.
 */
package com.torlanix.base.views.custom

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import app.image.ViewUtils
import app.location.FavoriteStore
import app.resource.ids.StringRes
import app.resources.ResourceProviderHolder
import app.salepage3.ThemeColorKey
import app.salepage3.ThemeColorManager
import app.text.addFavoriteJob
import app.text.removeFavoriteJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FavoriteButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), Animator.AnimatorListener {

    private var itemId: Int = 0
    private var animationState: Int = 0
    internal var itemName: String? = null
    internal var price: Double = 0.0
    internal var category: String? = null
    internal var brand: String? = null
    private var isFavorite: Boolean = false
    internal var from: String? = null
    internal var viewType: String? = null
    private val job: Job = Job()
    /**
     * Coroutines from this scope run on the main thread and are all children of job.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + job)
    private val exceptionHandler = ErrorHandler(CoroutineExceptionHandler, context)

    // outline
    private val ivFavoriteOutline: IconTextView
    // fill
    private val ivFavoriteFill: IconTextView
    /**
     * Replaced on every animateToState call; this initial set only serves the isRunning checks
     * before the first animation.
     */
    private var animatorSet: AnimatorSet? = AnimatorSet().apply { addListener(this@FavoriteButton) }
    internal val favoriteStore = FavoriteStore(context)

    /**
     * State 0 plays the favorite animation; any other value plays the unfavorite animation. Each
     * child runs for 600 ms.
     */
    private fun setAnimation(state: Int) {
        animationState = state
        val icon = ivFavoriteFill
        if (state == INITIAL_STATE) {
            animatorSet?.duration = 600
            animatorSet?.interpolator = DecelerateInterpolator()
            val animatorScaleX = ObjectAnimator.ofFloat(this, "ScaleX", 0.8f, 1.2f, 1f)
            val animatorScaleY = ObjectAnimator.ofFloat(this, "ScaleY", 0.8f, 1.2f, 1f)
            animatorScaleX.interpolator = AnticipateOvershootInterpolator()
            animatorScaleY.interpolator = AnticipateOvershootInterpolator()
            // The fill stays transparent for the first half, then fades in while the whole button
            // dips to 0.8, swells to 1.2 and settles at 1.
            animatorSet?.playTogether(
                ObjectAnimator.ofFloat(icon, "alpha", 0.0f, 0.0f, 1.0f),
                ObjectAnimator.ofFloat(icon, "ScaleX", 1f, 1f, 1f),
                ObjectAnimator.ofFloat(icon, "ScaleY", 1f, 1f, 1f),
                animatorScaleX,
                animatorScaleY
            )
        } else {
            animatorSet?.duration = 600
            animatorSet?.interpolator = DecelerateInterpolator()
            // Shrinks and fades the fill to nothing while the outline fades in; the button's own
            // scale is held at 1.
            animatorSet?.playTogether(
                ObjectAnimator.ofFloat(icon, "alpha", 1.0f, 0.0f),
                ObjectAnimator.ofFloat(icon, "ScaleX", 1f, 0.0f),
                ObjectAnimator.ofFloat(icon, "ScaleY", 1f, 0.0f),
                ObjectAnimator.ofFloat(ivFavoriteOutline, "alpha", 0.0f, 1f),
                ObjectAnimator.ofFloat(this, "ScaleX", 1f, 1f),
                ObjectAnimator.ofFloat(this, "ScaleY", 1f, 1f)
            )
        }
    }

    fun toggleFavorite() {
        // Taps during a running animation are dropped, so the flag, the icons and the launched job
        // stay in step.
        if (animatorSet?.isRunning == true) {
            return
        }
        isFavorite = !isFavorite
        animateToState(isFavorite)
        // Copies the id so the coroutine uses the item bound at tap time even if setFavorite
        // rebinds the view before it runs.
        val itemId1 = itemId
        if (isFavorite) {
            scope.launch(exceptionHandler) { addFavoriteJob(itemId1, this@FavoriteButton) }
        } else {
            scope.launch(exceptionHandler) { removeFavoriteJob(itemId1, this@FavoriteButton) }
        }
    }

    /**
     * Sets the final look with no animation; the favorite branch restores the fill's scale to 1
     * because the unfavorite animation leaves it at 0.
     */
    fun updateIcons(isFavoriteUpdate: Boolean) {
        val fav = ivFavoriteOutline
        val favFill = ivFavoriteFill
        if (isFavoriteUpdate) {
            fav.visibility = View.GONE
            favFill.visibility = View.VISIBLE
            favFill.scaleX = 1f
            favFill.scaleY = 1f
            fav.alpha = 0f
            favFill.alpha = 1f
        } else {
            favFill.visibility = View.GONE
            fav.visibility = View.VISIBLE
            favFill.alpha = 0f
            fav.alpha = 1f
        }
    }

    fun animateToState(newState: Boolean) {
        if (animatorSet?.isRunning == true) {
            return
        }
        // playTogether adds to a set's existing children, so a fresh set keeps animators from an
        // earlier call from playing again.
        animatorSet = AnimatorSet().apply { addListener(this@FavoriteButton) }
        if (newState) {
            setAnimation(INITIAL_STATE)
            animatorSet?.start()
        } else {
            setAnimation(1)
            animatorSet?.start()
        }
    }

    fun setFavorite(itemId: Int, animate: Boolean) {
        this.itemId = itemId
        // An item counts as favorite when the store's prefs hold its id as a key, e.g. id 42 looks
        // up "42".
        isFavorite = favoriteStore.prefs.contains(itemId.toString())
        // Only a favorite item gets the fill-in animation; a non-favorite one just shows the
        // outline.
        if (animate) {
            if (isFavorite) {
                animateToState(isFavorite)
            } else {
                updateIcons(isFavorite)
            }
        } else {
            updateIcons(isFavorite)
        }
    }

    fun setItemInfo(itemName: String, price: Double, category: String?, brand: String?) {
        this.itemName = itemName
        this.price = price
        this.category = category
        this.brand = brand
    }

    fun setFrom(from: String) {
        this.from = from
    }

    /**
     * Overrides the pixel size read from the textSize attribute for both icons.
     */
    fun setIconSizeDp(sizeDp: Int) {
        ivFavoriteOutline.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDp.toFloat())
        ivFavoriteFill.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDp.toFloat())
    }

    fun setOnExternalClickListener(listener: OnExternalClickListener) {
    }

    fun setViewType(viewType: String) {
        this.viewType = viewType
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    /**
     * Leaves only the end-state icon visible: fill for state 0, outline otherwise.
     */
    override fun onAnimationEnd(animation: Animator) {
        val state1 = animationState
        val fav1 = ivFavoriteOutline
        val favFill1 = ivFavoriteFill
        if (state1 == 0) {
            favFill1.visibility = View.VISIBLE
            fav1.visibility = View.GONE
        } else {
            favFill1.visibility = View.GONE
            fav1.visibility = View.VISIBLE
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    /**
     * Both icons are shown while animating so the fading fill and outline can cross over.
     */
    override fun onAnimationStart(animation: Animator) {
        val state1 = animationState
        val fav1 = ivFavoriteOutline
        val favFill1 = ivFavoriteFill
        if (state1 == 0) {
            favFill1.visibility = VISIBLE
            fav1.visibility = VISIBLE
        } else {
            favFill1.visibility = VISIBLE
            fav1.visibility = VISIBLE
        }
    }

    interface OnExternalClickListener

    companion object {
        private const val INITIAL_STATE = 0
    }

    /**
     * Runs after the property initializers above, so the icons are assigned here before any method
     * can reach them.
     */
    init {
        ViewUtils.setOnClick(this) {
            toggleFavorite()
        }
        val a = context.obtainStyledAttributes(
            attrs,
            intArrayOf(android.R.attr.textSize)
        )
        // Falls back to -1 when the layout sets no textSize.
        val textSize = a.getDimensionPixelSize(0, -1)
        a.recycle()
        ivFavoriteOutline = IconTextView(context).apply {
            setText(StringRes.ico_heart)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
            gravity = Gravity.CENTER
            visibility = VISIBLE
        }
        ivFavoriteFill = IconTextView(context).apply {
            setText(StringRes.ico_heart_fill)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
            gravity = Gravity.CENTER
            visibility = GONE
        }
        addView(ivFavoriteOutline)
        // The fill is added last, so it draws above the outline.
        addView(ivFavoriteFill)

        val themeColorManager: ThemeColorManager = ThemeColorManager.getInstance()
        // The filled heart's color comes from the primaryHeartBtnBgColor theme key and the
        // outline's from secondHeartBtnBgColor, each passed a resource color and a cms color to
        // resolveColor.
        var defaultResId: Int = ResourceProviderHolder.getInstance().provider.getResources().getColor(app.resource.ids.ColorRes.btn_item_fav_selected)
        val colorKey1: String = ThemeColorKey.primaryHeartBtnBgColor.name
        val colorFav: Int = themeColorManager.resolveColor(defaultResId, app.resource.ids.ColorRes.cms_color_regularRed, colorKey1)

        defaultResId = ResourceProviderHolder.getInstance().provider.getResources().getColor(app.resource.ids.ColorRes.btn_item_fav)
        val colorKey2: String = ThemeColorKey.secondHeartBtnBgColor.name
        val colorUnFav: Int = themeColorManager.resolveColor(defaultResId, app.resource.ids.ColorRes.cms_color_black, colorKey2)

        ivFavoriteFill.setTextColor(colorFav)
        ivFavoriteOutline.setTextColor(colorUnFav)
    }
}
