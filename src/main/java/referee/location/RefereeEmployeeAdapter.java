/*
 * Supplies list rows for referee employees. Each row is one inflated layout whose single text view
 * shows the employee's FullName. Rows are recycled through a ViewHolder stored as the view's tag,
 * so findViewById runs only when a new row is inflated. The list passed in is used directly, not
 * copied, so counts and items always reflect its current contents.
 */
package referee.location;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.torlanix.data.model.referee.RefereeEmployeeListInfo;

import java.util.ArrayList;

import app.wallet.ui.IdResources;
import app.startup3.LayoutIds;

public final class RefereeEmployeeAdapter extends BaseAdapter {

    public final ArrayList<RefereeEmployeeListInfo> referees;
    public final LayoutInflater inflater;

    public RefereeEmployeeAdapter(FragmentActivity activity,
            ArrayList<RefereeEmployeeListInfo> refereeLocationList) {
        this.inflater = LayoutInflater.from(activity);
        new ArrayList<>();
        this.referees = refereeLocationList;
    }

    /**
     * There is only one row layout, so a single view type numbered 0 is reported.
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        return referees.size();
    }

    @Override
    public Object getItem(int i) {
        return referees.get(i);
    }

    /**
     * Uses the employee's Id field as the row id.
     */
    @Override
    public long getItemId(int i) {
        return referees.get(i).Id;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        final ViewHolder viewHolder;

        // A null view means no recycled row is available. A new row is inflated with attachToRoot
        // false, leaving the list to attach it.
        if (view == null) {
            viewHolder = new ViewHolder();

            int _view = LayoutIds.referee_location_list_item;

            view = inflater.inflate(_view, parent, false);

            viewHolder.textView = (TextView) view.findViewById(IdResources.referee_location_list_item_text);

            view.setTag(viewHolder);
        } else {
            // A recycled view carries the ViewHolder tag that was set when it was first inflated.
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.textView.setText(referees.get(i).FullName);

        return view;
    }

    /**
     * Caches the row's text view so that binding a row needs no lookup.
     */
    public static final class ViewHolder {
        public TextView textView;
    }
}
