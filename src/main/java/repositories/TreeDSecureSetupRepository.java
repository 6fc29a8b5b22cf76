package repositories;

import androidx.annotation.Nullable;

import app.payments.model.ThreeDSecureSetupModel;

/** The 3-D Secure setup (setup id, collection address, token) obtained for the current card payment. */
public class TreeDSecureSetupRepository {

    @Nullable
    private volatile ThreeDSecureSetupModel setup;

    /** Replaces the stored setup. */
    public void save(ThreeDSecureSetupModel setup) {
        this.setup = setup;
    }

    /** The stored setup, or null before one was saved. */
    @Nullable
    public ThreeDSecureSetupModel getValue() {
        return setup;
    }
}
