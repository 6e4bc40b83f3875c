/*
 * Shows pressed feedback on a sidebar row while it is touched, without taking the touch away from
 * the row's other listeners.
 */
package sidebar2;

import android.view.MotionEvent;
import android.view.View;

public final class SideBarTouchListener implements View.OnTouchListener {
    public final int position;

    /**
     * The adapter whose items list is read by position on each touch.
     */
    public final SidebarAdapter sideBar;

    public final DefaultClickHandler.BaseViewHolder callback;

    public SideBarTouchListener(SidebarAdapter sideBar, int position,
                                DefaultClickHandler.BaseViewHolder callback) {
        this.sideBar = sideBar;
        this.position = position;
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only rows with no children (next list null or empty) light up on press; rows
                // that expand stay unhighlighted.
                if (sideBar.items.get(position).getNextList() == null ||
                        sideBar.items.get(position).getNextList().size() == 0) {
                    callback.setSelectedState(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            // CANCEL clears the state too, so a touch that is cancelled, for example by scrolling,
            // does not leave the row highlighted.
            case MotionEvent.ACTION_CANCEL:
                callback.setSelectedState(false);
                break;
        }
        // Returning false leaves the event unconsumed, so click listeners on the same view still
        // receive it.
        return false;
    }
}
