package app.login;

import android.view.View;

// Click listener with no action
public final class LoginClickListener implements View.OnClickListener {
    @Override public void onClick(View v) {
    }
}
