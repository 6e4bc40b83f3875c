package com.torlanix.sidebar.newsidebar

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import app.lifecycle.LifecycleConstraintLayout
import app.navigation4.CustomUIRepo
import app.navigation4.CustomUIUseCase
import app.navigation4.NavigationHandler
import app.navigation4.SectionViewFactory
import app.navigation4.SectionViewModelFactory
import app.promotion.StringRes2
import app.search3.CouponActionClickListener
import app.wallet.PageTypeListener
import com.torlanix.data.model.customui.screen.page.section.CustomUIBarIconData
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import kotlinx.coroutines.launch
import sidebar2.FrequentlyUsedViewModel
import sidebar2.getPageDataContinuation

/**
 * The side bar's frequently-used block: one row of custom UI sections (SideBar screen,
 * FrequentlyUsed page), each opening its navigation action when tapped.
 */
class FrequentlyUsedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LifecycleConstraintLayout(context, attrs) {

    private val renderEngine by lazy { SectionViewFactory(context) }

    private val navController by lazy { NavigationHandler(context) }

    private val viewModel: FrequentlyUsedViewModel

    private val container: LinearLayout = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
    }

    private var walletItemClickListener: PageTypeListener? = null

    init {
        val vmStoreOwner = context as? ViewModelStoreOwner
            ?: throw ClassCastException("${FrequentlyUsedView::class.java.name}: view context type is not ViewModelStoreOwner")
        viewModel = ViewModelProvider(vmStoreOwner, SectionViewModelFactory(CustomUIUseCase(CustomUIRepo(context))))
            .get(FrequentlyUsedViewModel::class.java)

        addView(container, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        // The load starts at construction; results are drawn once onCreate observes them.
        viewModel.viewModelScope.launch {
            getPageDataContinuation(true, viewModel)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        viewModel.pageData.observe(owner) { page ->
            if (page != null) {
                renderSections(page.sections)
            }
        }
    }

    private fun renderSections(sections: List<CustomUISectionWrapper>) {
        // Each update replaces the row rather than appending to it.
        container.removeAllViews()
        sections.forEach { wrapper ->
            val view: ViewGroup = renderEngine.createView(wrapper) ?: return@forEach
            view.setOnClickListener(CouponActionClickListener(1, this, wrapper))
            // Every section takes an equal share of the row.
            container.addView(view, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    private fun trackSection(section: CustomUISectionWrapper) {
        if (section is CustomUIBarIconData) {
            val barName = navController.getAnalyticsName(section.action) ?: section.customName?.text
            AnalyticsTracker.getInstance().trackSideBarItemClick(
                context.getString(StringRes2.fa_side_bar_item),
                null,
                barName,
                context.getString(StringRes2.fa_sidebar),
                null,
                section.sectionBaseInfo.actionMeta?.url
            )
        }
    }

    /**
     * The listener is read at click time, so it applies to sections already drawn too; wallet
     * actions do nothing without one.
     */
    fun setOnWalletItemClick(listener: PageTypeListener?) {
        walletItemClickListener = listener
    }

    companion object {
        /** Click on one section: opens its action, then tracks the tap (also for sections without an action). */
        @JvmStatic
        fun handleSectionClick(view: FrequentlyUsedView, section: CustomUISectionWrapper) {
            section.sectionBaseInfo.action?.let { action ->
                view.navController.navigate(action, section.sectionBaseInfo.actionMeta?.url, view.walletItemClickListener)
            }
            view.trackSection(section)
        }
    }
}
