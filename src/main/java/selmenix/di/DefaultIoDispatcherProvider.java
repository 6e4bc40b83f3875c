package selmenix.di;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class DefaultIoDispatcherProvider implements mx.e_2<CoroutineDispatcher> {

	@Override
	public CoroutineDispatcher get() {
		// Same body as ProviderFactory: each call returns the shared Dispatchers IO instance.
		CoroutineDispatcher io = Dispatchers.getIO();
		mx.h_2.c(io);
		return io;
	}

	public static final class InstanceHolder {
		public static final DefaultIoDispatcherProvider INSTANCE = new DefaultIoDispatcherProvider();
	}

}
