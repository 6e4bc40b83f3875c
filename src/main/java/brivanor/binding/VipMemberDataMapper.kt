/*
 * Maps a VIP member data response to a Flowable of open-card validation results. When member info
 * is present, it first stores the whole response as JSON and saves the member's full name. Each
 * call returns a new Flowable, and its web request runs only when subscribed.
 */
package brivanor.binding

import app.memberprofile.BrivaNorPreferences
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.brivanor.presentvalidation.MemberPresentValidation
import com.torlanix.brivanor.memberbinding.MemberBindingFragment
import com.torlanix.brivanor.v2.BrivaNorDataSaver
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.functions.Function
import api2.GsonHolder

class VipMemberDataMapper(private val fragment: MemberBindingFragment) : Function<VipMemberDataRoot, Flowable<MemberPresentValidation>> {
    override fun apply(vipMemberDataRoot: VipMemberDataRoot): Flowable<MemberPresentValidation> {
        val vipMemberInfo = vipMemberDataRoot.datum?.vipMemberInfo
        // If member info is missing, nothing is stored, but a validation Flowable is still
        // returned.
        if (vipMemberInfo != null) {
            BrivaNorDataSaver.putString("com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdataroot", GsonHolder.gson.toJson(vipMemberDataRoot))

            val brivaNorPref = BrivaNorPreferences(fragment.requireContext())
            brivaNorPref.saveFullName(vipMemberInfo.fullName)
        }
        // With BUFFER, emitted results are queued until the downstream requests them.
        return Flowable.create(MemberPresentValidationSubscriber(MemberBindingRepo()), BackpressureStrategy.BUFFER)
    }

}
