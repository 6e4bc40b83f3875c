/*
 * Runs one of two actions picked by a: any nonzero value treats b as the card fragment and replays
 * a back press, while zero writes the profile with b as a Context.
 */
package androidx.profileinstaller

import android.content.Context
import com.garravio.sdk.wallet.AddCreditCardFragment

class e_2(@JvmField val b: Any, @JvmField val a: Int) : Runnable {
    public override fun run() {
        if (a != 0) {
            val fragment = b as AddCreditCardFragment
            // The callback is disabled first so the dispatcher skips it and this back press is not
            // caught by the same fragment again.
            fragment.backPressedCallback?.isEnabled = false
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            return
        }
        return ProfileInstaller.writeProfile(b as Context)
    }
}
