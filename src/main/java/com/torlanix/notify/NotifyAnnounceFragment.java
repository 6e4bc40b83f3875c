/*
 * Shows a shop announcement string passed in the fragment arguments, or shows the empty view when
 * that string is missing or empty.
 */
package com.torlanix.notify;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torlanix.base.views.appcompat.RetrofitActionBarFragment;
import com.torlanix.views.TorlanixEmptyView;

import app.wallet.ui.IdResources;
import app.startup3.LayoutIds;

public class NotifyAnnounceFragment extends RetrofitActionBarFragment {

    public TextView announcementView;
    public TorlanixEmptyView emptyView;

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // getArguments() must be non-null here; if the key is absent, getString returns null.
        String announcement = getArguments().getString("com.torlanix.notify.announce.bundle");

        // Inflated with no parent, so the container passed in is not used for the layout params.
        View view = inflater.inflate(LayoutIds.notify_announce_layout, null);
        this.announcementView = view.findViewById(IdResources.notify_announcement_view);
        this.emptyView = view.findViewById(IdResources.notify_announcement_empty_view);

        // TextUtils.isEmpty treats both null and an empty string as empty, so either case shows
        // the empty view instead of the text.
        if (!TextUtils.isEmpty(announcement)) {
            this.announcementView.setText(announcement);
            this.emptyView.hide();
        } else {
            this.emptyView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.VISIBLE);
        }

        return view;
    }

}
