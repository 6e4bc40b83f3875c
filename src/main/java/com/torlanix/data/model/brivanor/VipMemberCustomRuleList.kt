package com.torlanix.data.model.brivanor

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One custom rule entry of the member's trade summary. The app only carries the entries along
 * with the member data and reads none of their fields.
 */
@Parcelize
class VipMemberCustomRuleList : Parcelable
