package layout

/**
 * Both ranges are given when it is built (null when left out); only this class can change them.
 */
class RangeSize(weightRange: Pair<Float, Float>? = null, pixelRange: Pair<Int, Int>? = null) : Size() {

    var weightRange: Pair<Float, Float>? = weightRange
        private set
    var pixelRange: Pair<Int, Int>? = pixelRange
        private set
}
