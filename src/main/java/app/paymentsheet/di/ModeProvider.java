/*
 * Factory whose get null-checks the ReporterModule and then always returns
 * EventReporter.Mode.Custom, whatever state the module holds.
 */
package app.paymentsheet.di;

import com.stripe.android.paymentsheet.analytics.EventReporter;

import inject.Factory;
import inject.Preconditions;

public final class ModeProvider implements Factory {
    public final ReporterModule parent;

    public ModeProvider(ReporterModule reporterModule) {
        this.parent = reporterModule;
    }

    @Override
    public final Object get() {
        // Throws NullPointerException if the factory was built with a null module.
        this.parent.getClass();
        EventReporter.Mode mode = EventReporter.Mode.Custom;
        Preconditions.checkNotNullFromProvides(mode);
        return mode;
    }
}
