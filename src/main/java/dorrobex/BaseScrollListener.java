package dorrobex;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base ScrollListener.
 */

public abstract class BaseScrollListener extends RecyclerView.OnScrollListener
{
}
