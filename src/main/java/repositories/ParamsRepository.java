package repositories;

import androidx.annotation.Nullable;

import com.valrenix.payments.network.services.core.models.PaymentDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Provider parameters of the checkout session's configuration (provider id, integration code and
 * its params), as a stream whose latest value is kept. Null until the configuration has been read.
 */
public abstract class ParamsRepository {

    private volatile BehaviorSubject<List<PaymentDTO>> subject = BehaviorSubject.create();

    /** Replaces the stored params; subscribers get the new list. */
    public void setParams(List<PaymentDTO> params) {
        subject.onNext(Collections.unmodifiableList(new ArrayList<>(params)));
    }

    /** The stored params, or null when none are stored. */
    @Nullable
    public List<PaymentDTO> getValue() {
        return subject.getValue();
    }

    public Observable<List<PaymentDTO>> getObservable() {
        return subject;
    }

    /** Forgets the stored params and ends the current subscribers' stream. */
    public void clear() {
        BehaviorSubject<List<PaymentDTO>> old = subject;
        subject = BehaviorSubject.create();
        old.onComplete();
    }

    /** Ends the current subscribers' stream and opens a new one that still holds the stored params. */
    public void clearSubscription() {
        BehaviorSubject<List<PaymentDTO>> old = subject;
        List<PaymentDTO> params = old.getValue();
        subject = params == null ? BehaviorSubject.<List<PaymentDTO>>create() : BehaviorSubject.createDefault(params);
        old.onComplete();
    }
}
