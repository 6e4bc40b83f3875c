/*
 * Holder whose bind3 ignores its item, so its view never changes.
 */
package adapter;

import android.view.View;

public final class EmptyViewHolder extends BaseViewHolder<Object> {
    public EmptyViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind3(Object base) {

    }
}
