/*
 * Handles the positive button of the bind-referee dialog. It sends the insert-referee request for
 * the chosen employee and the fragment's location, using the stored guid preference and the shop
 * id. The result goes to BindRefereeCallback, which updates the fragment, and the subscription is
 * added to the fragment's disposables.
 */
package com.torlanix.settings.referee;

import android.content.Context;
import android.content.DialogInterface;

import com.torlanix.base.config.AppConfig;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.Collections;

import app.startup3.AppPreferences;
import app.startup3.FlowableTransformers;

import com.torlanix.base.agatha.AgathaLogApi;

public final class BindRefereeClickListener implements DialogInterface.OnClickListener {

    public final RefereeEmployeeListFragment fragment;
    public final int refereeId;
    public final String refereeName;

    public BindRefereeClickListener(RefereeEmployeeListFragment fragment, int refereeId, String employeeName) {
        this.fragment = fragment;
        this.refereeId = refereeId;
        this.refereeName = employeeName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AgathaLogApi.Companion companion = AgathaLogApi.Companion;

        // This is read on every click and passed as the first argument of the request.
        String adid = new AppPreferences().getStringPreference("com.torlanix.app.guid");
        Context context = fragment.getContext();
        // Log diagnostics when no valid employee id was picked
        if (context != null && this.refereeId <= 0) {
            // This block only writes logs; the request below is still sent when refereeId is 0 or
            // negative.
            try {
                companion.getInstance(fragment.getContext()).markLogsSent(
                        Arrays.asList(
                                "RefereeEmployeeListFragment",
                                String.valueOf(fragment.locationId),
                                String.valueOf(this.refereeId),
                                "employeeName" + this.refereeName,
                                "hasNeedRefereeLogin in SP:" + fragment.refereePrefs.isNewRefereeLogin(),
                                "isBindRefereeMan in SP:" + fragment.refereePrefs.isNewRefereeBindMan(),
                                fragment.refereePrefs.languageProvider.getString("newrefereeStore", null)));
            } catch (Exception e) {
                // If building or sending the log entries throws, only the exception message is
                // logged instead.
                companion.getInstance(fragment.getContext()).markLogsSent(Collections.singletonList(e.getMessage()));
            }
        }
        // The shop id is sent in the member id position of the request.
        int memberId = com.torlanix.base.config.ConfigManager.getShopId();
        Disposable disposable = (Disposable) FlowableTransformers.applySchedulers(
                TorlaNixApiClient.getWebApiService().insertAppReferee(
                        adid,
                        memberId,
                        fragment.locationId,
                        this.refereeId,
                        fragment.refereePrefs.isNewRefereeLogin(),
                        null,
                        null))
                .subscribeWith(new BindRefereeCallback(BindRefereeClickListener.this));

        // Stored so the request can be disposed together with the fragment's other requests.
        fragment.disposables.add(disposable);
    }
}
