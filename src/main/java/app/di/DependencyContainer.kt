package app.di

/**
 * The checkout SDK's service locator, keyed by fully qualified class name (filled by
 * [SdkBootstrap.initialize]). A name is looked up in [singletons] first, then in [factories]
 * (built once, then kept as a singleton), then in [bindings] (built anew on every lookup).
 */
class DependencyContainer {
    val singletons: MutableMap<String, Any> = HashMap()
    val factories: MutableMap<String, () -> Any> = HashMap()
    val bindings: MutableMap<String, () -> Any> = HashMap()

    /** The same map as [singletons]. */
    val instances: MutableMap<String, Any> get() = singletons

    /** The same map as [bindings]. */
    val providers: MutableMap<String, () -> Any> get() = bindings

    fun contains(name: String): Boolean =
        singletons.containsKey(name) || factories.containsKey(name) || bindings.containsKey(name)

    /** The object registered under [name], or null when no map holds the name. */
    fun lookup(name: String): Any? {
        singletons[name]?.let { return it }
        factories[name]?.let { factory ->
            val instance = factory()
            singletons[name] = instance
            return instance
        }
        return bindings[name]?.invoke()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> get(clazz: Class<T>): T =
        (lookup(clazz.name) ?: throw Exception("Object not injected ${clazz.canonicalName}")) as T

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getOrNull(clazz: Class<T>): T? = lookup(clazz.name) as T?

    /** Registers [value] as the singleton of type [T]. */
    inline fun <reified T : Any> set(value: T) {
        singletons[T::class.java.name] = value
    }

    inline fun <reified T : Any> resolve(): T = get(T::class.java)
    inline fun <reified T : Any> resolveOrNull(): T? = getOrNull(T::class.java)
    inline fun <reified T : Any> get(): T = get(T::class.java)
    inline fun <reified T : Any> getOrNull(): T? = getOrNull(T::class.java)
    inline fun <reified T : Any> inject(): T = get(T::class.java)
    inline fun <reified T : Any> injectOrNull(): T? = getOrNull(T::class.java)
    inline fun <reified T : Any> tryInject(): T? = getOrNull(T::class.java)
    inline fun <reified T : Any> optional(): T? = getOrNull(T::class.java)
    inline fun <reified T : Any> getInstance(): T = get(T::class.java)
    inline fun <reified T : Any> getDependency(): T = get(T::class.java)
    inline fun <reified T : Any> getDependencyOrNull(): T? = getOrNull(T::class.java)
}
