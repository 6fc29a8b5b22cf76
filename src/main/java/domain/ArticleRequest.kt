package domain

/**
 * What an article is fetched in: the locale of the Help Center.
 */
data class ArticleRequest(val locale: String)
