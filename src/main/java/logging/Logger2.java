package logging;

/**
 * Logger that the dependency-injection factories (payment sheet, services) hand to the objects
 * they build; it carries no calls of its own here.
 */
public interface Logger2 {
}
