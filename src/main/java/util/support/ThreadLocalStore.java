package util.support;

/*!**********************************************
 @class ThreadLocalStore
 @brief A generic thread local store
 *************************************************/
public final class ThreadLocalStore {
    /* the generic object */
    public static final ThreadLocal store = new ThreadLocal();
}
