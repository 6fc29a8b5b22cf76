package repositories;

/** The fraud-screening and 3-D Secure providers of the checkout session (CYBERSOURCE, risk providers ...). */
public class ParamsRepositoryFraud extends ParamsRepository {
}
