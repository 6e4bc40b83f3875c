package settings;

/**
 * The repository a login component (app.config.ConfigImpl) is built with. The component only
 * holds it for the login module; no member of it is read through the component.
 */
public interface ConfigTypeF {
}
