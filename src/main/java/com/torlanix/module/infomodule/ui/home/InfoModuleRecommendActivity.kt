package com.torlanix.module.infomodule.ui.home

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.infomodule2.InfoModuleStringResources
import com.torlanix.activity.NyBaseContentFragmentActivity

/**
 * Host of the info module's recommended list: the scheme_infomodule_recommendation route
 * (an info-module list link that names no list, and the home page's SpBlog "more") opens it.
 * The route hands no extras.
 */
class InfoModuleRecommendActivity : NyBaseContentFragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment sets no title of its own.
        setActionBarTitle2(getString(InfoModuleStringResources.infomodule_recommandation))
    }

    override fun createContentFragment(): Fragment {
        return InfoModuleRecommendFragment()
    }
}
