/*
 * Turns a VipMemberDataRoot into a follow-up Flowable, which is empty and completes without items
 * when datum is null. Otherwise apply saves any member card id to preferences right away, before
 * anything subscribes. It then zips the item and country-city sources, storing each list on the
 * view and emitting the item.
 */
package app.brivanor.ui

import com.torlanix.data.model.brivanor.CountryCityEntity

import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.brivanor.VipMemberItemData
import com.torlanix.brivanor.membersetting.field.MemberSettingFieldView

import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function

class VipMemberZipFunction(val vipMemberItemFlowable: Flowable<VipMemberItemData>, val countryCityListFlowable: Flowable<ArrayList<*>>, val view: MemberSettingFieldView) : Function<VipMemberDataRoot, Flowable<*>> {

    override fun apply(vipMemberDataRoot: VipMemberDataRoot): Flowable<*> {
        return when (vipMemberDataRoot.datum) {
            null -> {
                Flowable.empty<Any>()
            }

            else -> {
                vipMemberDataRoot.datum?.let {
                    // The id is written only when a member card is present, and the zip below runs
                    // either way.
                    it.vipShopMemberCard?.let {
                        // Store the member card id in the shared preferences, loading them first if needed
                        val store = view.memberCardIdStore
                        if (store.preferences == null) {
                            store.initPreferences()
                        }
                        // The !! throws if initPreferences still left preferences null.
                        val editor = store.preferences!!.prefs.edit()
                        editor.putLong("com.login.member.member.cardid", it.id)
                        editor.apply()
                    }
                }
                // zip pairs the n-th emission of each source and ends with the shorter one, so one
                // item plus one list emits exactly once.
                Flowable.zip(this.vipMemberItemFlowable, this.countryCityListFlowable, BiFunction { vipMemberItem, countryCityList ->
                    @Suppress("UNCHECKED_CAST")
                    view.countryCityList = countryCityList as ArrayList<CountryCityEntity>
                    return@BiFunction vipMemberItem
                })
            }
        }
    }
}
