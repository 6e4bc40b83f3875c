/*
 * Turns a scaffold request into the composable that draws it, choosing by the runtime type of the
 * info. Dialogs go to a dialog factory that can be replaced. Modals, toasts, bottom sheets and
 * drawers go to fixed renderDC functions. Bottom, app and fix-nav bars go to factories passed in
 * at construction, and any other type gets a composable that only logs.
 */
package com.quasatra.app.androiduicore.ui.scaffold

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel

class ScaffoldUIProvider(
    appBar: (() -> @Composable() (() -> Unit))? = null,
    bottomBar: (() -> @Composable() (() -> Unit))? = null,
    fixNavBar: (() -> @Composable() (() -> Unit))? = null,
    dialog: ((DCDialogInfo) -> @Composable() (() -> Unit))? = null,
    internal val bodyConstraint: BodyConstraint = BodyConstraint()
) :
    ScaffoldUIContent<DCScaffoldUIInfo> {
    /**
     * Defaults to renderDCDialog, and init replaces it only when a non-null dialog factory is
     * passed, so passing null keeps this default.
     */
    private var scaffoldDialog: ((info: DCDialogInfo) -> @Composable() (() -> Unit)) =
        { info ->
            renderDCDialog(info)
        }
    /**
     * These stay null when the matching constructor argument is null, and scaffold then returns an
     * empty composable for that bar.
     */
    private var scaffoldBottomBar: (() -> @Composable()(() -> Unit))? = null
    private var scaffoldAppBar: (() -> @Composable()(() -> Unit))? = null
    private var scaffoldFixNavBar: (() -> @Composable()(() -> Unit))? = null

    init {
        bottomBar?.let {
            scaffoldBottomBar = it
        }
        appBar?.let {
            scaffoldAppBar = it
        }
        dialog?.let {
            scaffoldDialog = it
        }
        fixNavBar?.let {
            scaffoldFixNavBar = it
        }
    }

    @Composable
    override fun scaffold(info: DCScaffoldUIInfo): @Composable() (() -> Unit) {
        DCLogger.log(LogLevel.Verbose) {
            "[UICORE] ScaffoldProvider type = ${info.type}"
        }

        // Checks run in this order, so an info that matches more than one type is handled by the
        // first branch that fits.
        return if (info is DCDialogInfo) {
            scaffoldDialog.invoke(info)
        } else if (info is DCModalInfo) {
            renderDCModal(info)
        } else if (info is DCToastInfo) {
            renderDCToast(info)
        } else if (info is DCBottomSheetInfo) {
            renderDCBottomSheet(info)
        } else if (info is DCDrawerInfo) {
            renderDCDrawer(info)
        } else if (info is DCBottomBarInfo) {
            scaffoldBottomBar?.let {
                it.invoke() ?: {}
            } ?: {}
        } else if (info is DCAppBarInfo) {
            scaffoldAppBar?.let {
                it.invoke() ?: {}
            } ?: {}
        } else if (info is DCFixNavBarInfo) {
            scaffoldFixNavBar?.let {
                it.invoke() ?: {}
            } ?: {}
        } else {
            {
                // This log runs only when the returned composable is invoked, not when scaffold
                // itself is called.
                DCLogger.log(LogLevel.Verbose) {
                    "[UICORE] Scaffold Provider not found [${info.type}]"
                }
            }
        }
    }
}
