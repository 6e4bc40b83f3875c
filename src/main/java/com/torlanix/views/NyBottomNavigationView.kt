/*
 * Builds a bottom navigation bar from page data that a view model loads. The view model is taken
 * from the hosting context's ViewModelStore and asked for its initial page at construction. Once
 * the view's lifecycle onCreate attaches an observer, each non-null page is rendered: every
 * section becomes an equally weighted child with a click handler. With the BottomBarCenterPop
 * layout, the middle section's icon is also shown in a separate center image. After each render,
 * the action last saved in shared preferences, home by default, is marked active. The context must
 * be both a ViewModelStoreOwner and an Activity.
 */
package com.torlanix.views

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import analytics.AnalyticsTracker
import app.customui.topbar.BottomNavPageListener
import app.customui.topbar.NavigationClickHandler
import app.customui.topbar.NoOpPicassoCallback
import app.customui.topbar.NyBottomNavigationViewModel
import app.customui.topbar2.NavigationIcon
import app.image.ImageLoader
import app.image.ViewUtils
import app.lifecycle.LifecycleLinearLayout
import app.navigation4.CustomUIRepo
import app.navigation4.CustomUIUseCase
import app.navigation4.NavigationHandler
import app.navigation4.SectionViewFactory
import app.navigation4.SectionViewModelFactory
import app.promotion.StringRes2
import app.startup3.DrawableResources
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import app.wallet.PageTypeListener
import com.torlanix.data.model.customui.CustomUIPageDataWrapper
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.data.model.customui.screen.page.section.CustomUIBarIconData
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.data.model.customui.type.CustomUILayoutType

/**
 * Custom UI based bottom navigation view
 */
class NyBottomNavigationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LifecycleLinearLayout(context, attrs) {

    /**
     * Created on first use in renderPage, and reused to turn each section into a view.
     */
    private val customUIRenderEngine: SectionViewFactory by lazy {
        SectionViewFactory(context)
    }

    val viewModel: NyBottomNavigationViewModel
    private val itemContainer: LinearLayout
    private val centerPopItem: ImageView
    /**
     * Used by trackBarIcon to map an action to its analytics name.
     */
    internal val navController: NavigationHandler by lazy {
        NavigationHandler(context)
    }

    init {
        // The view model is scoped to this owner, so views sharing the owner get the same
        // instance.
        val owner = context as? ViewModelStoreOwner
            ?: throw ClassCastException("${NyBottomNavigationView::class.java.name}: view context type is not ViewModelStoreOwner")
        viewModel =
            ViewModelProvider(
                owner, SectionViewModelFactory(
                    CustomUIUseCase(CustomUIRepo(context))
                )
            )[NyBottomNavigationViewModel::class.java]

        // The layout must be inflated before the two findViewById calls below can find their
        // views.
        inflate(context, LayoutIds.custom_ui_bottom_navigation_view, this)

        itemContainer = findViewById(IdResources.bottom_navigation_view_item_container)
        centerPopItem = findViewById(IdResources.bottom_navigation_view_center_pop_item)

        // Only requests data; nothing is drawn until onCreate starts observing pageData.
        viewModel.loadInitialPage(true)

        (context as Activity).window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
    }

    /**
     * Listener for wallet page clicks
     * */
    var walletClickHandler: BottomNavPageListener? = null

    fun setOnWalletPageClickListener(listener: PageTypeListener) {
        walletClickHandler = BottomNavPageListener(listener, this)
    }

    /**
     * Clears the active state on every NavigationIcon child and ignores other children; if no icon
     * matches the action, none stays active.
     */
    fun setCurrentActionByPage(action: NavigationAction) {

        itemContainer.children.forEach { view ->
            if (view is NavigationIcon) {
                view.setIconActive(false)
            }
        }

        setCurrentActiveIcon(action)
    }

    private fun setCurrentActiveIcon(action: NavigationAction) {
        // Every icon whose action matches is activated, so duplicate actions light up together.
        itemContainer.children.forEach { view ->
            if (view is NavigationIcon && view.getAction() == action) {
                view.setIconActive(true)
            }
        }
    }

