package com.jalnoria.eber.refactor.utils.base

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import app.util.AppUtils
import com.braze.Braze
import com.jalnoria.eber.Ridery
import com.jalnoria.eber.components.GpsDialog
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.firebase.analytics.FirebaseAnalytics
import com.ridery.R
import androidx.navigation.NavController
import java.lang.reflect.ParameterizedType
import androidx.viewbinding.ViewBinding

/**
 * T must be the first type argument of the direct superclass, because onCreateView finds the
 * binding class by reflection on genericSuperclass.
 */
abstract class BaseFragment<T : ViewBinding> : Fragment() {
    lateinit var bindingView: T
    protected var TAG_SCREEN: String? = null
    private var customDialogEnableInternet: GpsDialog? = null
    private var appContext: Context? = null
    lateinit var mFirebaseAnalytics: FirebaseAnalytics

    fun brazeChangeUser(userId: String) {
        Braze.getInstance(requireContext()).changeUser(userId)
    }

    /**
     * Two request codes are used: 2 when location is asked (possibly with notifications) and 10
     * when only notifications are asked, so result handling must tell them apart.
     */
    fun checkAppPermissions() {
        val hasLocationPermissions = (androidx.core.content.ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)


        // POST_NOTIFICATIONS exists only from API 33 (TIRAMISU); below that it counts as granted.
        val hasNotificationPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            androidx.core.content.ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) ==
                    PackageManager.PERMISSION_GRANTED
        } else {
            true // En versiones anteriores, las notificaciones están concedidas por defecto
        }

        // Si ya tenemos la ubicación, ejecutamos la lógica de permiso concedido.
        if (hasLocationPermissions) {
            // Runs before any notification request, so the granted path never waits on the
            // notification answer.
            onLocationPermissionGranted()

            // ...y si además faltan las notificaciones, pídelas por separado.
            if (!hasNotificationPermission) {

                // This list always ends up with one entry, since hasNotificationPermission is
                // false only on API 33 and above.
                val permissionsToRequest = ArrayList<String>()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissionsToRequest.add(Manifest.permission.POST_NOTIFICATIONS)
                }
                ActivityCompat.requestPermissions(
                    requireActivity(),
                    permissionsToRequest.toTypedArray(),
                    10
                ) // Código de solicitud distinto para notificaciones
            }
        } else {
            // Si NO tenemos permisos de ubicación, los pedimos. La lógica no se ejecuta aún.
            val permissionsToRequest = ArrayList<String>()
            permissionsToRequest.add(Manifest.permission.ACCESS_FINE_LOCATION)

            // Incluimos notificaciones en la misma petición si aún no las hemos concedido
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !hasNotificationPermission) {
                permissionsToRequest.add(Manifest.permission.POST_NOTIFICATIONS)
            }

            // onLocationPermissionGranted is not called on this path; it has to come from whatever
            // handles request code 2.
            ActivityCompat.requestPermissions(requireActivity(), permissionsToRequest.toTypedArray(), 2)
        }
    }

    fun closedEnableDialogInternet() {
        // The reference is cleared only when the dialog was showing; otherwise it is kept, and
        // openInternetDialog then builds a new one.
        if (customDialogEnableInternet != null) {
            if (customDialogEnableInternet!!.isShowing) {
                customDialogEnableInternet!!.dismiss()
                customDialogEnableInternet = null
            }
        }
    }

    /**
     * Obtiene la ubicación actual del dispositivo de forma segura.
     * Verifica los permisos antes de solicitar la ubicación y devuelve `null` si no se tienen permisos.
     *
     * @param callback Función que recibe la `Location` obtenida o `null` si falla.
     */
    fun getCurrentLocation(callback: (Location?) -> Unit) {
        val fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())

        // Verificamos los permisos ANTES de intentar obtener la ubicación.
        val hasFineLocationPermission =( androidx.core.content.ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED)

        // Si no tenemos permisos, devolvemos null de inmediato.
        if (!hasFineLocationPermission) {
            // The callback runs synchronously here but asynchronously on the permission-granted
            // path.
            callback(null)
            return
        }

        // Si tenemos permisos, procedemos de forma segura.
        // La solicitud se hace con un token de cancelación.
        fusedLocationClient.getCurrentLocation(
            Priority.PRIORITY_HIGH_ACCURACY, // Prioridad de alta precisión
            com.google.android.gms.tasks.CancellationTokenSource().token // Crea el token para poder cancelar la llamada si es necesario
        ).addOnCompleteListener(requireActivity()) { task ->
            if (task.isSuccessful) {
                // A successful task can still give a null location, so callers must handle null
                // either way.
                callback(task.result)
            } else {
                // En otro caso, devolvemos null.
                callback(null)
            }
        }
    }

    fun goTo(navController: NavController, destinationId: Int, args: Bundle? = null) {
        // Failures are logged and swallowed, so a bad destinationId or args leaves the screen
        // unchanged.
        try {
            navController.navigate(destinationId, args)
        } catch (e: Exception) {

            Log.e("NAVIGATION_ERROR", e.toString())
        }
    }

    abstract fun init()


    /**
     * mFirebaseAnalytics is set in onViewCreated, so calling this earlier throws
     * UninitializedPropertyAccessException.
     */
    fun logFirebaseEvent(eventName: String, parameters: Bundle) {
        mFirebaseAnalytics.logEvent(eventName, parameters)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateView, so observers set up here must not touch bindingView yet.
        setObservers()
        appContext = Ridery.getAppContext()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This works only when the concrete fragment passes a concrete binding type to
        // BaseFragment directly; an intermediate generic subclass breaks the cast or the index.
        val bindingClass =
            (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<T>
        val method = bindingClass.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        )
        // Invokes the static inflate with attachToParent false; the fragment framework attaches
        // the returned root.
        bindingView = method.invoke(null, layoutInflater, container, false) as T
        TAG_SCREEN = "[" + javaClass.simpleName + "]"
        Log.i("SCREEN", "*******")
        Log.i("SCREEN", checkNotNull(TAG_SCREEN))
        Log.i("SCREEN", "*******")
        return bindingView.root
    }

    fun onError(errorCode: Int) {
        AppUtils.showErrorToast(errorCode, requireContext())
    }

    fun onError(event: kotlin.Unit) {
        AppUtils.showToast("Unknow Error", requireContext())
    }

    fun onLoading(loading: kotlin.Boolean) {
        if (loading) {
            AppUtils.showProgressDialog(context, resources.getString(R.string.msg_waiting_for_ratting), false, null)
        } else {
            AppUtils.hideProgressDialog()
        }
    }

    fun onLocationPermissionDenied() {
        // Usar Toast nativo
        Toast.makeText(requireContext(), "Error, habilita los permisos de ubicacion para continuar", Toast.LENGTH_LONG).show()
    }

    abstract fun onLocationPermissionGranted()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        /**
         * Init Firebase
         */
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this.requireContext())

        /**
         * Standar Init()
         */
        init()
    }

    /**
     * Returns early while a dialog is showing, so repeated calls never stack dialogs.
     */
    fun openInternetDialog() {
        if (customDialogEnableInternet != null) {
            if (customDialogEnableInternet!!.isShowing) {
                return
            }
        }
        customDialogEnableInternet = object :
            GpsDialog(
                requireContext(),
                getString(R.string.msg_internet_enable),
                getString(R.string.text_no),
                getString(R.string.text_yes)
            ) {
            override fun doWithEnable() {
                val intent = Intent(Settings.ACTION_SETTINGS)
                startActivity(intent)
            }

            // Declining closes the dialog and finishes every activity in the task.
            override fun doWithDisable() {
                closedEnableDialogInternet()
                requireActivity().finishAffinity()
            }
        }
        customDialogEnableInternet!!.show()
    }

    abstract fun setObservers()


}
