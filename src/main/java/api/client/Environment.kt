package api.client

/**
 * The backend environment the checkout SDK talks to, taken from the API key's prefix; none when
 * the key names no known one.
 */
enum class Environment {
    develop,
    sandbox,
    staging,
    production,
    none
}
