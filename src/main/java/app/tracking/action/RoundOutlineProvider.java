package app.tracking.action;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import app.salepage3.DimenUtils;

/**
 * Gives a view a rounded-rectangle outline over its full bounds, so its shadow and clipping
 * follow rounded corners. The 5 dp radius is the one the app's other rounded outlines use.
 */
public final class RoundOutlineProvider extends ViewOutlineProvider {

    private static final float CORNER_RADIUS_DP = 5f;

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),
                DimenUtils.dpToPx(CORNER_RADIUS_DP, view.getResources().getDisplayMetrics()));
    }
}
