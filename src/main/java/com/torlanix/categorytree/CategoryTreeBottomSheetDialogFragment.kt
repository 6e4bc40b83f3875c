/*
 * Shows a category tree in a bottom sheet whose content is a Compose surface hosted inside an
 * inflated layout. The selected id and the title come from the fragment arguments. The id goes to
 * a selection callback that observes the activity-scoped tree items, and the title goes to the
 * surface.
 */
package com.torlanix.categorytree

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import app.categorytree.ui.CategorySelectionCallback
import app.categorytree.ui.CategoryTreeSurfaceLambda
import app.categorytree.ui.CategoryTreeViewModel
import app.categorytree.CategoryTreeViewModel as CategoryTreeUiViewModel
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.categorytree.multilayer.CategoryTreeItem
import app.startup3.LayoutIds
import app.promotion.ViewIds
import app.theme.setNyThemeContentView

class CategoryTreeBottomSheetDialogFragment : NyBottomSheetDialogFragment() {

    var onItemSelected: ((CategoryTreeItem) -> Unit)? = null
    /**
     * Scoped to the activity's ViewModelStore and factory, so this instance is shared with the
     * activity and with anything else in it that asks for the same class.
     */
    private val categoryViewModel: CategoryTreeViewModel by createViewModelLazy(
        CategoryTreeViewModel::class,
        { requireActivity().viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    val treeViewModel: Lazy<CategoryTreeUiViewModel> = viewModels()

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val contentView = inflater.inflate(LayoutIds.category_tree_bottom_sheet, container, false)
        // Fixes the sheet height at 90% of the display height: for example, 2000 px gives 1800 px.
        contentView.layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (inflater.context.resources.displayMetrics.heightPixels * 0.9).toInt()
            )
        val composeContainer: ComposeView = contentView.findViewById(ViewIds.compose_container)
        // A missing id falls back to 0, and a missing title becomes an empty string when it is
        // passed to the surface below.
        val selectedCategoryId: Int = arguments?.getInt("key.category.tree.selected.id") ?: 0
        val title = arguments?.getString("key.category.tree.title")

        // Tied to viewLifecycleOwner, so the observer is removed when the sheet's view is
        // destroyed, not when the fragment is.
        categoryViewModel.items.observe(
            viewLifecycleOwner,
            CategorySelectionCallback(this, selectedCategoryId)::invoke
        )
        composeContainer.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        val surface = CategoryTreeSurfaceLambda(this, title.orEmpty())
        // Called inside a composable lambda: a class handed over as the content itself has no
        // compose-compiled invoke (AbstractMethodError).
        composeContainer.setNyThemeContentView { surface() }
        return contentView
    }
}
