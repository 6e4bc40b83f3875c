/*
 * Lists a member's consume records in a vertical RecyclerView under a fixed action bar title.
 * onCreate takes the record list from the arguments as a Serializable. onCreateView inflates the
 * same consume record layout and sets a LinearLayoutManager. onActivityCreated wraps the list in a
 * MemberConsumeAdapter and attaches it to the view stored by onCreateView.
 */
package com.torlanix.brivanor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.base.views.appcompat.ActionBarFragment;
import com.torlanix.brivanor.models.MemberConsumeInfo;

import app.barcode.MemberConsumeAdapter;

import java.io.Serializable;
import java.util.List;

import app.wallet.ui.IdResources;
import app.startup3.LayoutIds;
import app.promotion.StringRes2;

public class BrivanorOtherConsumeFragment extends ActionBarFragment {
	public List<MemberConsumeInfo> consumeInfos;
	public RecyclerView recyclerView;
	@Override
	public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setActionBarTitleRes(StringRes2.brivanor_consume_point_pagetitle);
		MemberConsumeAdapter adapter = new MemberConsumeAdapter();
		// The adapter gets only the item list, with no context and no second source list.
		adapter.items = this.consumeInfos;
		RecyclerView recyclerView = this.recyclerView;
		recyclerView.setAdapter(adapter);
	}

	@Override
	public final void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Serializable dataSerializable = getArguments().getSerializable("brivanor.other.comsume.data");
		// The cast is unchecked: whatever Serializable was stored under the key is taken as a list
		// of MemberConsumeInfo, and a missing key leaves the field null.
		this.consumeInfos = (List<MemberConsumeInfo>)dataSerializable;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView;
		contentView = inflater.inflate(LayoutIds.brivanor_cosume_record_layout, container, false);
		View view2 = contentView.findViewById(IdResources.member_custom_recyclerview);
		RecyclerView recyclerView = (RecyclerView)view2;
		this.recyclerView = recyclerView;
		RecyclerView recyclerView2 = this.recyclerView;
		Context ctx = (Context)this.getActivity();
		LinearLayoutManager it = new LinearLayoutManager(ctx);
		recyclerView2.setLayoutManager(it);
		return contentView;
	}
}
