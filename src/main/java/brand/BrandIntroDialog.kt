package brand

import android.app.Activity
import com.torlanix.data.model.brand.CustomizeBrandData
import com.torlanix.data.model.brand.OuterPoint

/**
 * The brand introduction block on the shop home page (the O2O family banner).
 */
interface BrandIntroDialog {

    /**
     * Binds the brand links and, when known, the member's outer point reply.
     */
    fun bindData(activity: Activity?, data: CustomizeBrandData, outerPoint: OuterPoint?)

    /**
     * Called when the hosting page resumes, since the member status may have changed meanwhile.
     */
    fun onResume()

    fun show()
}
