/*
 * Holds a language-settings object and a config manager together.
 */
package dynamiclink

import app.settings.LanguageSettings
import com.torlanix.base.config.ConfigManager

class ConfigHolder(val localeConfig:LanguageSettings, val config:ConfigManager)
