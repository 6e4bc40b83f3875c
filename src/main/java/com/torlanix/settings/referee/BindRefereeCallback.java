/*
 * Handles the response to the referee-binding request. onNext hides the fragment's progress bar,
 * stores the RefereeInsert on the fragment and branches on its return code. On success it saves
 * the referee store and name and restarts into the main activity. The other codes either show one
 * of the fragment's two dialogs with the server message or also go to the main activity. onError
 * only shows the binding-failed dialog with the system-busy text.
 */
package com.torlanix.settings.referee;

import android.view.View;

import com.torlanix.data.model.referee.RefereeInsert;

import app.image.ToastHelper;
import app.rx.ResultObserver;

import app.promotion.StringRes2;

import com.torlanix.utils.AppNavigator;

import api2.ApiReturnCode;

public final class BindRefereeCallback extends ResultObserver {

    public final BindRefereeClickListener clickListener;

    public BindRefereeCallback(BindRefereeClickListener listener) {
        super();
        clickListener = listener;
    }

    @Override
    public void onError(Throwable e) {
        RefereeEmployeeListFragment.showBindingFailedDialog(clickListener.fragment,
                clickListener.fragment.getString(StringRes2.alert_system_busy));
    }

    @Override
    public void onNext(Object o) {
        RefereeInsert data = (RefereeInsert) o;
        this.clickListener.fragment.progressBar.setVisibility(View.GONE);
        this.clickListener.fragment.insertResult = data;
        // A null result still hides the progress bar and sets insertResult to null, but shows no
        // message.
        if (data != null) {
            String returnCode = this.clickListener.fragment.insertResult.getReturnCode();
            if (ApiReturnCode.API0001.toString().equals(returnCode)) {
                ToastHelper.show(clickListener.fragment.requireContext(), clickListener.fragment.getString(StringRes2.referee_binding_succeed_title));
                if (this.clickListener.fragment.insertResult.getData() != null) {
                    // The name is saved only when it is present, while the store name is saved
                    // whenever data exists.
                    clickListener.fragment.refereePrefs.setNewRefereeStore(this.clickListener.fragment.insertResult.getData().getLocationName());
                    if (this.clickListener.fragment.insertResult.getData().getName() != null) {
                        clickListener.fragment.refereePrefs.setNewRefereeName(this.clickListener.fragment.insertResult.getData().getName());
                    }
                }
                // finish only asks the activity to close, so getActivity still returns it for the
                // navigation call that follows.
                this.clickListener.fragment.getActivity().finish();
                AppNavigator.startMainActivity(clickListener.fragment.getActivity());
            } else if (ApiReturnCode.API0002.toString().equals(returnCode)) {
                RefereeEmployeeListFragment.showBindingFailedDialog(this.clickListener.fragment, this.clickListener.fragment.insertResult.getMessage());
            } else if (ApiReturnCode.API2001.toString().equals(returnCode)) {
                RefereeEmployeeListFragment.showRefereeDialog(this.clickListener.fragment, this.clickListener.fragment.insertResult.getMessage());
            } else if (ApiReturnCode.API2002.toString().equals(returnCode)) {
                // This is the same exit as success, but with no toast and nothing saved to
                // preferences.
                this.clickListener.fragment.getActivity().finish();
                AppNavigator.startMainActivity(clickListener.fragment.getActivity());
            }else {
                // Any other code, including a null one, shows the referee dialog, as API2001 does.
                RefereeEmployeeListFragment.showRefereeDialog(this.clickListener.fragment, this.clickListener.fragment.insertResult.getMessage());
            }
        }
    }
}
