/*
 * Contract for deciding whether a fragment can be handled and whether an object is valid.
 */
package login;

import androidx.fragment.app.Fragment;

public interface FragmentFilter {

    boolean canHandle(Fragment fragment);

    boolean isValid(Object fragment);
}
