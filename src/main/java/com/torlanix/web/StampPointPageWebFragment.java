package com.torlanix.web;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.torlanix.base.router.args.StampPointPageWebFragmentArg;

import api2.GsonHolder;

/**
 * The member's stamp point page; a stamp info from a custom page link opens that stamp's details.
 */
public class StampPointPageWebFragment extends WebViewWithControlsFragment {

    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        Bundle arguments = getArguments();
        String directToInfo = arguments != null ? StampPointPageWebFragmentArg.fromBundle(arguments).getDirectToInfo() : null;
        String relayUrl = GsonHolder.getStampPointRelayUrl();
        url = TextUtils.isEmpty(directToInfo)
                ? relayUrl
                : Uri.parse(relayUrl).buildUpon().appendQueryParameter("stampInfo", directToInfo).build().toString();
    }
}
