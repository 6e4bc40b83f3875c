/*
 * Extends ModuleProvider with a tab's string properties, an init() hook and getTabContent(), which
 * supplies a PromotionListRepo.
 */
package app.brivanor.tab

import app.modules.ModuleProvider
import app.promotion2.PromotionListRepo

interface BrivaNorTabSource : ModuleProvider {
    val title: String
    val subtitle: String
    val iconUrl: String
    val route: String
    val selectedTag: String
    val actionText: String

    fun init()
    fun getTabContent(): PromotionListRepo
}
