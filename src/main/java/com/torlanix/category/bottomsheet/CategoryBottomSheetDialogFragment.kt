/*
 * Builds a bottom sheet that hosts a Compose category tree. It sizes the sheet to 90% of the
 * screen height and reads the selected id and the tree from the arguments. It seeds a
 * fragment-scoped CategoryTreeViewModel with them and then sets the themed Compose content.
 */
package com.torlanix.category.bottomsheet

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import app.category.bottomsheet.BottomSheetSurfaceLambda
import app.category.bottomsheet.CategoryTreeBundles
import app.categorytree.CategoryTreeViewModel
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.categorytree.multilayer.CategoryTreeItem
import app.theme.setNyThemeContentView

class CategoryBottomSheetDialogFragment : NyBottomSheetDialogFragment() {

    val viewModel: CategoryTreeViewModel by viewModels()

    var categorySelectedListener: ((CategoryTreeItem) -> Unit)? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(LayoutIds.category_tree_bottom_sheet, container, false)

        // For example, a 2000 px tall screen gives an 1800 px sheet, and toInt drops any fraction.
        val bottomSheetHeight = (inflater.context.resources.displayMetrics.heightPixels * 0.9).toInt()
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            bottomSheetHeight
        )

        val composeView = view.findViewById<ComposeView>(IdResources.compose_container)

        // Without the selected-id argument, 0 is passed to the view model.
        val selectedId = arguments?.getInt("key.category.tree.selected.id") ?: 0
        // From Android 13 the tree is read through CategoryTreeBundles, and the as? cast gives
        // null for any other type; on older versions the untyped getParcelable is used.
        val item: CategoryTreeItem? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.let { CategoryTreeBundles.getCategoryTree(it) as? CategoryTreeItem }
        } else {
            arguments?.getParcelable("key.category.tree")
        }
        // When no tree was passed, initTree is not called and the view model keeps its initial
        // state.
        if (item != null) {
            viewModel.initTree(
                selectedId,
                listOf(item)
            )
        }

        composeView.apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed, not
            // when the view is merely detached.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            // The surface hands a confirmed category to categorySelectedListener.
            // Called inside a composable lambda: a class handed over as the content itself has no
            // compose-compiled invoke (AbstractMethodError).
            val surface = BottomSheetSurfaceLambda(this@CategoryBottomSheetDialogFragment)
            setNyThemeContentView { surface() }
        }

        return view
    }
}
