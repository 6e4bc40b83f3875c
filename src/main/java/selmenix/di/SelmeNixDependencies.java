/*
 * Mutable holder that groups the providers of one dependency graph, plus a state flow of
 * CustomerSheet values; every field starts null until it is assigned.
 */
package selmenix.di;

public final class SelmeNixDependencies {
	public mx.f_2 loggerProvider;
	public RepositoryProvider repositoryProvider;
	public ResultProvider resultProvider;
	public PresenterProvider presenterProvider;
	public LocaleProvider localeProvider;
	public mx.f_2 contextProvider;
	/**
	 * It is named as a state provider but typed BooleanFlagProvider, whose flag is always false.
	 */
	public BooleanFlagProvider stateProvider;
	public SelmeNixViewModelProvider viewModelProvider;
	public ArgsProvider argsProvider;
	public dt.h_2 paymentConfigProvider;
	public hu.x_2 launcherProvider;
	public AnalyticsProvider analyticsProvider;
	public ht.d_2 configProvider;
	public mx.f_2 lifecycleProvider;
	public mx.i<com.stripe.android.customersheet.l_2> sheetStateFlow;
}
