/*
 * Supplies a promotion tab source with a repository for the tab's content and several string
 * properties. Each string property returns the fully qualified class name of a promotion activity
 * or fragment. Every getter computes its value on each read, and the class holds no state of its
 * own.
 */
package app.promotion

import com.google.auto.service.AutoService
import com.torlanix.module.promotion.ui.list.PromotionDiscountNewestListFragment
import com.torlanix.module.promotion.ui.list.PromotionListFragment
import com.torlanix.module.promotion.ui.v2.PromoteInfoActivity
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import com.torlanix.module.promotion.ui.v3.detailpage.PromotionDetailInfoActivity
import app.brivanor.tab.BrivaNorTabSource
import app.modules.ModuleProvider
import app.promotion2.PromotionListRepo

/**
 * AutoService generates a service entry under ModuleProvider, so a ServiceLoader lookup can create
 * this class through its no-argument constructor.
 */
@AutoService(ModuleProvider::class)
class PromotionModuleProvider :
    BrivaNorTabSource {
    /**
     * Each call builds a new repository, and nothing is cached between calls.
     */
    override fun getTabContent(): PromotionListRepo = PromotionListRepo()

    override val title: String
        get() = PromoteInfoActivity::class.java.name

    override val subtitle: String
        get() = PromotionDetailInfoActivity::class.java.name

    override val iconUrl: String
        get() = PromoteDetailFragment::class.java.name

    override fun init() {}

    /**
     * The v2 PromoteDetailFragment is written with its full package because the imported v3 class
     * of the same simple name is already used for iconUrl.
     */
    override val actionText: String
        get() = com.torlanix.module.promotion.ui.v2.PromoteDetailFragment::class.java.name

    override val selectedTag: String
        get() = PromotionListFragment::class.java.name

    override val route: String
        get() = PromotionDiscountNewestListFragment::class.java.name

}
