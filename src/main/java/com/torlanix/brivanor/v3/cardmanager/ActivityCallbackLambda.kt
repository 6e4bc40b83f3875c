/*
 * Back-press handler function that ignores the callback it receives and delegates to the
 * activity's back navigation.
 */
package com.torlanix.brivanor.v3.cardmanager

import backpress.BackPressCallback

public class ActivityCallbackLambda(private  val activity: MemberCardManagerActivity) :
    Function1<BackPressCallback, Unit> {
    override fun invoke(p1: BackPressCallback) {
        activity.handleBackNavigation()
    }
}
