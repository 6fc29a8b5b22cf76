/*
 * Starts the enrollment screen after saving the customer session and country code, and sends the
 * enrollment state string it returns to a listener. Both functions share the file-level launcher
 * and listener, so whichever call set them last decides where results go. register must run on a
 * ComponentActivity before it starts, because registerForActivityResult requires that. Otherwise
 * startEnrollment launches the screen without a result.
 */
package app.enrollment

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.di.injector
import app.payment.models.CustomerModel
import com.valrenix.payments.features.enrollment.ui.EnrollmentActivity
import com.valrenix.payments.preferences.PreferenceKey
import com.valrenix.payments.preferences.PrefsManager

private var resultLauncher: ActivityResultLauncher<Intent>? = null
private var stateListener: ((String?) -> Unit)? = null

// Passes only non-null enrollment states on to the registered listener.
private val stateForwarder: (String?) -> Unit = { state ->
    if (state != null) {
        stateListener?.invoke(state)
    }
}

fun ComponentActivity.register(listener: ((String?) -> Unit)?) {
    // A null listener keeps the earlier one instead of clearing it.
    listener?.let { stateListener = it }
    resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        stateForwarder(result.data?.getStringExtra("ENROLLMENT_STATE"))
    }
}

fun Activity.startEnrollment(
    customerSession: String,
    countryCode: String,
    showEnrollmentStatusScreen: Boolean = true,
    listener: ((String?) -> Unit)? = null
) {
    val prefsManager = injector.get(PrefsManager::class.java)
    val customerSessionKey = PreferenceKey("CUSTOMER_SESSION_PREFERENCE_KEY", "")
    val countryCodeKey = PreferenceKey("COUNTRY_CODE_PREFERENCE_KEY", "")

    // An empty value leaves the stored preference as it was, but CustomerModel below still gets
    // the value as passed.
    if (customerSession.isNotEmpty()) {
        prefsManager.clear(this, customerSessionKey)
        prefsManager.put(this, customerSessionKey, customerSession)
    }
    if (countryCode.isNotEmpty()) {
        prefsManager.clear(this, countryCodeKey)
        prefsManager.put(this, countryCodeKey, countryCode)
    }
    // This replaces any CustomerModel stored under this class name by an earlier call.
    injector.instances[CustomerModel::class.java.name] =
        CustomerModel(customerSession, countryCode)

    listener?.let { stateListener = it }

    val intent = Intent(this, EnrollmentActivity::class.java)
    intent.putExtra("activity_param_show_enrollment_status_screen", showEnrollmentStatusScreen)
    // Without a registered result launcher the activity is started without a result.
    resultLauncher?.launch(intent) ?: startActivity(intent)
}
