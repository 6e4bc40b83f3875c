/*
 * Dagger factory that gets a raw Set from a static call given the string CustomerSheet and
 * requires it to be non-null.
 */
package selmenix.di;

import java.util.Set;

public final class SelmeNixTagSetProvider implements dagger.internal.Factory<Object> {

	@Override
	public Object get() {
		Set set = unnamed.g_2.e("CustomerSheet");
		dagger.internal.Preconditions.checkNotNullFromProvides(set);
		return set;
	}

	public static final class InstanceHolder {
		public static final SelmeNixTagSetProvider INSTANCE = new SelmeNixTagSetProvider();
	}

}
