// Stand-ins for the 3DS2 challenge UI classes the app names (com.stripe.android.stripe3ds2.views:
// ChallengeActivity, its view model, ChallengeFragment, ThreeDS2Button, InformationZoneView; Stripe
// 3DS2, not served).
// Only what the app calls: no 3DS2 challenge can run here.
package com.stripe.android.stripe3ds2.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.stripe.android.stripe3ds2.transaction.ChallengeAction

/**
 * The challenge screen's view model, shared by ChallengeActivity and its ChallengeFragment: [g]
 * carries the action the user submitted, [h] submits one.
 */
open class ChallengeActivityViewModel : ViewModel() {
    /** The last submitted action; posted, so observers get it on the main thread. */
    val g = MutableLiveData<ChallengeAction>()

    /** Submits [action] (e.g. ChallengeAction.Cancel from the activity's cancel button). */
    fun h(action: ChallengeAction) {
        g.postValue(action)
    }
}

open class ChallengeActivity : AppCompatActivity() {
    /** The screen's view model. */
    fun S(): ChallengeActivityViewModel = ViewModelProvider(this)[ChallengeActivityViewModel::class.java]
}

open class ChallengeFragment : Fragment() {
    /** What the user entered in the challenge form. */
    var userEntry: String = ""

    /** Whether the user chose to whitelist the merchant. */
    var whitelistingSelection: Boolean = false

    /** The hosting activity's view model (the one ChallengeActivity.S() gives). */
    fun Z2(): ChallengeActivityViewModel =
        ViewModelProvider(requireActivity())[ChallengeActivityViewModel::class.java]

    /** The action the form's submit sends: the user's entry and whitelisting choice. */
    fun V2(): ChallengeAction = ChallengeAction.NativeForm(userEntry, whitelistingSelection)
}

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

    // Two expandable sections ("why" and "expand"), each a label row with an arrow and a details
    // text below it: a/e the arrows, b/f the labels, c/g the label rows, d/h the details texts.
    val a = ImageView(context)
    val b = TextView(context)
    val c = LinearLayout(context).apply {
        addView(b, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(a)
    }
    val d = TextView(context).apply { visibility = View.GONE }
    val e = ImageView(context)
    val f = TextView(context)
    val g = LinearLayout(context).apply {
        addView(f, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(e)
    }
    val h = TextView(context).apply { visibility = View.GONE }

    init {
        addView(c)
        addView(d)
        addView(g)
        addView(h)
    }

    companion object {
        // Static field of the shrunk class that app code reads (its value is not used).
        const val l = 0
    }

    /**
     * Opens a section's [detailsView] when it is hidden and closes it otherwise; the [arrowView]
     * turns to point up while open and the [labelView] shows as selected.
     */
    fun a(detailsView: View, arrowView: View, labelView: View) {
        val expanding = detailsView.visibility != View.VISIBLE
        arrowView.rotation = if (expanding) 180f else 0f
        detailsView.visibility = if (expanding) View.VISIBLE else View.GONE
        labelView.isSelected = expanding
    }
}
