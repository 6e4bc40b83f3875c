package com.torlanix.web;

import android.os.Bundle;

import com.torlanix.base.router.args.QuestionInsertFragmentArgs;

/**
 * The shop's customer question form, opened at the url the route gives.
 */
public class QuestionInsertFragment extends WebViewWithControlsFragment {

    @Override
    public final void onCreate(Bundle savedState) {
        this.shareKey = "QuestionInsert";
        super.onCreate(savedState);
        Bundle arguments = getArguments();
        String targetUrl = arguments != null ? QuestionInsertFragmentArgs.fromBundle(arguments).getTargetUrl() : null;
        if (targetUrl != null) {
            url = targetUrl;
        }
    }
}
