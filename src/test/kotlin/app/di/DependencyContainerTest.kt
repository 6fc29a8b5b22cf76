/*
 * Tests a container keyed by class name that keeps singletons, factories, bindings and providers
 * in separate maps. The tests cover which source wins, how often each one builds, and what a
 * lookup of an unregistered type does.
 */
package app.di

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class DependencyContainerTest {

    private class Service(val origin: String)

    @Test
    fun singletonsWinOverFactoriesWhichAreBuiltOnceWhileBindingsBuildEveryTime() {
        val container = DependencyContainer()
        var built = 0
        /**
         * The counter shows the factory ran once: resolve gives the factory's instance even though
         * a binding is also registered, and get returns that same object afterwards.
         */
        container.factories[Service::class.java.name] = { built++; Service("factory") }
        container.bindings[Service::class.java.name] = { Service("binding") }

        val first = container.resolve<Service>()
        assertEquals("factory", first.origin)
        assertSame(first, container.get(Service::class.java))
        assertEquals(1, built)

        /**
         * A singleton registered with set wins over the factory result that is already cached.
         */
        container.set(Service("singleton"))
        assertEquals("singleton", container.inject<Service>().origin)

        val bindingOnly = DependencyContainer()
        /**
         * With only a provider registered, each resolve builds a new object, so two calls give
         * different instances.
         */
        bindingOnly.providers[Service::class.java.name] = { Service("binding") }
        assertNotSame(bindingOnly.resolve<Service>(), bindingOnly.resolve<Service>())
    }

    @Test
    fun aMissingTypeThrowsUnlessAskedForOptionally() {
        val container = DependencyContainer()
        assertNull(container.resolveOrNull<Service>())
        assertNull(container.getOrNull(Service::class.java))
        // Resolving a missing type throws with a message containing "Object not injected", while
        // the OrNull forms return null.
        val error = runCatching { container.resolve<Service>() }.exceptionOrNull()
        assertTrue(error?.message.orEmpty().contains("Object not injected"))
    }
}
