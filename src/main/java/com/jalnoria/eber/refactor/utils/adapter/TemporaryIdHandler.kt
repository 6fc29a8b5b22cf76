/*
 * Gives items stable Long ids keyed by what idRetriever extracts, numbering new keys from 1 and
 * repeating the number on later lookups; the companion builds handlers keyed by the item itself or
 * a String.
 */
package com.jalnoria.eber.refactor.utils.adapter

import java.util.concurrent.ConcurrentHashMap

class TemporaryIdHandler<T, K>(private val idRetriever: (T) -> K) {
    private val mTemporaryIds = ConcurrentHashMap<K, Long>()

    // Hands out sequential ids, assigning a new one the first time a key is seen
    fun fromKey(key: K): Long {
        if (!mTemporaryIds.containsKey(key)) {
            // The new id is the map size plus one, so keys A, B, A get 1, 2, 1.
            return (mTemporaryIds.size + 1).toLong().also { mTemporaryIds[key] = it }
        }
        return mTemporaryIds[key]!!
    }

    fun getItemId(item: T): Long {
        return fromKey(idRetriever(item));
    }

    companion object {
        fun <T> of(): TemporaryIdHandler<T, T> {
            return TemporaryIdHandler { it }
        }

        fun <T> stringOf(idRetriever: (T) -> String): TemporaryIdHandler<T, String> {
            return TemporaryIdHandler(idRetriever)
        }
    }


}
