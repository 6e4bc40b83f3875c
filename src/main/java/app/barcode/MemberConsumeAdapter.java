/*
 * Binds a list of consume records to rows that each hold one BrivanorConsumeView. Rows whose title
 * equals "location" get the shop icon and all others the generic one. The view also receives the
 * record's date combined with its amount.
 */
package app.barcode;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.brivanor.models.MemberConsumeInfo;

import java.util.List;

import app.startup3.DrawableResources;
import app.startup3.LayoutIds;

public final class MemberConsumeAdapter extends RecyclerView.Adapter {

  public List<MemberConsumeInfo> items;

  @Override
  public final int getItemCount() {
    // items must be set before the list is shown.
    return items.size();
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
    // This cast always holds because onCreateViewHolder only creates MemberConsumeViewHolder.
    MemberConsumeViewHolder h = (MemberConsumeViewHolder) holder;
    MemberConsumeInfo item = items.get(pos);
    if (ConsumeType.LOCATION.getName().equals(item.title)) {
      h.consumeView.setIcon(DrawableResources.icon_buydetail_shop);
    } else {
      h.consumeView.setIcon(DrawableResources.icon_buydetail_other);
    }

    h.consumeView.setShopConsume(item.date + item.amount);

  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
    final View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.brivanor_custom_item, parent, false);
    return new MemberConsumeViewHolder(view);
  }

}
