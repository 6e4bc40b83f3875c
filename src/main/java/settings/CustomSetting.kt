/*
 * Holds an optional image scale and scale type, both null until set.
 */
package settings

import android.widget.ImageView

class CustomSetting {

    var scale: Double? = null

    var scaleType: ImageView.ScaleType? = null

}
