/*
 * Displays pin, box, chat and Zendesk floating buttons and a bottom dialog of up to six toolbox
 * shortcuts, and passes itself to a member-card presenter as its MemberCardDisplay. Attaching to a
 * window builds a repository from CDN and memory data sources plus the app config, creates the
 * presenter and asks it to load cards; detaching clears it. The MemberCardDisplay callbacks toggle
 * button visibility, fill and open the dialog, start the pin pulse animation or open URLs. While
 * the dialog is open, showCards hides the three floating buttons and hands their earlier
 * visibility to the dismiss listener.
 */
package com.torlanix.floatingtoolbox.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.content.Context
import android.graphics.Typeface
import android.transition.AutoTransition
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.Interpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.ConfigManager
import com.torlanix.utils.AppNavigator
import com.torlanix.utils.NotifyMessageParser
import app.brivanor.card.MemberCardPresenter
import app.brivanor.card.MemberCardPresenterImpl
import app.brivanor.card.MemberCardRepository
import app.brivanor.card.MemberCardDisplay
import app.cms.ClickDispatcher
import app.rx.function.ToolboxCdnDataSource
import app.rx.function.ToolboxMemoryDataSource
import app.ui.toolbox.ActionClickListener
import app.ui.toolbox.DialogClickListener
import app.ui.toolbox.FunctionLongClickListener
import app.ui.toolbox.ToolboxPinLongClickListener
import app.ui.toolbox.ToolboxDialogIconLongClickListener
import app.ui.toolbox.ToolboxActionClickListener
import app.ui.toolbox.ToolboxDismissListener
import app.ui.toolbox.ToolboxTextClickListener
import app.ui.toolbox.VerifyCodeClickListener
import app.modules.ModuleHolder
import app.ui.AppUtils
import app.startup3.DrawableResources
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import app.promotion.StringRes2
import app.startup3.CommonStrings
import app.resource.ids.DrawableRes2
import app.sdkinit.ZendeskSdkManager
import app.salepage3.DimenUtils
import app.salepage3.ThemeColorManager
import app.theme.TintUtils
import toolbox.ToolboxItem as ToolboxItem2
import toolbox.ToolboxItemType
import app.image.ImageLoader
import android.view.LayoutInflater
import app.image.ViewUtils
import zendesk.android.Zendesk
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import kotlin.math.pow

/**
 * Inflates its layout into itself in init, so child lookups and listener setup happen once at
 * construction, while the presenter is created again on each attach.
 */
class FloatingToolbox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), MemberCardDisplay {

    /**
     * Assigned in onAttachedToWindow, with a new instance on every attach; showCardButton and
     * onDetachedFromWindow read it, so they throw UninitializedPropertyAccessException if they run
     * before the first attach.
     */
    lateinit var presenter: MemberCardPresenter

    /**
     * Pause in milliseconds before each scale-up of the pin pulse; duration is the length of every
     * scale-up and of every scale-down after the first.
     */
    private val startDelay = 400L
    private val duration = 200L
    /**
     * Pulse range: the pin shrinks to 77% of its size and grows back to full size.
     */
    private val shrinkScale = 0.77f
    private val maxScale = 1.0f
    /**
     * Number of scale-up rounds in the pulse; with 3 the pin grows three times and shrinks four
     * times, the first shrink being instant.
     */
    val repeatCount = 3

    /**
     * Resource ids of the six dialog rows as (group, icon, name); row order is the index used to
     * match toolboxItems in showCards, so the dialog shows at most six items.
     */
    private val dialogItemIds = listOf(
        Triple(IdResources.floating_toolbox_dialog_group_1, IdResources.floating_toolbox_dialog_icon_1, IdResources.floating_toolbox_dialog_name_1),
        Triple(IdResources.floating_toolbox_dialog_group_2, IdResources.floating_toolbox_dialog_icon_2, IdResources.floating_toolbox_dialog_name_2),
        Triple(IdResources.floating_toolbox_dialog_group_3, IdResources.floating_toolbox_dialog_icon_3, IdResources.floating_toolbox_dialog_name_3),
        Triple(IdResources.floating_toolbox_dialog_group_4, IdResources.floating_toolbox_dialog_icon_4, IdResources.floating_toolbox_dialog_name_4),
        Triple(IdResources.floating_toolbox_dialog_group_5, IdResources.floating_toolbox_dialog_icon_5, IdResources.floating_toolbox_dialog_name_5),
        Triple(IdResources.floating_toolbox_dialog_group_6, IdResources.floating_toolbox_dialog_icon_6, IdResources.floating_toolbox_dialog_name_6)
    )

