/*
 * Dagger factory that supplies Kotlin's shared IO coroutine dispatcher and checks that it is
 * non-null, as Dagger requires of provided values.
 */
package selmenix.di;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class DefaultIoDispatcherProvider implements dagger.internal.Factory<CoroutineDispatcher> {

	@Override
	public CoroutineDispatcher get() {
		CoroutineDispatcher io = Dispatchers.getIO();
		dagger.internal.Preconditions.checkNotNullFromProvides(io);
		return io;
	}

	public static final class InstanceHolder {
		public static final DefaultIoDispatcherProvider INSTANCE = new DefaultIoDispatcherProvider();
	}

}
