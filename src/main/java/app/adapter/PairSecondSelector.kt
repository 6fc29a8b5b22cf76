/*
 * Picks the second string out of a pair of strings.
 */
package app.adapter

object PairSecondSelector : (Pair<String, String>) -> String {
    override fun invoke(pair: Pair<String, String>): String = pair.second
}
