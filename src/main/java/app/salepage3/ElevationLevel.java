/*
 * Maps each elevation level to a dimension resource and applies it, in pixels, to an activity's
 * support action bar or to a view; a DontChange or null level leaves the elevation untouched.
 */
package app.salepage3;

import android.content.Context;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import app.resource.ids.DimenRes2;

public enum ElevationLevel {
  DontChange(DimenRes2.elevation_level_dont_change),
  LevelZero(DimenRes2.elevation_level_0),
  LevelOne(DimenRes2.elevation_level_1);

  @DimenRes
  private int mLevel;

  ElevationLevel(@DimenRes int elevation) {
    mLevel = elevation;
  }

  public static void elevate(AppCompatActivity activity, ElevationLevel level) {
    if (activity == null) {
      return;
    }

    if (activity.getSupportActionBar() == null) {
      return;
    }

    // DontChange holds a resource id too, but both elevate methods return before resolving it.
    if (level == null || level == ElevationLevel.DontChange) {
      return;
    }

    ActionBar actionBar = activity.getSupportActionBar();

    // Any exception from resolving the dimension or setting the elevation is printed and
    // swallowed, so the action bar keeps its previous elevation.
    try {
      actionBar.setElevation(level.getElevationInPx(activity));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private float getElevationInPx(@NonNull Context context) {
    // getDimension returns unrounded pixels scaled for the context's density.
    return context.getResources().getDimension(mLevel);
  }

  public static void elevate(View view, ElevationLevel level) {
    if (level == null || level == ElevationLevel.DontChange || view == null) {
      return;
    }

    ViewCompat.setElevation(view, level.getElevationInPx(view.getContext()));
  }
}
