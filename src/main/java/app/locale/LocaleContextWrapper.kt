/*
 * Applies a chosen locale to a context and keeps that locale in a companion field shared by the
 * whole process. wrapContext stores the locale and makes it the default LocaleList before it
 * changes any configuration. getLocaleOrDefault later prefers the stored locale over the
 * configuration's first one.
 */
package app.locale

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import java.util.Locale

class LocaleContextWrapper(base: Context) : ContextWrapper(base) {
    companion object {
        private var currentLocale: Locale? = null
        fun getCurrentLocale() = currentLocale

        fun getLocaleOrDefault(context: Context): Locale {
            val configuration = context.resources.configuration
            // The configuration's first locale is used only while no locale is stored, and
            // setLocale(null) brings this fallback back.
            return getCurrentLocale() ?: configuration.locales[0]
        }

        /**
         * Reads the configuration only, never the stored locale.
         */
        fun getLanguage2(context: Context): String = context.resources.configuration.locales[0].language
        fun setLocale(locale: Locale?){
            currentLocale = locale
        }
        fun wrapContext(currentContext: Context, localeToSwitchTo: Locale): ContextWrapper {
            var context = currentContext
            val resources = context.resources
            // a copy: the resources' own configuration (the app's, for a service) keeps its locale
            val configuration = Configuration(resources.configuration)
            val sdk = Build.VERSION.SDK_INT
            // remember the locale being switched to
            setLocale(localeToSwitchTo)
            val list = LocaleList(localeToSwitchTo)
            LocaleList.setDefault(list)
            configuration.setLocales(list)
            // From API 25 a new context carries the locale; below that the existing resources are
            // updated in place and the original context is wrapped.
            if (sdk >= Build.VERSION_CODES.N_MR1) {
                context = context.createConfigurationContext(configuration)
            } else {
                @Suppress("DEPRECATION")
                resources.updateConfiguration(configuration, resources.displayMetrics)
            }
            return LocaleContextWrapper(context)
        }
    }
}
