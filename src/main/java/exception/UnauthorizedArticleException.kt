package exception

/**
 * The article with this id in this locale may not be read by the current user (HTTP 401).
 */
class UnauthorizedArticleException(val locale: String, val articleId: Long) :
    Exception("Not authorized to read article $articleId for locale $locale")
