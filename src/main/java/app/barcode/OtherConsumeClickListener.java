/*
 * Opens BrivanorOtherConsumeFragment with the holder's consume records when a view is clicked. The
 * context and list are read from the holder at click time, so they are the values it holds then.
 */
package app.barcode;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.torlanix.brivanor.BrivanorOtherConsumeFragment;
import com.torlanix.brivanor.models.MemberConsumeInfo;

import java.util.ArrayList;

import app.navigation2.ContentFragmentNavigation;

public final class OtherConsumeClickListener implements View.OnClickListener {

  public final ConsumeViewHolder.CustomConsumeViewHolder consumeData;

  public OtherConsumeClickListener(ConsumeViewHolder.CustomConsumeViewHolder container) {
    consumeData = container;
  }

  @Override
  public final void onClick(View v) {
    Context context = this.consumeData.context;
    ArrayList<MemberConsumeInfo> infoList = this.consumeData.infoList;
    Bundle bundle = new Bundle();
    // The receiving fragment must read the list under this exact key.
    bundle.putParcelableArrayList("brivanor.other.comsume.data", infoList);
    ContentFragmentNavigation navigation = ContentFragmentNavigation.of(BrivanorOtherConsumeFragment.class);
    navigation.extras = bundle;
    navigation.navigate(context);
  }

}
