/*
 * Feeds a RecyclerView of member consumption rows from the items list, picking one of three row
 * layouts for each entry by comparing its source string with ConsumeType names. getItemViewType
 * gives each entry a code, onCreateViewHolder inflates the layout and holder for that code, and
 * onBindViewHolder passes the entry, the shared context and sourceList to that holder's bind.
 */
package app.barcode;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.brivanor.models.MemberConsumeInfo;

import java.util.ArrayList;

import app.startup3.LayoutIds;

/**
 * items, sourceList and context are public and must be assigned before the adapter is attached,
 * because getItemCount and every bind read them directly.
 */
public final class ConsumeAdapter extends RecyclerView.Adapter {
    public ArrayList<MemberConsumeInfo> items;
    public ArrayList<MemberConsumeInfo> sourceList;
    public Context context;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    // 0: footer, 2: custom title/value item, 1: consume item
    @Override
    public final int getItemViewType(int position) {
        // The footer name is tested first and the custom name second. Every other source falls
        // through to 1 and gets the consume row layout; for example, the TOTAL, ONLINE and STORE
        // names all give 1.
        if (ConsumeType.FOOTER.getName().equals(items.get(position).source)) {
            return 0;
        } else {
            if (ConsumeType.CUSTOM.getName().equals(items.get(position).source)) {
                return 2;
            } else {
                return 1;
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder returns only ConsumeViewHolder subclasses. Its
        // codes 0, 2 and the fallback must stay in step with getItemViewType, or a row is bound
        // into the wrong layout.
        ConsumeViewHolder holder = (ConsumeViewHolder) viewHolder;
        holder.bind(items.get(i),context,sourceList);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view;
        ConsumeViewHolder itemViewHolder = null;

        if (type == 0) {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(LayoutIds.brivanor_custom_recyclerview_footer, viewGroup, false);
            itemViewHolder = new ConsumeViewHolder.DateViewHolder(view);
        } else if(type == 2) {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(LayoutIds.member_custom_list_item, viewGroup, false);
            itemViewHolder = new ConsumeViewHolder.TitleValueViewHolder(view);
        } else {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(LayoutIds.brivanor_custom_item, viewGroup, false);
            itemViewHolder = new ConsumeViewHolder.CustomConsumeViewHolder(view);
        }

        return itemViewHolder;
    }
}