    fun renderPage(pageData: CustomUIPageDataWrapper) {

        pageData.pageAttribute?.backgroundColor?.run {
            setBackGroundColor(this)
        }

        val sections = pageData.sections
        val layoutType = pageData.layoutType

        // Clearing first keeps repeated page updates from stacking duplicate items.
        itemContainer.removeAllViews()

        // Middle item of an odd-sized list, -1 when there is no center item
        val pivotIndex = when {
            sections.isEmpty() -> -1
            sections.size == 1 -> 0
            // For example, 5 sections give 5 / 2 = 2, the third item; even sizes give -1, which no
            // index matches, so there is no center item.
            sections.size % 2 != 0 -> sections.size / 2
            else -> -1
        }

        // A section for which createView returns null adds no child, but the index still advances,
        // so pivotIndex counts positions in sections, not in the container.
        sections.forEachIndexed { index, section ->

            customUIRenderEngine.createView(section)?.let { view ->

                ViewUtils.setClickListener(view, NavigationClickHandler(section, this))

                // Zero width with weight 1 splits the bar's width equally among the items.
                itemContainer.addView(
                    view, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
                )

                // The center image is used only for a CustomUIBarIconData section with a non-blank
                // normalUrl whose view is a NavigationIcon. The bar item's icon is then reset, and
                // the image gets the same click handler.
                if (index == pivotIndex && layoutType == CustomUILayoutType.BottomBarCenterPop) {
                    val iconUrl = (section as? CustomUIBarIconData)?.customIcon?.normalUrl ?: ""
                    if (!iconUrl.isBlank()) {
                        if (view is NavigationIcon) {
                            view.resetIcon()
                            centerPopItem.visibility = VISIBLE

                            ImageLoader.getInstance(centerPopItem.context)
                                .loadImageWithCallback(
                                    iconUrl,
                                    centerPopItem,
                                    DrawableResources.icon_custom_ui_error,
                                    NoOpPicassoCallback()
                                )
                            ViewUtils.setClickListener(
                                centerPopItem,
                                NavigationClickHandler(section, this)
                            )
                        }
                    }
                }

                // Sets the accessibility label; actions not listed here get an empty description.
                view.contentDescription = when (section.sectionBaseInfo.action) {
                    NavigationAction.NavToHome -> view.context.getString(StringRes2.content_des_bottom_navi_home)
                    NavigationAction.NavToFavorite -> view.context.getString(StringRes2.content_des_bottom_navi_favorite)
                    NavigationAction.NavToShoppingCart -> view.context.getString(StringRes2.content_des_bottom_navi_cart)
                    NavigationAction.NavToSearchPage -> view.context.getString(StringRes2.content_des_bottom_navi_search)
                    NavigationAction.NavToMember -> view.context.getString(StringRes2.content_des_bottom_navi_member)
                    else -> ""
                }
            }
        }

        // Restore the last selected icon, home by default
        val lastSelectAction = context.getSharedPreferences(
            PREFERENCE_BOTTOM_NAVIGATION,
            Context.MODE_PRIVATE
        ).getString(
            PREFERENCE_BOTTOM_NAVIGATION_LAST_SELECTED_ICON,
            NavigationAction.NavToHome.value
        )

        setCurrentActionByPage(NavigationAction.from(lastSelectAction))
    }

    /**
     * Only CustomUIBarIconData sections are tracked. The label comes from navController's
     * analytics name, falls back to the custom name text, and can end up null.
     */
    fun trackBarIcon(iconData: CustomUISectionWrapper) {

        (iconData as? CustomUIBarIconData)?.run {

            val actionResult = navController.getAnalyticsName(action) ?: customName?.text

            AnalyticsTracker.Helper.getInstance()
                .trackSideBarItemClick(
                    context.getString(StringRes2.fa_tab_bar),
                    null,
                    actionResult,
                    context.getString(StringRes2.fa_home),
                    null,
                    sectionBaseInfo.actionMeta?.url
                )
        }
    }

    /**
     * A null color is ignored; Color.parseColor throws IllegalArgumentException for strings it
     * cannot parse.
     */
    fun setBackGroundColor(color: String?) {

        color?.let {
            itemContainer.setBackgroundColor(Color.parseColor(it))
        }
    }

    /**
     * Rebuilt on each access from the current page data, mapping a null action to None; the list
     * is empty before any page has loaded.
     */
    val iconsAction: List<NavigationAction>
        get() {

            val iconsAction = mutableListOf<NavigationAction>()

            viewModel.pageData.value?.sections
                ?.forEach { wrapper ->
                    iconsAction.add(wrapper.sectionBaseInfo.action ?: NavigationAction.None)
                }

            return iconsAction
        }

    companion object {
        /**
         * Preferences file and key for the last selected action; renderPage reads them with home
         * as the default.
         */
        private const val PREFERENCE_BOTTOM_NAVIGATION =
            "BOTTOM_NAVIGATION_PREFERENCE"
        private const val PREFERENCE_BOTTOM_NAVIGATION_LAST_SELECTED_ICON =
            "BOTTOM_NAVIGATION_PREFERENCE_SELECTED_ICON"

        /** Read by app.login.password.NavigationDismissListener (kind 1); the value is unused. */
        const val parametersVersion = 0
    }

    /**
     * Observing with the owner ties page updates to its lifecycle. Each non-null page triggers a
     * full re-render.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        viewModel.pageData.observe(owner) { pageData ->
            pageData?.run {
                renderPage(this)
            }
        }
    }
}
