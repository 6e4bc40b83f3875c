package selmenix.di;

public final class SelmeNixConfigProvider implements dagger.internal.Factory<Object> {

	@Override
	public Object get() {
		// Returns the same static field on every call; nothing is constructed here.
		return su.a_2.a;
	}

	public static final class InstanceHolder {
		public static final SelmeNixConfigProvider INSTANCE = new SelmeNixConfigProvider();
	}

}
