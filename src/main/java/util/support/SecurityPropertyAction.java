package util.support;

import java.security.PrivilegedAction;
import java.security.Security;

/*!**********************************************
 @class SecurityPropertyAction
 @brief get property
 *************************************************/
final public class SecurityPropertyAction implements PrivilegedAction {
    public final String propertyName = "org.bouncycastle.asn1.allow_unsafe_integer";
    /**
     * A security property
     * @return the security type property
     */
    @Override
    public final Object run() {
        // Returns the value from the java.security properties as a String, or null when that
        // property is not defined.
        return Security.getProperty(propertyName);
    }
}
