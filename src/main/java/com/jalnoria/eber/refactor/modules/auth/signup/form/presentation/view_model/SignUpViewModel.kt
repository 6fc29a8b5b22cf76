/*
 * Holds sign-up form state and runs three calls: city list, phone verification and sign-up. Each
 * call posts loading true, then collects the use case's flow with a collector that writes this
 * model's internal LiveData and fields. The UI reads the public read-only views. Values set
 * through the setters (social id, login type, OTP token, country, city) are read by signUp when it
 * binds the request.
 */
package com.jalnoria.eber.refactor.modules.auth.signup.form.presentation.view_model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalnoria.eber.models.datamodels.City
import com.jalnoria.eber.models.datamodels.Country
import com.jalnoria.eber.refactor.modules.auth.signup.form.domain.entity.SignUpResponseData
import com.jalnoria.eber.refactor.modules.auth.signup.form.domain.entity.VerifyPhoneNumberResponseData
import com.jalnoria.eber.refactor.modules.auth.signup.form.domain.use_case.SignUpUseCaseImpl

import kotlinx.coroutines.launch

class SignUpViewModel(internal val signUpUseCaseImpl: SignUpUseCaseImpl) : ViewModel() {

    internal val _onLoading: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Each public LiveData exposes the same object as its internal MutableLiveData. The collectors
     * in this package post to the mutable ones.
     */
    val onLoading: LiveData<Boolean> get() = _onLoading

    private var socialId: String? = null
    /**
     * A null id reads as "", so callers always get a non-null String.
     */
    fun getSocialId(): String {
        return socialId ?: ""
    }
    fun setSocialId(socialId: String?) {
        this.socialId = socialId
    }

    var socialFirstName: String? = null

    var socialLastName: String? = null

    /**
     * The getter maps null to "", so reads are non-null even though the declared type is nullable.
     */
    var socialEmail: String? = null
        get() = field ?: ""

    var socialPhotoUrl: String? = null
        get() = field ?: ""

    var contactNumber: String? = null

    private var isVerified = false
    fun getIsVerified(): Boolean {
        return isVerified
    }
    /**
     * A null argument counts as not verified.
     */
    fun setIsVerified(verified: Boolean?) {
        isVerified = verified ?: false
    }

    private var otpToken: String? = null
    fun setOTPToken(otpToken: String?) {
        this.otpToken = otpToken
    }

    /**
     * Starts as "manual". isLoginTypeManual compares against this exact string.
     */
    private var loginType: String = "manual"
    fun getLoginType(): String {
        return loginType
    }
    fun setLoginType(loginType: String?) {
        // Null becomes "", which is not "manual", so isLoginTypeManual then returns false.
        this.loginType = loginType ?: ""
    }

    fun isLoginTypeManual(): Boolean {
        return loginType == "manual"
    }

    /**
     * Empty until CityListCollector replaces it on a successful load.
     */
    internal var cityList: List<City> = listOf()
    fun getCitiesList(): List<City> {
        return cityList
    }

    internal val _onErrorCode: MutableLiveData<Int> = MutableLiveData()
    val onErrorCode: LiveData<Int> get() = _onErrorCode

    internal val _onErrorException: MutableLiveData<Unit> = MutableLiveData()
    val onErrorException: LiveData<Unit> get() = _onErrorException

    internal val _onUserAlReadyExist: MutableLiveData<Unit> = MutableLiveData()
    val onUserAlReadyExist: LiveData<Unit> get() = _onUserAlReadyExist

    /**
     * Defaults to index 0. Nothing in this class ties it to codeArrayList or country.
     */
    var selectedCountryIndex:Int? = 0
    private var codeArrayList = ArrayList<Country>()
    fun getCodeArraylist(): ArrayList<Country> {
        return codeArrayList
    }
    fun setCodeArrayList(value: ArrayList<Country>) {
        codeArrayList = value
    }
    var country: Country? = null
    /**
     * Stays null until setCity runs. In that case signUp sends a null cityId.
     */
    private var city: City? = null
    fun getCity(): City? {
        return city
    }
    fun setCity(value: City) {
        city = value
    }

    internal val _onVerifyPhoneNumberSuccess: MutableLiveData<VerifyPhoneNumberResponseData> =
        MutableLiveData()
    val onVerifyPhoneNumberSuccess: LiveData<VerifyPhoneNumberResponseData> get() = _onVerifyPhoneNumberSuccess

    internal val _onSignupUserSuccess: MutableLiveData<SignUpResponseData> = MutableLiveData()
    val onSignupUserSuccess: LiveData<SignUpResponseData> get() = _onSignupUserSuccess

    fun getAllCities() {
        viewModelScope.launch {
            // postValue can be called from the coroutine's thread. The collector posts false when
            // a result arrives.
            _onLoading.postValue(true)
            signUpUseCaseImpl.getAllCities().collect(collector = CityListCollector(this@SignUpViewModel))
        }
    }

    fun verifyPhoneNumber(countryPhoneCode: String, phoneNumber: String) {
        viewModelScope.launch {
            _onLoading.postValue(true)
            // The request data is bound on the use case first because verifyPhoneNumber takes no
            // arguments and relies on it.
            signUpUseCaseImpl.bindVerifyPhoneNumberRequestData(
                countryCode = countryPhoneCode,
                phoneNumber = phoneNumber
            )
            signUpUseCaseImpl.verifyPhoneNumber().collect(VerifyPhoneNumberCollector(this@SignUpViewModel))
        }
    }

    fun signUp(firstName: String, lastName: String, userEmail: String, password: String, phoneNumber: String, appVersion: String) {
        viewModelScope.launch {
            _onLoading.postValue(true)
            // Country and city are read at call time, and unset ones go as null. loginType and
            // socialId come from the setters.
            signUpUseCaseImpl.bindSignUpRequestData(email = userEmail, phoneNumber = phoneNumber, cityId = city?.id, countryName = country?.countryName, loginBy = loginType, password = password, lastName = lastName, socialUniqueId = socialId, firstName = firstName, countryCode = country?.countryPhoneCode)
            // The token stored by setOTPToken is passed here and may still be null.
            signUpUseCaseImpl.signUp(otpToken).collect(SignUpResultCollector(this@SignUpViewModel))
        }
    }
}
