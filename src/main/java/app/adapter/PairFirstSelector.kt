/*
 * Picks the first string out of a pair of strings.
 */
package app.adapter

object PairFirstSelector : (Pair<String, String>) -> String {
    override fun invoke(pair: Pair<String, String>): String = pair.first
}
