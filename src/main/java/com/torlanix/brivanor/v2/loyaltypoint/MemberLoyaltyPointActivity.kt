/*
 * Hosts the member loyalty point screen by supplying a new MemberLoyaltyPointFragment as this
 * activity's content.
 */
package com.torlanix.brivanor.v2.loyaltypoint

import androidx.fragment.app.Fragment
import com.torlanix.activity.NyBaseContentFragmentActivity

class MemberLoyaltyPointActivity : NyBaseContentFragmentActivity() {
    override fun createContentFragment(): Fragment {
        return MemberLoyaltyPointFragment()
    }
}
