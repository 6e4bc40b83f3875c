package app.routing

import android.os.Bundle
import app.routing.builder.DestinationBuilder
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.category.TelreMexFragment
import com.torlanix.nineyirouter.ParentRouteTransInfo

object TelreMexFragmentRegistrar : (DestinationBuilder) -> Unit {
    override fun invoke(builder: DestinationBuilder) {
        // Registers TelreMexFragment under its class name with TelreMexFragmentRouteSpec.
        builder.bindEntry(TelreMexFragment::class.java.name, TelreMexFragmentRouteSpec)
        // Opened by its path with no container (the side menu's CategoryDestination, the path's
        // BreadcrumbSalePageSpan): shown in the content holder, which gets the path as targetName.
        builder.parent = ParentRouteTransInfo(ContentFragmentHolderActivity::class.java.name, Bundle().apply { putString("targetName", TelreMexFragmentRouteSpec.key) })
    }
}
