package layout

/**
 * Both ranges start null, and only this class can assign them.
 */
class RangeSize protected constructor() : Size() {

    var weightRange: Pair<Float, Float>? = null
        private set
    var pixelRange: Pair<Int, Int>? = null
        private set
}
