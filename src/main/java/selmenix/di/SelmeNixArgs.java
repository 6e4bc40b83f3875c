/*
 * Plain mutable holder that groups a saved state handle, the application, a nullable request code
 * and a CustomerSheet configuration.
 */
package selmenix.di;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.stripe.android.customersheet.CustomerSheet;

public final class SelmeNixArgs {
    public SavedStateHandle savedStateHandle;
    public Application application;
    public Integer requestCode;
    public CustomerSheet.Configuration configuration;
}
