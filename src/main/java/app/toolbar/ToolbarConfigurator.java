/*
 * One-method contract for applying setup to a given Toolbar; ServiceManager implements it by
 * forwarding.
 */
package app.toolbar;

import androidx.appcompat.widget.Toolbar;

public interface ToolbarConfigurator {
    public void configure(Toolbar toolBar);
}
