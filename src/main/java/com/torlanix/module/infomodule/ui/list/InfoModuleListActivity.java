/*
 * Hosts InfoModuleListFragment as this activity's content, rebuilding the fragment's arguments
 * from the two string extras in the launching intent.
 */
package com.torlanix.module.infomodule.ui.list;

import androidx.fragment.app.Fragment;

import app.arguments.ArgumentsHolder;

import com.torlanix.activity.NyBaseContentFragmentActivity;

public class InfoModuleListActivity extends NyBaseContentFragmentActivity {

    @Override
    public final Fragment createContentFragment() {
        // The Type and ActionbarTitle values are copied under the same keys into a new bundle, so
        // the fragment reads exactly what the caller sent and no other intent extras reach it.
        ArgumentsHolder argumentsHolder = new ArgumentsHolder(getIntent().getExtras());
        String type = argumentsHolder.arguments.getString("com.torlanix.base.utils.navigator.argument.provider.InfoModuleListArgumentProvider.Type");

        String actionBarTitle = argumentsHolder.arguments.getString("com.torlanix.base.utils.navigator.argument.provider.InfoModuleListArgumentProvider.ActionbarTitle");

        Fragment fragment = new InfoModuleListFragment();
        ArgumentsHolder.Builder builder = new ArgumentsHolder.Builder();
        builder.arguments.putString("com.torlanix.base.utils.navigator.argument.provider.InfoModuleListArgumentProvider.Type", type);
        builder.arguments.putString("com.torlanix.base.utils.navigator.argument.provider.InfoModuleListArgumentProvider.ActionbarTitle",
                actionBarTitle);
        fragment.setArguments(builder.arguments);
        return fragment;
    }
}
