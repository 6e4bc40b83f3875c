/*
 * Lists notification messages taken from the fragment arguments in a RecyclerView. When a message
 * is tapped, the code fills in its target type code, logs analytics, and navigates to the route
 * the module registry builds for it. The mapping runs before the analytics calls, so those calls
 * see the updated code.
 */
package com.torlanix.notify;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.AnalyticsTracker;

import app.message.BottomSpaceDecoration;

import com.torlanix.base.views.appcompat.RetrofitActionBarFragment;
import com.torlanix.data.model.NotifyMessage;
import com.torlanix.views.TorlanixEmptyView;

import app.promotion.StringRes2;

import adapter.MultiTypeAdapter;
import adapter.ItemListener;

import app.modules.ModuleHolder;

import app.order2.NotifyTargetCode;
import app.order2.NotifyTargetType;

import app.wallet.ui.IdResources;
import app.startup3.LayoutIds;

import app.navi.NyNaviInfoClassifier;

import app.navigation3.FragmentNavigator;

import notify.NotifyViewHolder;

import app.navigation.ActivityAction;

import java.util.ArrayList;

public class NotifyFragment extends RetrofitActionBarFragment {

    public RecyclerView recyclerView;
    public TorlanixEmptyView emptyView;
    public static final int DEFAULT_INDEX = 0;

    public ArrayList<NotifyMessage> messages;
    public MultiTypeAdapter adapter;

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The list comes from the arguments as parcelables and may be null; the empty-state check
        // below handles that.
        this.messages = getArguments().getParcelableArrayList("com.torlanix.notify.bundle");
        View notifyList = inflater.inflate(LayoutIds.notify_layout, null);

        this.emptyView = notifyList.findViewById(IdResources.notify_empty_view);
        this.recyclerView = notifyList.findViewById(IdResources.notify_recyclerview);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        this.recyclerView.addItemDecoration(new BottomSpaceDecoration());

        adapter = new MultiTypeAdapter();
        adapter.register(NotifyMessage.class, NotifyViewHolder.class, LayoutIds.notify_list_item, new ItemListener<NotifyMessage>() {
            @Override
            public final void onItemEvent(int viewType, final NotifyMessage item) {
                // Map a known target type to the code at the same ordinal
                for (NotifyTargetType obj : NotifyTargetType.values()) {
                    // A target type is mapped only if its enum name matches exactly and its
                    // ordinal is within NotifyTargetCode's range. Otherwise TargetTypeCode keeps
                    // whatever value it already had.
                    if (obj.name().equals(item.TargetType) && obj.ordinal() < NotifyTargetCode.values().length) {
                        // valueOf resolves to the same constant as obj, so its ordinal indexes
                        // NotifyTargetCode. For example, the third target type maps to the third
                        // code.
                        item.TargetTypeCode = NotifyTargetCode.values()[NotifyTargetType.valueOf(item.TargetType)
                                .ordinal()].toString();
                        break;
                    }
                }
                AnalyticsTracker.logGaEvent3(getString(StringRes2.ga_category_gcm_msg),
                        getString(StringRes2.ga_push_click),
                        item.Content);

                AnalyticsTracker.Helper.getInstance().trackNotificationOpened(item.Title
                        , item.Content, "notification_center"
                        , item.TargetTypeCode, item.Cbd);
                // The shared module registry is cast to NyNaviInfoClassifier to turn the message
                // into an action. A null action means the tap does not navigate.
                ActivityAction action = ((NyNaviInfoClassifier) ModuleHolder.registry).toRoute(item);
                if (action != null) {
                    // A fragment navigator has its action set to AddStack before it navigates;
                    // other action types navigate as they were built.
                    if (action instanceof FragmentNavigator) {
                        FragmentNavigator fragmentNavigator = (FragmentNavigator) action;
                        fragmentNavigator.action = FragmentNavigator.NavigationAction2.AddStack;
                        fragmentNavigator.navigate(getActivity());
                    } else {
                        action.navigate(getActivity());
                    }
                }
            }
        });
        this.recyclerView.setAdapter(adapter);

        // A null or empty list shows the empty view. Otherwise the adapter's items field is
        // pointed at this same list object.
        if (this.messages != null && this.messages.size() > 0) {
            emptyView.hide();
            adapter.items = this.messages;
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

        return notifyList;
    }

}
