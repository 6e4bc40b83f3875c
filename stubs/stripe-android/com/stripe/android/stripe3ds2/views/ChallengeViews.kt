// Stand-ins for the 3DS2 challenge UI classes the app names (com.stripe.android.stripe3ds2.views:
// ChallengeActivity, ChallengeFragment, ThreeDS2Button, InformationZoneView; Stripe 3DS2, not served).
// Only the types: no 3DS2 challenge can run here.
package com.stripe.android.stripe3ds2.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment

open class ChallengeActivity : AppCompatActivity()

open class ChallengeFragment : Fragment()

open class ThreeDS2Button @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.buttonStyle,
) : AppCompatButton(context, attrs, defStyleAttr)

open class InformationZoneView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        orientation = VERTICAL
    }
}
