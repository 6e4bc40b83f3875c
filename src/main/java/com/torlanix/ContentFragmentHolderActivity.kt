/*
 * Hosts one content fragment in content_frame and, on first creation, decides what goes there from
 * the launching intent. onCreate sets up back handling, the toolbar, the deep-link handler and the
 * wallet bottom-navigation click. It then tries the deep-link handler, then a route from
 * ContentRedirectActivityArgs, then the intent action. Later intents reach only the deep-link
 * handler. The fragment in content_frame is the shared state: it receives forwarded activity
 * results, is checked through Checkable on back press, and gets onRefresh via RefreshListener when
 * the activity finishes.
 */
package com.torlanix

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import app.image.Checkable
import app.image.addOnBackPressedCallback
import app.location.RefreshListener
import app.modules.ModuleHolder
import app.navi.NyNaviInfoClassifier
import app.navigation2.ActivityNavigation
import app.navigation2.ContentFragmentNavigation
import app.navigation2.WebViewNavigation
import app.navigation3.FragmentNavigator
import app.navigation3.IntentNavigator
import app.route.login.AppRoutes
import app.routeargs.RouteArgsLazy
import app.startup3.ActivityExtrasLambda
import app.startup3.BackPressClickListener
import app.startup3.BottomNavigationHelper
import app.startup3.DeepLinkHandler
import app.startup3.FragmentRouteRedirector
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import app.wallet.ActivityHelperObserver
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.event.ContentHolderBackPressEvent
import de.greenrobot.event.EventBus
import router.RouteNavigationAction

// This activity is used to host fragments which only require actionbar and drawer
class ContentFragmentHolderActivity : NyBaseDrawerActivity() {

    /**
     * This is built with the activity at construction. Its walletNavigator is read only on first
     * access of lazyRoot, which onCreate triggers when binding the wallet page click.
     */
    private val navigationProvider = ActivityHelperObserver(this)
    private val lazyRoot = lazy { navigationProvider.walletNavigator }

    /**
     * This is assigned in onCreate before any intent is handled. onNewIntent depends on that,
     * since reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var externalIntentHelper: DeepLinkHandler

    /**
     * Installs a BackPressClickListener for this activity; onCreate does not call this method.
     */
    fun openInitialScreen() {
        this.setBackNavigation(BackPressClickListener(this))
    }

    override fun finish() {
        // A RefreshListener content fragment gets onRefresh before the base finish runs; any other
        // fragment, or no fragment, is skipped.
        val fragment = this.supportFragmentManager.findFragmentById(IdResources.content_frame)
        if (fragment is RefreshListener) {
            (fragment as RefreshListener).onRefresh()
        }
        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded to the content fragment after the base class sees it, and it
        // is dropped when content_frame holds nothing.
        this.supportFragmentManager.findFragmentById(IdResources.content_frame)?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(LayoutIds.content_holder)
        // Every back press first posts ContentHolderBackPressEvent. dispatchAndReenable runs when
        // the content fragment is absent, is not Checkable, or is Checkable with isAvailable()
        // false. An available Checkable fragment gets only the event.
        addOnBackPressedCallback { callback ->
            EventBus.getDefault().post(ContentHolderBackPressEvent())
            when (val fragment: Fragment? = this@ContentFragmentHolderActivity.supportFragmentManager.findFragmentById(IdResources.content_frame)) {
                is Checkable ->
                    if (!fragment.isAvailable()) {
                        callback.dispatchAndReenable()
                    }
                else -> callback.dispatchAndReenable()
            }
        }

        this.setSupportActionBar(findViewById(IdResources.toolbar))

        // The handler gets this activity before handleIntent is called below or in onNewIntent.
        this.externalIntentHelper = DeepLinkHandler().also { it.activity = this }
        BottomNavigationHelper.bindWalletPageClick(this, lazyRoot.value)

        // This runs only on first creation. On recreation, the fragment manager restores the
        // existing content fragment, so no navigation is repeated.
        if (savedInstanceState == null) {
            if (!externalIntentHelper.handleIntent(this.intent)) {
                // Any exception from the route-based attempt is discarded, and the action-based
                // branch below runs whether or not that attempt succeeded.
                try {
                    val extras = RouteArgsLazy(ContentRedirectActivityArgs::class, ActivityExtrasLambda(this))
                    AppRoutes.fragmentRoute(extras.value.targetName, IdResources.content_frame, FragmentRouteRedirector(extras, this)).navigate(this@ContentFragmentHolderActivity, null)
                } catch (e: Exception) {
                    // ignore
                }
                // With no action, onCreate ends here. An unrecognised action matches no branch and
                // starts no navigation.
                val action = this.intent.action ?: return
                when (action) {
                    "com.torlanix.CONTENT_REDIRECT" -> {
                        // A missing targetName throws NullPointerException. Its value is a
                        // fragment class name, instantiated with targetArguments, which defaults
                        // to an empty Bundle.
                        val targetName = this.intent.getStringExtra("targetName")!!
                        val targetArguments = this.intent.getBundleExtra("targetArguments")
                            ?: Bundle()
                        FragmentNavigator().apply {
                            fragment = Fragment.instantiate(this@ContentFragmentHolderActivity, targetName, targetArguments)
                            containerId = IdResources.content_frame
                        }.navigate(this)
                    }
                    "com.torlanix.LAYOUT_TEMPLATE_TARGET" -> {
                        // shopId defaults to 0 when absent, and a null registry finishes the
                        // activity without navigating.
                        val shopId = this.intent.getIntExtra(".shopId", 0)
                        val templateData: LayoutTemplateData? = this.intent.getParcelableExtra("com.torlanix.extra.layoutTemplateData")
                        val navi = ModuleHolder.registry ?: return finish()

                        // navInfo is null when there is no template data, its targetInfo or
                        // targetType is null, or the resolver yields null, and each of these cases
                        // finishes the activity.
                        val navInfo = templateData?.takeIf { it.targetInfo?.targetType != null }?.let { (navi as NyNaviInfoClassifier).resolveLayoutRoute(it, shopId) }
                        // Activity-level navigations run and then finish this holder. A
                        // FragmentNavigator is switched to PopStackAndReplace, has its arguments
                        // ensured and navigates with this activity, which is left open.
                        when (navInfo) {
                            null -> finish()
                            is ActivityNavigation,
                            is IntentNavigator,
                            is WebViewNavigation,
                            is RouteNavigationAction,
                            is ContentFragmentNavigation -> {
                                navInfo.navigate(this)
                                finish()
                            }
                            is FragmentNavigator -> {
                                navInfo.also {
                                    it.action = FragmentNavigator.NavigationAction2.PopStackAndReplace
                                    it.ensureFragmentArguments()
                                    it.navigate(this)
                                }
                            }
                            else -> {
                                // Any other navigation type is only logged, and the activity stays
                                // open with whatever content_frame holds.
                                Log.e("ContentFragmentHolder", "skip navigate")
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The route and action branches of onCreate are not re-run here, so an intent the
        // deep-link handler does not handle has no effect.
        this.externalIntentHelper.handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning to this screen reapplies the bottom navigation
        // visibility with false.
        BottomNavigationHelper.updateBottomNavigationVisibility(this, false)
    }
}