    /**
     * Chat, box and pin buttons start GONE in init and change only through the display callbacks
     * and showCards.
     */
    internal val chatButton: ImageView
    internal val boxButton: ImageView
    internal val pinButton: ImageView
    /**
     * Its visibility is left as inflated in init and changes only through showZendeskButton and
     * hideZendeskButton.
     */
    private val zendeskButton: ImageView
    /**
     * Built once in init around the dialog layout; showCards reuses it and replaces its dismiss
     * listener each time.
     */
    internal lateinit var toolboxDialog: AlertDialog
    /**
     * Views for each row of dialogItemIds in the same order, found in the dialog layout rather
     * than in this widget.
     */
    private lateinit var dialogItems: List<Triple<Group, ImageView, TextView>>

    init {
        // attachToRoot is true, so the layout's children are added to this view and v is this same
        // container.
        val v = LayoutInflater.from(context).inflate(LayoutIds.layout_floating_toolbox, this, true)
        val constraintSet = ConstraintSet()
        constraintSet.clone(this)
        val autoTransition = AutoTransition()
        autoTransition.setDuration(100)

        pinButton = v.findViewById(IdResources.floating_toolbox_pin)
        pinButton.setOnClickListener(ClickDispatcher(this, 1))
        pinButton.visibility = View.GONE

        chatButton = v.findViewById(IdResources.floating_toolbox_chat)
        chatButton.setOnClickListener(ActionClickListener(context, 0))
        chatButton.visibility = View.GONE
        TintUtils.tintViewBackground(ThemeColorManager.getInstance().mainThemeColor, chatButton, ThemeColorManager.getInstance().mainThemeColor)

        boxButton = v.findViewById(IdResources.floating_toolbox_box)
        boxButton.setOnClickListener(ToolboxActionClickListener(this, 0))
        boxButton.visibility = View.GONE

        zendeskButton = v.findViewById(IdResources.floating_toolbox_zendesk)
        zendeskButton.setOnClickListener(VerifyCodeClickListener(context, 0))

        // Inflated with a null parent because it becomes the AlertDialog's content, not a child of
        // this layout.
        val dialogView = LayoutInflater.from(this.context).inflate(LayoutIds.layout_floating_toolbox_dialog, null)

        dialogItems = dialogItemIds.map { (group, icon, name) ->
            val groupItem = dialogView.findViewById<Group>(group)
            val iconItem = dialogView.findViewById<ImageView>(icon)
            val nameItem = dialogView.findViewById<TextView>(name)

            Triple(groupItem, iconItem, nameItem)
        }

        toolboxDialog = AlertDialog.Builder(this.context).setView(dialogView).create()

        val closeButton = dialogView.findViewById<TextView>(IdResources.floating_toolbox_dialog_close)
        closeButton.text = closeButton.context.getText(CommonStrings.ico_close)
        // Loads the icon font from assets on each construction; Typeface.createFromAsset throws if
        // the asset is missing.
        closeButton.setTypeface(closeButton.context?.let { Typeface.createFromAsset(it.assets, "fonts/icon_font.ttf") })
        closeButton.setOnClickListener(DialogClickListener(this, 0))

        // Anchors the dialog to the bottom of the screen with a transparent window background, so
        // only the dialog layout's own drawing shows.
        toolboxDialog.window?.apply {
            attributes = attributes?.apply {
                gravity = Gravity.BOTTOM
                // Bitwise AND keeps FLAG_DIM_BEHIND only if it was already set and clears every
                // other window flag.
                flags = flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND
            }
            setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    /**
     * Loading hides the pin button; it becomes visible again only through showCardButton.
     */
    override fun showLoading() {
        pinButton.visibility = View.GONE
    }

    /**
     * Fills rows by index: item i goes to row i, rows with no item become GONE, and items past the
     * sixth are ignored. For three items, rows 1 to 3 show and rows 4 to 6 are hidden.
     */
    override fun showCards(toolboxItems: ArrayList<ToolboxItem2>) {
        dialogItems.forEachIndexed { index, (groupItem, iconItem, nameItem) ->
            val rowItem = toolboxItems.getOrNull(index)
            if (rowItem != null) {
                val imageUrl = rowItem.imageUrlMobile
                val type = rowItem.itemType
                setIconImage(iconItem, type, imageUrl)
                nameItem.text = getItemName(type, rowItem.customName)
                groupItem.visibility = View.VISIBLE
                // Each click listener receives the item, its name view and its row index.
                iconItem.setOnClickListener(ToolboxTextClickListener(this, rowItem, nameItem, index))
            } else {
                groupItem.visibility = View.GONE
            }
        }
        // Visibility is read before the buttons are hidden below, so the dismiss listener receives
        // the state they had when the dialog opened.
        val pinStatus = pinButton.visibility == View.VISIBLE
        val boxStatus = boxButton.visibility == View.VISIBLE
        val chatStatus = chatButton.visibility == View.VISIBLE
        toolboxDialog.setOnDismissListener(ToolboxDismissListener(this, pinStatus, boxStatus, chatStatus))

        pinButton.visibility = View.GONE
        boxButton.visibility = View.GONE
        chatButton.visibility = View.GONE

        toolboxDialog.show()
    }

    /**
     * Only hides the box button; showMultipleCardsHint shows it again.
     */
    override fun showEmptyState() {
        boxButton.visibility = View.GONE
    }

    /**
     * Only makes chatButton visible; hideLocationHint hides it again.
     */
    override fun showLocationHintBelow() {
        chatButton.visibility = View.VISIBLE
    }

    override fun hideLocationHint() {
        chatButton.visibility = View.GONE
    }

    override fun showZendeskButton() {
        zendeskButton.visibility = View.VISIBLE
    }

    override fun hideZendeskButton() {
        zendeskButton.visibility = View.GONE
    }

    /**
     * The pin first goes VISIBLE; with a custom card it turns INVISIBLE, is resized to 60 by 60 dp
     * and pulsed, and the instant first shrink in createFloatAnimator reveals it already at 0.77
     * scale.
     */
    override fun showCardButton(type: ToolboxItemType, imageUrlMobile: String) {
        pinButton.visibility = View.VISIBLE
        if (presenter.hasCustomCard()) {
            pinButton.visibility = View.INVISIBLE
            // The cast needs ConstraintLayout.LayoutParams, which the pin has because it was
            // inflated into this layout.
            pinButton.layoutParams = (pinButton.layoutParams as LayoutParams).apply {
                width = DimenUtils.dpToPx(60f, pinButton.resources.displayMetrics)
                height = DimenUtils.dpToPx(60f, pinButton.resources.displayMetrics)
            }
            // The set only starts the two scale-down animators, one per axis; every later round is
            // chained through their listeners, so each axis keeps its own counter.
            AnimatorSet().run {
                playTogether(
                    createFloatAnimator(pinButton, View.SCALE_X.name),
                    createFloatAnimator(pinButton, View.SCALE_Y.name)
                )
                start()
            }
        }
        // The icon is set whether or not the pulse runs.
        setIconImage(pinButton, type, imageUrlMobile)
    }

    override fun showMultipleCardsHint() {
        boxButton.visibility = View.VISIBLE
    }

    /**
     * Builds a fresh repository and presenter on every attach and starts loading at once;
     * checkNotNull throws IllegalStateException if AppConfig returns no instance.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val config = ConfigManager.getThemeId().let { themeId ->
            ToolboxCdnDataSource(themeId).let { cdn ->
                ToolboxMemoryDataSource().let { memory ->
                    AppConfig.getInstance().let { appConfig ->
                        checkNotNull(appConfig)
                        MemberCardRepository(cdn, memory, appConfig)
                    }
                }
            }
        }
        presenter = MemberCardPresenterImpl(config, this)
        presenter.loadCards()
    }

    /**
     * Clears the presenter built by the matching attach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.clear()
    }

    /**
     * Decodes the URL once and keeps the raw text if decoding fails, then tries a registered
     * route, then a ref URL through AppUtils, and otherwise opens it as a web page. For example
     * a%20b becomes a b, while a malformed escape such as %zz throws IllegalArgumentException and
     * the raw value is used.
     */
    override fun openUrl(urlValue: String) {
        var url = urlValue
        try {
            url = URLDecoder.decode(url, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            Log.e("FloatingToolbox", "Url decode error: $e", e)
        } catch (e: IllegalArgumentException) {
            Log.e("FloatingToolbox", "Url decode error: $e", e)
        }

        // Nothing is opened for an empty URL.
        if (url.isEmpty()) return

        // A route from the module registry takes precedence over both web paths; a null registry
        // or no matching route falls through to them.
        val navi = ModuleHolder.registry?.resolveUrlRoute(url)
        if (navi != null) {
            val context = this.context
            navi.navigate(context)
            return
        }

        // Ref URLs get the Activity from ViewUtils as is, while other URLs fall back to this
        // view's context when no Activity is found.
        if (NotifyMessageParser.isRefUrl(url)) {
            AppUtils.openUrl(ViewUtils.getActivity(this), url)
        } else
            AppNavigator.openWebUrl(ViewUtils.getActivity(this) ?: context, url, false)
    }

    /**
     * Built-in item types get fixed localized names; any other type uses customName, or the
     * empty-name string when that is null, so the result is never null in practice.
     */
    fun getItemName(itemType: ToolboxItemType, customName: String?): String? {
        return when (itemType) {
            ToolboxItemType.INSTAGRAM -> context.getString(StringRes2.floating_toolbox_name_instagram)
            ToolboxItemType.LINE -> context.getString(StringRes2.floating_toolbox_name_line)
            ToolboxItemType.FACEBOOK -> context.getString(StringRes2.floating_toolbox_name_facebook)
            ToolboxItemType.FB_MESSENGER -> context.getString(StringRes2.floating_toolbox_name_messeger)
            ToolboxItemType.COUPON -> context.getString(StringRes2.floating_toolbox_name_coupon)
            ToolboxItemType.STORE_INFO -> context.getString(StringRes2.floating_toolbox_name_store_info)
            else -> customName
                ?: context.getString(StringRes2.floating_toolbox_name_empty)
        }
    }

    /**
     * Returns the first scale-down animator of a self-repeating shrink and grow loop on one
     * property, and is called once per axis. It also sets the view's right margin to 16 dp and its
     * bottom margin to 4 dp.
     */
    fun createFloatAnimator(view: ImageView, propertyName: String): ObjectAnimator {
        val layoutParams = view.layoutParams as LayoutParams
        layoutParams.setMargins(
            0,
            0,
            DimenUtils.dpToPx(16f, view.resources.displayMetrics),
            DimenUtils.dpToPx(4f, view.resources.displayMetrics)
        )

        val scaleUp = maxScale
        val scaleDown = shrinkScale

        // The property is named by string, so ObjectAnimator finds the setter by name;
        // View.SCALE_X.name gives scaleX.
        val scaleDownAnim = ObjectAnimator.ofFloat(view, propertyName, scaleUp, scaleDown)
        val scaleUpAnim = ObjectAnimator.ofFloat(view, propertyName, scaleDown, scaleUp)
        // Each animator restarts the other; the loop stops after repeatCount rounds
        var counter = 0

        // counter is still 0 when this runs, so the first shrink always has zero duration and
        // snaps the view to shrinkScale at once; later rounds use duration, which the scale-up
        // listener sets before restarting it.
        scaleDownAnim.duration = if (counter == 0) 0L else duration
        scaleDownAnim.interpolator = OvershootInterpolator()
        scaleDownAnim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Trace with repeatCount 3: shrinks ending at counters 0, 1 and 2 each start a
                // grow and raise the counter, and the shrink ending at 3 starts nothing, so the
                // loop stops with the view at 0.77.
                if (counter < repeatCount) {
                    // The first shrink is instant, so making the view visible here shows it
                    // already at shrinkScale.
                    if (counter == 0) {
                        view.visibility = View.VISIBLE
                    }
                    scaleUpAnim.start()
                    counter++
                }
            }
        })

        scaleUpAnim.duration = duration
        // Each grow waits 400 ms and runs 200 ms, and the following shrink runs 200 ms, so every
        // round after the first takes about 800 ms.
        scaleUpAnim.startDelay = startDelay
        scaleUpAnim.interpolator = OvershootInterpolator()
        scaleUpAnim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Sets the real duration before each restart, replacing the zero used for the
                // first shrink.
                scaleDownAnim.duration = duration
                scaleDownAnim.start()
            }
        })

        return scaleDownAnim
    }

    /**
     * One listener serves the box button, the pin button and all six dialog icons, and it returns
     * true to consume the long click; chat and Zendesk buttons get none.
     */
    fun setHiddenLongClickListener(listener: () -> Unit) {
        val function: (View) -> Boolean = { _ ->
            listener.invoke()
            true
        }
        boxButton.setOnLongClickListener(FunctionLongClickListener(function))
        pinButton.setOnLongClickListener(ToolboxPinLongClickListener(function))
        dialogItems.map {
            it.second
        }.forEach { imageView ->
            imageView.setOnLongClickListener(ToolboxDialogIconLongClickListener(function))
        }
    }

    // Ease-out curve that overshoots past the end value before settling back
    class OvershootInterpolator : Interpolator {
        /**
         * Returns 0 at f=0 and 1 at f=1 and rises above 1 in between; at f=0.5, f2=-0.5 gives
         * about 0.662 + 0.425 = 1.088.
         */
        override fun getInterpolation(f: Float): Float {
            val f2 = f - 1.0
            val cubic = f2.pow(3.0) * (1.0 + 1.70158) + 1.0
            return (f2.pow(2.0) * 1.70158 + cubic).toFloat()
        }
    }

    companion object {

        /**
         * Opens Zendesk messaging only when ZendeskSdkManager reports it enabled; otherwise
         * nothing happens.
         */
        @JvmStatic
        fun showZendeskMessaging(context: Context) {
            if (ZendeskSdkManager.isEnabled) {
                Zendesk.instance.messaging.showMessaging(context)
            }
        }

        /**
         * Shared by dialog rows and the pin button. Built-in types use bundled drawables and
         * ignore imageUrl; other types load imageUrl with a loading placeholder, show the empty
         * icon when it is null, and leave the view unchanged when it is empty.
         */
        @JvmStatic
        fun setIconImage(iconImage: ImageView, toolboxItemType: ToolboxItemType, imageUrl: String?) {
            when (toolboxItemType) {
                ToolboxItemType.INSTAGRAM -> {
                    iconImage.setImageResource(DrawableResources.icon_floatingtoolbox_instagram)
                }
                ToolboxItemType.LINE -> {
                    iconImage.setImageResource(DrawableResources.icon_floatingtoolbox_line)
                }
                ToolboxItemType.FACEBOOK -> {
                    iconImage.setImageResource(DrawableResources.icon_floatingtoolbox_fb)
                }
                ToolboxItemType.FB_MESSENGER -> {
                    iconImage.setImageResource(DrawableResources.icon_floatingtoolbox_messenger)
                }
                ToolboxItemType.COUPON -> {
                    iconImage.setImageResource(DrawableResources.icon_floatingtoolbox_coupon)
                }
                ToolboxItemType.STORE_INFO -> {
                    iconImage.setImageResource(DrawableResources.icon_floatingtoolbox_storeinfo)
                }
                else -> {
                    if (imageUrl != null) {
                        val imageLoader = ImageLoader.getInstance(iconImage.context)
                        if ("" != imageUrl) {
                            val request = imageLoader.createRequest(DrawableRes2.icon_floatingtoolbox_loading, imageUrl, false)
                            request.into(iconImage, null)
                        }
                    } else {
                        iconImage.setImageResource(DrawableResources.icon_floatingtoolbox_empty)
                    }
                }
            }
        }
    }
}
