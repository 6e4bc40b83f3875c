/*
 * Dagger factory that supplies Kotlin's shared IO coroutine dispatcher, the same as
 * DefaultIoDispatcherProvider, including the non-null check on the provided value.
 */
package selmenix.di;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class ProviderFactory implements dagger.internal.Factory<CoroutineDispatcher> {

	@Override
	public CoroutineDispatcher get() {
		CoroutineDispatcher io = Dispatchers.getIO();
		dagger.internal.Preconditions.checkNotNullFromProvides(io);
		return io;
	}

	public static final class InstanceHolder {
		public static final ProviderFactory INSTANCE = new ProviderFactory();
	}

}
