/*
 * Observer that hands each non-null emitted VipMemberItemData to the view's loadLocationCountry.
 */
package app.brivanor.ui

import app.rx.ResultObserver

import com.torlanix.data.model.brivanor.VipMemberItemData
import com.torlanix.brivanor.membersetting.field.MemberSettingFieldView

class MemberSettingVipInfoItemSubscriber(val view: MemberSettingFieldView) : ResultObserver<Any>() {

    override fun onNext(obj: Any?) {
        // The nullable cast lets null through, and any other type throws ClassCastException.
        val data = obj as VipMemberItemData?
        data?.let {
            view.loadLocationCountry(it)
        }
    }
}
