/*
 * Process-wide holder for a Context. getInstance throws until something assigns the static
 * instance field.
 */
package app.sharedprefs;

import android.content.Context;

public final class AppContextHolder {

	public static AppContextHolder instance;
	public Context context;

	public AppContextHolder() {
	}

	public static AppContextHolder getInstance() {
		if (instance == null) {
			throw new IllegalStateException("NyRepo is not init");
		}
		return instance;
	}

}
