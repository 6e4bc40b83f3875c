/*
 * Shows consume records in a vertical RecyclerView, with an action bar title taken from the
 * fragment's arguments. onCreate copies two MemberConsumeInfo lists and the title out of the
 * arguments bundle. onCreateView inflates the layout and gives the list a LinearLayoutManager.
 * onActivityCreated then builds a ConsumeAdapter from the stored lists and attaches it. The
 * adapter step relies on the lifecycle running these methods in that order, because it reads the
 * RecyclerView that onCreateView stores.
 */
package com.torlanix.brivanor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.base.views.appcompat.ActionBarFragment;
import com.torlanix.brivanor.models.MemberConsumeInfo;

import app.barcode.ConsumeAdapter;

import java.util.ArrayList;

import app.wallet.ui.IdResources;
import app.startup3.LayoutIds;

public class BrivanorConsumeRecordFragment extends ActionBarFragment {

	public ArrayList<MemberConsumeInfo> customMemberData;
	public ArrayList<MemberConsumeInfo> otherMemberData;
	public String title;
	public RecyclerView recyclerView;

	@Override
	public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The title comes from onCreate, so it is null if the arguments carried no title string.
		this.setActionBarTitle(this.title);
		ConsumeAdapter adapter = new ConsumeAdapter();
		// The custom-member list becomes the adapter's rows, and the other-member list goes in as
		// sourceList; both come straight from the arguments.
		adapter.items = this.customMemberData;
		FragmentActivity activity = this.getActivity();
		adapter.context = activity;
		ArrayList<MemberConsumeInfo> list = this.otherMemberData;
		adapter.sourceList = list;
		RecyclerView recyclerView = this.recyclerView;
		recyclerView.setAdapter(adapter);
	}

	@Override
	public final void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() is used without a null check, so the fragment must be created with an
		// arguments bundle; a missing list key leaves that field null.
		Bundle bundle = this.getArguments();
		ArrayList parcelableArrayList = bundle.getParcelableArrayList("brivanor.cosumerecord.custommember.data");
		this.customMemberData = parcelableArrayList;
		Bundle bundle2 = this.getArguments();
		ArrayList parcelableArrayList2 = bundle2.getParcelableArrayList("brivanor.cosumerecord.othermember.data");
		this.otherMemberData = parcelableArrayList2;
		String string = bundle2.getString("brivanor.cosumerecord.title");
		this.title = string;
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
