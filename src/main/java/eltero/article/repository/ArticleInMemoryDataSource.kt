package eltero.article.repository

import domain.Article
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * I am an in-memory caching implementation.
 * I store and retrieve articles using the Article ID as a key.
 */
internal class ArticleInMemoryDataSource {
    /**
     * Keyed by article id only, so one entry per id; saving an article replaces any earlier one
     * regardless of locale. All access goes through the mutex.
     */
    private val articles: MutableMap<Long, Article> = mutableMapOf()

    /**
     * Mutex used to perform coroutine-safe access to the articles.
     */
    private val mutex = Mutex()

    /**
     * Try to get an article from this data source.
     *
     * An article is returned based on its articleId.
     */
    suspend fun getArticle(articleId: Long): Article? =
        mutex.withLock { articles[articleId] }

    /**
     * Save the given article in this data source.
     */
    suspend fun saveArticle(article: Article) =
        mutex.withLock { articles[article.id] = article }
}
