/*
 * Applies the navigation-bar insets twice, as the view's padding and as the margins of the
 * activity's layoutParams. It then returns the insets unconsumed, so dispatch can carry on to
 * child views.
 */
package productbrand

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.torlanix.productbrand.category.BrandTelreMexActivity

class BrandSalePageInsetsListener(
    private val activity: BrandTelreMexActivity
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Only navigation-bar insets are read, so the status-bar height is not added to top.
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        view.setPadding(
            systemBars.left,
            systemBars.top,
            systemBars.right,
            systemBars.bottom
        )
        activity.layoutParams.setMargins(
            systemBars.left,
            systemBars.top,
            systemBars.right,
            systemBars.bottom
        )

        return insets
    }

}
