/*
 * Shows the bundled licenses.txt asset as plain text and sets the action bar title from a string
 * resource. The asset is copied in 1 KB chunks into memory and turned into one string before the
 * TextView is filled. The view and context are wrapped in holder objects and reached back through
 * them, which resolves to this same fragment and its context.
 */
package com.torlanix.settings.licenses;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlanix.base.views.appcompat.ActionBarFragment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import actionbar.ActionBarTitleHost;
import app.holder.AppHolder;
import app.holder.ContextHolder;

import app.wallet.ui.IdResources;
import app.startup3.LayoutIds;
import app.promotion.StringRes2;

public class LicensesFragment extends ActionBarFragment implements ActionBarTitleHost {

    public TextView licenseText;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                LayoutIds.settings_licenses_fragment,
                container, false);

        licenseText = (TextView) rootView.findViewById(IdResources.fragment_settings_licenses_textview);

        // getContext returns null when the fragment is not attached. In that case the asset read
        // is skipped and the text stays empty.
        Context context = getContext();
        ContextHolder contextHolder = new ContextHolder();
        contextHolder.context = context;
        AppHolder appHolder = new AppHolder();
        appHolder.view = this;
        appHolder.holder = contextHolder;

        // Read the bundled license notices from the assets
        String licensesText = "";
        if (context != null) {
            AssetManager assets = context.getAssets();
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            InputStream inputStream = null;
            try {
                inputStream = assets.open("licenses.txt");
                byte[] buffer = new byte[1024];
                int read;
                // read returns -1 at the end of the stream, and the loop stops on any value not
                // above 0.
                while ((read = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, read);
                }
                // The text is assigned only after the whole file has been read, so a failure
                // partway through leaves it empty rather than partial. It is decoded with the
                // platform default charset.
                licensesText = outputStream.toString();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Both streams are closed whether the read succeeded or threw. The input stream is
                // still null if open itself failed.
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        ((LicensesFragment) appHolder.view).licenseText.setText(licensesText);
        String title = appHolder.holder.context.getResources()
                .getString(StringRes2.setting_3rd_party_sorfware_notice);
        ((LicensesFragment) appHolder.view).setActionBarTitle(title);

        return rootView;
    }
}
