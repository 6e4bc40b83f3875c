/*
 * Hands every SLF4J logger request the one logger held by LoggerFactoryHolder, ignoring the
 * requested name.
 */
package app.logging2;

import org.slf4j.ILoggerFactory;

import logging.AndroidLogger;
import loggers.LoggerFactoryHolder;

final public class AppLoggerFactory
implements ILoggerFactory
{

    @Override
    public AndroidLogger getLogger(final String string)
    {
        return LoggerFactoryHolder.instance;
    }
}
