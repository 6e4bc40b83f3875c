/*
 * Abstract RecyclerView view holder base that only passes its item view up to the framework
 * holder.
 */
package app.category.salepage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

@Deprecated
public abstract class LegacyViewHolder extends RecyclerView.ViewHolder {

    public LegacyViewHolder(View itemView) {
        super(itemView);
    }
}
