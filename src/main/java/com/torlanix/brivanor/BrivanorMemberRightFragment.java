/*
 * Shows a member benefit text under a fixed action bar title. onCreateView inflates the layout,
 * keeps the text view and reads the member data parcelable from the arguments. onResume then
 * copies the benefit string from that data into the text view.
 */
package com.torlanix.brivanor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torlanix.base.views.appcompat.ActionBarFragment;
import com.torlanix.data.model.brivanor.VipMemberDataRoot;

import app.wallet.ui.IdResources;
import app.startup3.LayoutIds;
import app.promotion.StringRes2;

public class BrivanorMemberRightFragment extends ActionBarFragment {
	public TextView benefitText;
	public VipMemberDataRoot memberData;
	@Override
	public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setActionBarTitleRes(StringRes2.brivanor_memberright);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(LayoutIds.brivanor_privacy_layout, container, false);
		this.benefitText = contentView.findViewById(IdResources.brivanor_memberright_privacy);
		this.memberData = getArguments().getParcelable("BRIVANOR_DATA");
		return contentView;
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Runs on every resume, so the text is set again from the stored data each time; the call
		// chain assumes the data, its datum and its card are all present.
		String s = memberData.getDatum().getVipShopMemberCard().getBenefit();
		this.benefitText.setText(s);
	}
}
