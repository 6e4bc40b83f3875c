/*
 * Opens a URL on the web fragment route, then closes the popup: the URL goes into a Bundle under
 * the extraUrl key, the route is found by the fragment's class name and navigated with the popup's
 * context, and dismiss() comes last.
 */
package melnolor

import android.os.Bundle
import app.router.routes.WebRoutes
import com.torlanix.base.router.args.MelnoLorWebFragmentArgs
import com.torlanix.module.shoppingcart.ui.melnolor.MelnoLorOrderInfoPopup
import com.torlanix.nineyirouter.routeargs.putArgIn

class WebFragmentOpener(
    val selfRef: MelnoLorOrderInfoPopup,
) : Function1<String, Unit> {

    override fun invoke(url: String) {
        with(selfRef) {
            MelnoLorWebFragmentArgs(
                extraUrl = url,
            )
            val bundle = Bundle()
            putArgIn(String::class.java, bundle, url, "extraUrl")
            WebRoutes.routeOf(bundle, "com.torlanix.base.router.args.MelnoLorWebFragment")
                .navigate(requireContext(), null)
            dismiss()
        }
    }
}
