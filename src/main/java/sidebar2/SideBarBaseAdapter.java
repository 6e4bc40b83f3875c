/*
 * Base RecyclerView adapter for the sidebar. Its view holders must show a checked state and accept
 * item selection by position.
 */
package sidebar2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SideBarBaseAdapter<T> extends RecyclerView.Adapter<SideBarBaseAdapter.SideBarViewHolder> {

    /**
     * Subclasses implement both setChecked and onItemSelected, the latter coming from
     * OnItemSelectListener.
     */
    public abstract static class SideBarViewHolder extends RecyclerView.ViewHolder implements OnItemSelectListener {
        public SideBarViewHolder(View v) {
            super(v);
        }

        public abstract void setChecked(boolean checked);
    }

    public interface OnItemSelectListener {
        void onItemSelected(int position);
    }
}
