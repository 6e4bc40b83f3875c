/*
 * A web fragment for the member-rights announcement. onCreate sets the title and, after
 * super.onCreate, prepends a viewport meta tag to htmlContent that fixes scale at 1 and disables
 * user zoom. onActivityCreated applies the title. When the arguments flag asks for a back control,
 * it makes back finish the host activity and hides the bottom navigation.
 */
package com.torlanix.web;

import android.os.Bundle;

import app.startup3.BottomNavigationHelper;
import app.promotion.StringRes2;

import util.UrlUtils;

public class MemberRightFragment extends WebViewWithControlsFragment {

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // customTitle is filled in onCreate, which runs before this callback.
        this.setActionBarTitle(customTitle);
        // A missing key reads as false, so without the flag neither the back handling nor the
        // navigation change happens.
        if (this.getArguments() != null
                && this.getArguments().getBoolean("com.torlanix.extra.is.need.show.back")) {
            // The back handler is installed only in a WebViewContentActivity; bottom navigation is
            // hidden for any host.
            if (this.getActivity() instanceof WebViewContentActivity) {
                WebViewContentActivity webViewContentActivity = (WebViewContentActivity) this.getActivity();
                webViewContentActivity.setBackNavigation(v -> webViewContentActivity.finish());
            }

            BottomNavigationHelper.updateBottomNavigationVisibility(this.getActivity(), false);
        }
    }

    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        customTitle = this.getString(StringRes2.member_right_announcement);
        htmlContent = UrlUtils.prependHtml(
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1,user-scalable=no,maximum-scale=1.0\">\n",
                htmlContent);
    }
}
