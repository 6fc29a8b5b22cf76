package repositories;

/** The payment providers of the checkout session (OPENPAY, Google Pay, Click to Pay ...) and their params. */
public class ParamsRepositoryPayment extends ParamsRepository {
}
