package repositories;

import androidx.annotation.Nullable;

import app.payments.model.UserDocumentModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The document types (per country) the checkout SDK's configuration lists; the forms offer them
 * in their document spinners. Empty (null) until the configuration has been read.
 */
public class UserDocumentRepository {

    @Nullable
    private volatile List<UserDocumentModel> documents;

    /** Replaces the stored document types with [documents]. */
    public void save(List<UserDocumentModel> documents) {
        this.documents = Collections.unmodifiableList(new ArrayList<>(documents));
    }

    /** The stored document types, or null before any were saved. */
    @Nullable
    public List<UserDocumentModel> getValue() {
        return documents;
    }
}
