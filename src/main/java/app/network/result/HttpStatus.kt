package app.network.result

/** HTTP status codes that the result call treats as success. */
object HttpStatus {
    @JvmStatic
    fun successCodes(): IntRange = 200..299
}
