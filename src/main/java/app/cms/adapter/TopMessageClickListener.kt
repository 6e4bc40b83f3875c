/*
 * Handles taps on a CMS top message bar. When the URL is non-blank, it logs the click with
 * analytics, then routes the URL through the module registry's navigation classifier. It falls
 * back to AppUtils.openUrl for URLs that NotifyMessageParser recognises, and otherwise to
 * AppNavigator.openWebUrl.
 */
package app.cms.adapter

import analytics.AnalyticsTracker
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.modules.ModuleHolder
import app.navi.NyNaviInfoClassifier as NaviInfoClassifier
import app.promotion.StringRes2
import app.ui.AppUtils
import com.torlanix.cms.views.CmsTopMsgView
import com.torlanix.data.model.cms.model.TopMessageData
import com.torlanix.utils.AppNavigator
import com.torlanix.utils.NotifyMessageParser

class TopMessageClickListener(
    private val view: CmsTopMsgView,
    private val mUrl: String?,
    private val data: TopMessageData
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if ((mUrl != null) && !mUrl.isBlank()) {
            AnalyticsTracker.getInstance().trackSideBarItemClick(view.context.getString(
                StringRes2.fa_ribbon_bar), null, data.text, view.context.getString(
                StringRes2.fa_home), null, mUrl)
            if (!mUrl.isNullOrEmpty()) {
                // When no registry is set, the tap is logged but nothing opens.
                ModuleHolder.registry?.let {
                    val navAction = (it as NaviInfoClassifier).resolveUrlRoute(mUrl)
                    // An in-app route is tried first, then a recognised ref URL, and only then the
                    // plain web fallback.
                    when {
                        navAction != null -> {
                            navAction.navigate(view.context)
                        }

                        NotifyMessageParser.isRefUrl(mUrl) -> {
                            // Requires the view's context to be a FragmentActivity, or the cast
                            // throws.
                            AppUtils.openUrl(view.context as FragmentActivity, mUrl)
                        }

                        else -> {
                            AppNavigator.openWebUrl(view.context, mUrl, false)
                        }
                    }
                }
            }
        }
    }
}
