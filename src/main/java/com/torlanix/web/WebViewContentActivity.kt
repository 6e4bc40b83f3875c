/*
 * Hosts a single web-view fragment inside a drawer activity, choosing the fragment from route
 * arguments or from plain intent extras. onCreate sets up the layout, back-press handling, the
 * wallet bottom-navigation click and the toolbar. Only on a fresh start does it then instantiate
 * the target fragment, require it to be a WebViewWithControlsFragment, and show it in
 * content_frame, either directly or through the app route with a login interceptor. The options
 * menu is built later, in onCreateOptionsMenu. Until then, the question listener and toolbar
 * visibility calls have no menu to act on.
 */
package com.torlanix.web

import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.image.Checkable
import app.image.addOnBackPressedCallback
import app.menu3.ActionMenuItems
import app.menu3.BaseMenuHandler
import app.questionmenu.MenuActionListener
import app.navigation3.FragmentNavigator
import app.route.login.AppRoutes
import app.routeargs.RouteArgsLazy
import app.startup3.BottomNavigationHelper
import app.startup3.IdRes
import app.startup3.LayoutIds
import app.wallet.ActivityHelperObserver
import app.webview5.BackClickListener
import app.webview5.BottomNavigationLayoutListener
import app.webview5.Callback
import com.torlanix.activity.NyBaseDrawerActivity
import backpress.BackPressCallback as EnhancedBackPressedCallback
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.WebActivityArgs

class WebViewContentActivity : NyBaseDrawerActivity() {
    internal var toolbar: Toolbar? = null
    /**
     * Null until onCreateOptionsMenu runs. setQuestionClickedListener and updateToolbarState both
     * reach it through safe calls.
     */
    internal var optionsMenuHelper: ActionMenuItems? = null

    /** The question menu item's click goes to [listener]; before the menu exists this does nothing. */
    fun setQuestionClickedListener(listener: MenuActionListener) {
        optionsMenuHelper?.questionProvider?.listener = listener
    }

    private val presenterHolder = ActivityHelperObserver(this)
    /**
     * The wallet navigator is first read in onCreate, when the bottom-navigation wallet click is
     * bound.
     */
    private val controllerLazy = lazy { presenterHolder.walletNavigator }

    /**
     * Returns null when the intent carries no route arguments.
     */
    private fun getWebActivityArgs(): WebActivityArgs? {
        // Each call builds a new RouteArgsLazy and reads it at once. Any exception, including a
        // missing intent or extras, is swallowed, and the caller then falls back to raw intent
        // extras.
        return try {
            RouteArgsLazy(WebActivityArgs::class) {
                intent?.let {
                    it.extras ?: throw IllegalStateException("Activity $this has null extras")
                } ?: throw IllegalStateException("Activity $this has null intent")
            }.value
        } catch (e: Exception) {
            null // Arguments not provided
        }
    }

    private fun backPressed(callback: EnhancedBackPressedCallback) {
        // If the fragment in content_frame is not Checkable, or its isAvailable() returns false,
        // the back press is passed on through dispatchAndReenable. Otherwise nothing more happens
        // here.
        val checkable =
            supportFragmentManager.findFragmentById(IdRes.content_frame) as? Checkable
        if (checkable?.isAvailable() != true) {
            callback.dispatchAndReenable()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(LayoutIds.content_holder)

        addOnBackPressedCallback(::backPressed)

        BottomNavigationHelper.bindWalletPageClick(this, controllerLazy.value)

        // Get arguments from route args or intent extras
        val args = getWebActivityArgs()
        // Route args take priority, and each value falls back to the matching intent extra. If
        // both are absent, the target arguments become an empty Bundle.
        val targetName: String? = args?.targetName
            ?: intent.getStringExtra("targetName")
        val targetArguments: Bundle = args?.targetArguments
            ?: intent.getBundleExtra("targetArguments")
            ?: Bundle()

        val rootLayout = findViewById<View>(IdRes.content_holder_layout)
        val bottomNavigationView = findViewById<View>(IdRes.bottom_navigation_view)
        rootLayout.addOnLayoutChangeListener(BottomNavigationLayoutListener(this, bottomNavigationView))

        // Without route args, the cart flag is read from the target arguments bundle rather than
        // the intent extras, and defaults to false.
        val isOpenFromCart =
            args?.isOpenFromCart ?: targetArguments.getBoolean("com.torlanix.extra.is.open.from.shopping.cart", false)

        toolbar = findViewById<Toolbar>(IdRes.toolbar)
        setSupportActionBar(toolbar)

        // 強制把title 暫時設定為空值
        setActionBarTitle2("")

        if (isOpenFromCart) {
            // 提供回到上一頁的按鈕
            setBackNavigation(BackClickListener(this))
        }

        BottomNavigationHelper.updateBottomNavigationVisibility(this, isOpenFromCart)

        // On recreation this is skipped, because the fragment manager restores the fragment it
        // already holds; adding another here would stack a second one.
        if (savedInstanceState == null) {
            // A null target name becomes the empty string for the route lookup.
            val meta = AppRoutes.fragmentRoute(targetName.orEmpty(), IdRes.content_frame, null)
            if (meta.isUnknownType()) {
                // For an unknown route, targetName is used directly as the fragment class name, so
                // it must be non-null here or !! throws.
                val fragment = Fragment.instantiate(this, targetName!!, targetArguments)
                if (fragment !is WebViewWithControlsFragment) {
                    // Both branches throw a RuntimeException when the instantiated class is not a
                    // WebViewWithControlsFragment.
                    throw RuntimeException("必須是WebViewWithControlsFragment 才能使用該Activity")
                }

                FragmentNavigator().apply {
                    this.fragment = fragment
                    this.containerId = IdRes.content_frame
                }.navigate(this)
            } else {
                val fragment = Fragment.instantiate(this, meta.name, targetArguments)
                if (fragment !is WebViewWithControlsFragment) {
                    throw RuntimeException("必須是WebViewWithControlsFragment 才能使用該Activity")
                }

                meta.applyExtras {
                    // The intent extras bundle is modified in place to take in targetArguments,
                    // whose keys overwrite any matching extras. With no extras, targetArguments is
                    // passed on its own.
                    val arguments = intent.extras?.apply { putAll(targetArguments) } ?: targetArguments
                    args(arguments)

                    addInterceptor(LoginInterceptor::class, LoginInterceptorHandler(this@WebViewContentActivity))
                }

                meta.navigateWithCallback(this, null)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        optionsMenuHelper = ActionMenuItems(
            this,
            menu,
            object : BaseMenuHandler() {
                override fun onClose() {
                    // The close menu action closes the whole activity.
                    this@WebViewContentActivity.finish()
                }

                // Reload is delegated to the hosted fragment's onComplete when it implements
                // Callback. Otherwise the action does nothing.
                override fun onReload() {
                    val fragment = supportFragmentManager.findFragmentById(IdRes.content_frame)
                    if (fragment is Callback) {
                        fragment.onComplete()
                    }
                }
            },
        )
        // Returning true lets the menu be displayed.
        return true
    }

    companion object {
        fun updateToolbarState(
            activity: WebViewContentActivity,
            isVisible: Boolean,
            isCloseVisible: Boolean
        ) {
            // Reload and question items are always hidden by this call, and only share and close
            // follow the arguments. Before the menu exists, the call does nothing.
            activity.optionsMenuHelper?.setItemsVisible(
                reload = false,
                share = isVisible,
                close = isCloseVisible,
                question = false
            )
        }
    }
}
