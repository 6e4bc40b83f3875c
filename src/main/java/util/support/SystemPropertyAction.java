package util.support;

import java.security.PrivilegedAction;

/*!**********************************************
 @class SystemPropertyAction
 @brief get property
 *************************************************/
final public class SystemPropertyAction implements PrivilegedAction {
    public final String propertyName = "org.bouncycastle.asn1.allow_unsafe_integer";
    /**
     * A system property
     * @return the system type property
     */
    @Override
    public final Object run() {
        // Returns the JVM system property as a String, or null when it is not set.
        return System.getProperty(propertyName);
    }
}
