package selmenix.di;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class ProviderFactory implements mx.e_2<CoroutineDispatcher> {

	@Override
	public CoroutineDispatcher get() {
		// Every call returns the shared Dispatchers IO instance, never a new dispatcher.
		CoroutineDispatcher io = Dispatchers.getIO();
		mx.h_2.c(io);
		return io;
	}

	public static final class InstanceHolder {
		public static final ProviderFactory INSTANCE = new ProviderFactory();
	}

}
