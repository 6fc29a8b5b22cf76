package app.di

import android.content.Context
import androidx.activity.ComponentActivity

/** Lookups in the checkout SDK's container ([SdkBootstrap.getInjector]); the first one initializes it. */

fun getInjector(context: Context): DependencyContainer = SdkBootstrap.getInjector(context)

val Context.injector: DependencyContainer @JvmName("injectorOf") get() = SdkBootstrap.getInjector(this)

fun Context.injector(): DependencyContainer = SdkBootstrap.getInjector(this)

inline fun <reified T : Any> inject(context: Context): T = getInjector(context).resolve()

inline fun <reified T : Any> injection(context: Context): T = getInjector(context).resolve()

inline fun <reified T : Any> injectCollection(context: Context): T = getInjector(context).resolve()

inline fun <reified T : Any> injectSafe(context: Context): T? = getInjector(context).resolveOrNull()

@JvmName("injectFromContext")
inline fun <reified T : Any> Context.inject(): T = getInjector(this).resolve()

inline fun <reified T : Any> Context.injectOrNull(): T? = getInjector(this).resolveOrNull()

inline fun <reified T : Any> Context.getObjectFromInjector(): T = getInjector(this).resolve()

inline fun <reified T : Any> Context.getObjectFromInjectorOrNull(): T? = getInjector(this).resolveOrNull()

/** Resolved on first use, from the activity's container. */
inline fun <reified T : Any> ComponentActivity.inject(): Lazy<T> = lazy { getInjector(this).resolve<T>() }

/** Resolved on first use; null while the container has not been set up or holds no [T]. */
inline fun <reified T : Any> injectNullable(): Lazy<T?> = lazy { SdkBootstrap.currentInjector()?.resolveOrNull<T>() }
