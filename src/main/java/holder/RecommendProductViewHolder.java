package holder;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Search page row that hosts the recommended products composable.
 */
public final class RecommendProductViewHolder extends BaseViewHolder {

    public RecommendProductViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
