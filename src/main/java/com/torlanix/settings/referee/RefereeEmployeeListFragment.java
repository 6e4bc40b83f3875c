/*
 * A list screen that loads the employees of one store location and lets the user bind one of them
 * as referee. onCreate reads the location id from the arguments, onCreateView sets up the
 * preferences, progress bar and title, and onResume fetches the employee list each time the screen
 * returns. Tapping a row opens a confirm dialog whose OK button starts the bind request.
 * BindRefereeCallback then reads and writes the public fields here and uses the two static dialog
 * helpers.
 */
package com.torlanix.settings.referee;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.torlanix.base.config.ConfigManager;
import com.torlanix.base.views.appcompat.RetrofitActionBarListFragment;
import com.torlanix.data.model.referee.RefereeEmployeeList;
import com.torlanix.data.model.referee.RefereeEmployeeListInfo;
import com.torlanix.data.model.referee.RefereeInsert;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import app.rx.ResultObserver;

import app.startup3.FlowableTransformers;
import app.wallet.ui.IdResources;
import app.startup3.LayoutIds;
import app.promotion.StringRes2;

import text.styled.PlainText;
import text.styled.SizedText;
import text.styled.SuffixText;

import referee.location.CancelClickListener;
import referee.location.ConfirmLocationClickListener;
import referee.location.DismissClickListener;
import referee.location.RefereeEmployeeAdapter;

import app.notify.settings.NotifyEmailSettings;

import api2.ApiReturnCode;

public class RefereeEmployeeListFragment extends RetrofitActionBarListFragment
        implements AdapterView.OnItemClickListener {

    /**
     * Set from the fragment arguments in onCreate and sent with both the list request and the bind
     * request.
     */
    public int locationId;
    /**
     * Replaced on each successful non-empty load, and used to rebuild the adapter when a dialog is
     * declined.
     */
    public ArrayList<RefereeEmployeeListInfo> employees = new ArrayList<>();
    public RefereeEmployeeAdapter adapter;
    /**
     * Created in onCreateView. The bind listener and callback read and update referee values
     * through it.
     */
    public NotifyEmailSettings refereePrefs;
    /**
     * Shown at the start of each list load and hidden when a list result or a bind result arrives.
     */
    public ProgressBar progressBar;
    /**
     * Holds the most recent bind response, which BindRefereeCallback writes.
     */
    public RefereeInsert insertResult;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(LayoutIds.referee_specify, container, false);
        refereePrefs = new NotifyEmailSettings(getContext());
        progressBar = (ProgressBar) rootView.findViewById(IdResources.progressbar);
        String defaultTitle = this.getActivity().getString(StringRes2.actionbar_title_specify_referee);
        ConfigManager appConfig = ConfigManager.INSTANCE;
        String refereeCode = appConfig.getReferrerCode();
        // A blank or whitespace-only referrer code falls back to the default title.
        if (refereeCode.trim().length() > 0) {
            setActionBarTitle(appConfig.getReferrerCode());
        } else {
            setActionBarTitle(defaultTitle);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set here because the list view exists only once the view hierarchy has been created.
        getListView().setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's item id, narrowed to int, is the referee id sent with the bind request.
        int refereeId = (int) adapter.getItemId(position);
        String employeeName = adapter.referees.get(position).FullName;

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle(getString(StringRes2.referee_notice_dialog_title));
        // The name is followed by the nextline string twice and set at size 20, then combined with
        // the dialog content string.
        String messageText = employeeName + getString(StringRes2.nextline) + getString(StringRes2.nextline);
        CharSequence
                message =
                new SuffixText(getString(StringRes2.referee_notice_dialog_content_test), new SizedText(
                        new PlainText(messageText), 20)).build();
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton(StringRes2.ok, new BindRefereeClickListener(this, refereeId, employeeName));
        alertDialogBuilder.setNegativeButton(StringRes2.referee_notice_dialog_reduce,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Declining rebuilds the adapter from the stored employees, which resets
                        // the list display.
                        RefereeEmployeeListFragment.this.adapter = new RefereeEmployeeAdapter(getActivity(),
                                RefereeEmployeeListFragment.this.employees);
                        RefereeEmployeeListFragment.this.setListAdapter(RefereeEmployeeListFragment.this.adapter);
                    }
                });
        // The dialog is not cancelable, so it closes only through one of its two buttons.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // getArguments must not be null here. getInt returns 0 when the location id key is
        // missing.
        this.locationId = args.getInt("com.torlanix.location.id");
        args.getString("com.torlanix.location.name");
    }

    @Override
    public void onResume() {
        super.onResume();
        this.progressBar.setVisibility(View.VISIBLE);

        // This runs on each resume, so returning to the screen reloads the list.
        int shopId = ConfigManager.getShopId();
        Disposable disposable = (Disposable) FlowableTransformers.applySchedulers(
                TorlaNixApiClient.getWebApiService().getLocationEmployeeList(shopId, this.locationId))
                .subscribeWith(new ResultObserver() {

            @Override
            public void onNext(Object o) {
                RefereeEmployeeList data = (RefereeEmployeeList) o;
                RefereeEmployeeListFragment.this.progressBar.setVisibility(View.GONE);
                String returnCode = data.getReturnCode();
                if (ApiReturnCode.API0001.toString().equals(returnCode)) {
                    // An empty list keeps whatever employees and adapter were shown before.
                    if (data.getDatum().EmployeeList.size() > 0) {
                        RefereeEmployeeListFragment.this.employees = data.getDatum().EmployeeList;
                        RefereeEmployeeListFragment.this.adapter = new RefereeEmployeeAdapter(
                                RefereeEmployeeListFragment.this.getActivity(),
                                RefereeEmployeeListFragment.this.employees);
                        RefereeEmployeeListFragment.this.setListAdapter(
                                RefereeEmployeeListFragment.this.adapter);
                    }
                } else {
                    // Any other return code shows the server message, and the dialog's only button
                    // uses CancelClickListener.
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                            RefereeEmployeeListFragment.this.getActivity());
                    alertDialogBuilder.setMessage(data.getMessage());
                    alertDialogBuilder.setPositiveButton(StringRes2.ok, new CancelClickListener(RefereeEmployeeListFragment.this));
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.show();
                }
            }
        });
        // Added to the fragment's disposables, in the same way as the bind request.
        this.disposables.add(disposable);
    }

    /**
     * BindRefereeCallback calls this on an error or on API0002. Its OK button only uses
     * DismissClickListener.
     */
    public static void showBindingFailedDialog(RefereeEmployeeListFragment listFragment, String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(listFragment.getActivity());
        alertDialogBuilder.setTitle(StringRes2.referee_binding_failed_title);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton(StringRes2.ok, new DismissClickListener());
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.show();
    }

    /**
     * BindRefereeCallback calls this for API2001 and unknown return codes. Its OK button uses
     * ConfirmLocationClickListener with this fragment.
     */
    public static void showRefereeDialog(RefereeEmployeeListFragment listFragment, String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(listFragment.getActivity());
        alertDialogBuilder.setTitle(StringRes2.referee_dialog_title);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton(StringRes2.ok, new ConfirmLocationClickListener(listFragment));
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.show();
    }
}
