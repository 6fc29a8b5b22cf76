package layout

/**
 * Both values are given when it is built (null when left out); only this class can change them.
 */
class FixedSize(weight: Float? = null, pixels: Int? = null) : Size() {

    var weight: Float? = weight
        private set
    var pixels: Int? = pixels
        private set
}
