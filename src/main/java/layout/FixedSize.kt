package layout

/**
 * Both values start null and can be set only from inside this class.
 */
class FixedSize protected constructor() : Size() {

    var weight: Float? = null
        private set
    var pixels: Int? = null
        private set
}
