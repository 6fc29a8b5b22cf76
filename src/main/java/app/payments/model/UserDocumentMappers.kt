/*
 * Maps a user document DTO to its model, passing fields positionally in constructor order.
 */
package app.payments.model

import com.valrenix.payments.network.services.core.models.UserDocumentDTO

fun UserDocumentDTO.toUserDocumentModel(): UserDocumentModel {
    return UserDocumentModel(
        this.country,
        this.code,
        this.description,
        this.regex
    )
}
