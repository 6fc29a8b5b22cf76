package glresources

/**
 * Sets up a newly created GL resource: setup runs while the resource is bound, and the resource is
 * unbound afterwards, also when setup throws.
 */
object ResourceRegistry {
    fun <T : Bindable> register(resource: T, setup: () -> Unit): T {
        resource.bind()
        try {
            setup()
        } finally {
            resource.unbind()
        }
        return resource
    }
}
