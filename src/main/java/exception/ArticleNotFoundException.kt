package exception

/**
 * The Help Center has no article with this id in this locale (HTTP 404).
 */
class ArticleNotFoundException(val locale: String, val articleId: Long) :
    Exception("Article $articleId not found for locale $locale")
