/*
 * Lazily creates one shared instance with double-checked locking. configure forwards to delegate,
 * which must be set first or the call throws NullPointerException.
 */
package app.toolbar;

import androidx.appcompat.widget.Toolbar;

public final class ServiceManager implements ToolbarConfigurator {

    /**
     * volatile lets other threads see a fully built instance once the field is non-null.
     */
    public volatile static ServiceManager instance = null;

    public ToolbarConfigurator delegate;

    public static ServiceManager getInstance() {
        if (instance == null) {
            synchronized (ServiceManager.class) {
                if (instance == null) {
                    instance = new ServiceManager();
                }
            }
        }
        return instance;
    }

    @Override
    public final void configure(Toolbar toolBar) {
        this.delegate.configure(toolBar);
    }
}
