package com.torlanix.web;

import android.os.Bundle;

import com.torlanix.base.config.ConfigManager;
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
        QuestionInsertFragmentArgs args = arguments != null ? QuestionInsertFragmentArgs.fromBundle(arguments) : new QuestionInsertFragmentArgs();
        String targetUrl = args.getTargetUrl();
        if (targetUrl != null) {
            url = targetUrl;
        } else {
            // The new-question form (QuestionInsertUrlDeterminer's /question/questioninsert/0), on the tab the route names.
            url = "https://" + ConfigManager.getAppServer2() + "/Question/QuestionInsert/0" + (args.getTab() != null ? "?tab=" + args.getTab() : "");
        }
    }
}
