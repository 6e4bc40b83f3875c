package com.torlanix.module.infomodule.ui.detail

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.torlanix.activity.NyBaseContentFragmentActivity

/**
 * Host of an article, video or album page: PageRoutes.infoModuleDetailRoute's scheme route opens it.
 * The route's InfoModuleDetailArgumentProvider keys are re-packed under the keys the detail
 * fragment reads.
 */
class InfoModuleDetailActivity : NyBaseContentFragmentActivity() {

    override fun createContentFragment(): Fragment {
        val extras = intent.extras ?: Bundle()
        val arguments = Bundle()
        arguments.putString("infomoduleType", extras.getString("com.torlanix.base.utils.navigator.argument.provider.InfoModuleDetailArgumentProvider.Type"))
        arguments.putInt("infomoduleDetailId", extras.getInt("com.torlanix.base.utils.navigator.argument.provider.InfoModuleDetailArgumentProvider.Id", InfoModuleDetailFragmentV2.DEFAULT_VALUE))
        arguments.putString("com.torlanix.module.infomodule.ui.detail.title", extras.getString("com.torlanix.base.utils.navigator.argument.provider.InfoModuleDetailArgumentProvider.Title"))
        return InfoModuleDetailFragmentV2().apply { this.arguments = arguments }
    }
}
