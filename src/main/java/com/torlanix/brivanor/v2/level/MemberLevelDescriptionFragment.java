/*
 * Web view fragment that shows HTML describing a member card or a member level. onCreate reads the
 * card name and description type from the arguments and puts a viewport meta tag in front of
 * htmlContent. onActivityCreated then sets a card title for card descriptions, hides the bottom
 * navigation, and asks a ContentFragmentHolderActivity host to open its initial screen.
 */
package com.torlanix.brivanor.v2.level;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.startup3.BottomNavigationHelper;
import app.promotion.StringRes2;

import util.UrlUtils;

import com.torlanix.ContentFragmentHolderActivity;
import com.torlanix.web.WebViewWithControlsFragment;

public class MemberLevelDescriptionFragment extends WebViewWithControlsFragment {

    public enum DescType {
        CardDesc,
        MemberLevelDesc
    }

    public String cardName;
    public String descType;

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only CardDesc gets a title built from the card name; MemberLevelDesc and an empty or
        // unknown type keep the existing title.
        if (DescType.CardDesc.toString().equals(descType)) {
            setActionBarTitle(getString(StringRes2.member_level_card_desc, cardName));
        }

        BottomNavigationHelper.updateBottomNavigationVisibility(getActivity(), false);

        if (getActivity() instanceof ContentFragmentHolderActivity) {
            ((ContentFragmentHolderActivity) getActivity()).openInitialScreen();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires arguments to be set. Missing keys default to "", which matches neither
        // DescType.
        cardName = getArguments().getString("MemberCardName", "");
        descType = getArguments().getString("DescType", "");
        // Sets the page width to the device width and turns off user zoom.
        String headerHTML = "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1,user-scalable=no,maximum-scale=1.0\">\n";
        htmlContent = UrlUtils.concat(headerHTML, htmlContent);
    }
}
