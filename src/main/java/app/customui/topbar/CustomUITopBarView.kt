/*
 * A top bar view that fetches header page data for a screen type and lays its sections out in
 * left, right and center rows. Construction gets a shared view model from the context, inflates
 * the layout and starts the fetch. Nothing is drawn until onCreate registers the observer. Each
 * drawn section, when clicked, navigates through a lazily created NavigationHandler, passing the
 * wallet listener set by setWalletItemClickListener, and then records analytics.
 */
package app.customui.topbar

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import analytics.AnalyticsTracker
import app.image.onViewClick
import app.lifecycle.LifecycleConstraintLayout
import app.promotion.StringRes2
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import app.wallet.PageTypeListener
import com.torlanix.data.model.customui.screen.page.section.CustomUIBarIconData
import com.torlanix.data.model.customui.screen.page.section.CustomUISearchBarData
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.data.model.customui.type.CustomUIScreenType
import app.navigation4.CustomUIRepo
import app.navigation4.CustomUIUseCase
import app.navigation4.NavigationHandler
import app.navigation4.SectionViewFactory
import app.navigation4.SectionViewModelFactory

class CustomUITopBarView @JvmOverloads constructor(
    context: Context,
    screenType: CustomUIScreenType = CustomUIScreenType.Home
) : LifecycleConstraintLayout(context, null) {

    /**
     * Lazy initialized render engine (SectionViewFactory) instance.
     */
    private val renderEngineLazy = lazy { SectionViewFactory(context) }

    /**
     * Returns the render engine instance.
     */
    private fun getCustomUIRenderEngine(): SectionViewFactory {
        // The first call builds the factory with this view's context, and later calls reuse that
        // instance.
        return renderEngineLazy.value
    }

    /**
     * Lazy initialized NavigationHandler instance.
     */
    private val navControllerLazy = lazy {
        NavigationHandler(context)
    }

    /**
     * Returns the NavigationHandler instance.
     */
    private fun getNavController(): NavigationHandler {
        return navControllerLazy.value
    }

    val viewModel: CustomUITopBarViewModel
    private val leftContainer: LinearLayout
    private val rightContainer: LinearLayout
    private val centerContainer: LinearLayout

    /**
     * This stays null until setWalletItemClickListener is called.
     */
    private var walletItemClickListener: PageTypeListener? = null

    init {
        // The context itself must implement ViewModelStoreOwner, or construction fails with
        // ClassCastException.
        val vmStoreOwner = context as? ViewModelStoreOwner ?: throw ClassCastException("${CustomUITopBarView::class.java.name}: view context type is not ViewModelStoreOwner")

        val repo = CustomUIRepo(context)
        val useCase = CustomUIUseCase(repo)
        val vmFactory = SectionViewModelFactory(useCase)

        // ViewModelProvider returns an existing view model of this class for the same store owner,
        // so views sharing an owner share one view model and its page data; the factory is used
        // only when none exists.
        viewModel = ViewModelProvider(vmStoreOwner, vmFactory).get(CustomUITopBarViewModel::class.java)

        // Inflation must come before the findViewById calls, because the three containers exist
        // only in the inflated layout.
        View.inflate(context, LayoutIds.custom_ui_top_bar_view, this)
        leftContainer = findViewById(IdResources.left_container)
        rightContainer = findViewById(IdResources.right_container)
        centerContainer = findViewById(IdResources.center_container)

        // The fetch starts during construction, and its result is held in LiveData, so the
        // observer added later in onCreate still receives it.
        viewModel.getPageData(screenType)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        // The observer is tied to the owner's lifecycle, and a null value leaves the current views
        // unchanged.
        viewModel.pageDataLive.observe(owner) {
            if (it != null) {
                val leftList: ArrayList<CustomUISectionWrapper> = ArrayList()
                val rightList: ArrayList<CustomUISectionWrapper> = ArrayList()
                val centerList: ArrayList<CustomUISectionWrapper> = ArrayList()

                val sectionList = it.sections
                // For each id, in layout order, findLast picks the last section with that id and
                // skips ids with no match; left [a, b] over sections [a1(a), b1(b), a2(a)] gives
                // [a2, b1]. A null layoutStructure leaves every list empty.
                it.layoutStructure?.left?.forEach { id ->
                    sectionList.findLast { section -> section.sectionBaseInfo.sectionId == id }
                        ?.let { found -> leftList.add(found) }
                }
                it.layoutStructure?.right?.forEach { id ->
                    sectionList.findLast { section -> section.sectionBaseInfo.sectionId == id }
                        ?.let { found -> rightList.add(found) }
                }
                it.layoutStructure?.center?.forEach { id ->
                    sectionList.findLast { section -> section.sectionBaseInfo.sectionId == id }
                        ?.let { found -> centerList.add(found) }
                }

                // Every container is rendered even when its list is empty, which clears its old
                // views.
                renderSections(leftContainer, leftList)
                renderSections(rightContainer, rightList)
                renderSections(centerContainer, centerList)
            }
        }
    }

    private fun renderSections(
        layout: LinearLayout,
        list: ArrayList<CustomUISectionWrapper>
    ) {
        // Clearing first keeps repeated emissions from stacking duplicate views.
        layout.removeAllViews()
        list.forEach { wrapper ->
            val view: ViewGroup? = getCustomUIRenderEngine().createView(wrapper)

            // A section whose view the factory cannot create (null) is skipped.
            view?.let { group ->
                group.onViewClick { v ->
                    wrapper.sectionBaseInfo.action?.let { action ->
                        getNavController().navigate(
                            action,
                            wrapper.sectionBaseInfo.actionMeta?.url,
                            walletItemClickListener
                        )
                    }
                    // Tracking runs on every click, even when the section has no action to
                    // navigate to.
                    trackSection(wrapper)
                }
                // Zero width with weight 1 splits the row equally, so three sections each take a
                // third.
                layout.addView(group, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
            }
        }
    }

    /**
     * Only icon and search bar sections are tracked, and other section types are ignored.
     */
    fun trackSection(section: CustomUISectionWrapper) {
        when (section) {
            is CustomUIBarIconData -> {
                val navController = getNavController()
                // The handler's analytics name for the action is preferred, with the section's
                // custom name text as the fallback; both may be null.
                val barName =
                    navController.getAnalyticsName(section.action) ?: section.customName?.text
                AnalyticsTracker.getInstance().trackSideBarItemClick(
                    context.getString(StringRes2.fa_top_bar),
                    null,
                    barName,
                    context.getString(StringRes2.fa_home),
                    null,
                    section.sectionBaseInfo.actionMeta?.url
                )
            }
            is CustomUISearchBarData -> {
                // Search bar clicks always report the fixed search bar name and no URL.
                AnalyticsTracker.getInstance().trackSideBarItemClick(
                    context.getString(StringRes2.fa_top_bar),
                    null,
                    context.getString(StringRes2.fa_search_bar),
                    context.getString(StringRes2.fa_home),
                    null,
                    null
                )
            }
        }
    }

    /**
     * The listener is read when a section is clicked, so setting it later also applies to views
     * that were already rendered.
     */
    fun setWalletItemClickListener(listener: PageTypeListener) {
        walletItemClickListener = listener
    }
}
