package app.ui.binding;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import org.robolectric.RuntimeEnvironment;
import androidx.viewbinding.ViewBinding;

import com.jalnoria.eber.refactor.modules.shipments.domain.entity.ShipmentTitles;
import com.ridery.R;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Each binding class finds, under the ids and tags it reads, views of the types it declares in the
 * layout it binds.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    /** Data-binding classes and their layouts (the layout-to-class table of the binder mapper). */
    private static final Map<String, String> DATA_BINDINGS = new LinkedHashMap<>();

    static {
        DATA_BINDINGS.put("AddPersonFormBinding", "fragment_shipment_metadata");
        DATA_BINDINGS.put("BottomSheetVehicleBinding", "bottom_sheet_vehicle");
        DATA_BINDINGS.put("DestinationStopBinding", "item_stop_from");
        DATA_BINDINGS.put("DestinationStopBinding2", "item_stop_middle");
        DATA_BINDINGS.put("DestinationStopBinding3", "item_stop_to");
        DATA_BINDINGS.put("DestinationStopBinding4", "item_trip_destination_selection_middle");
        DATA_BINDINGS.put("DestinationStopItemBinding", "item_trip_destination_selection_beg");
        DATA_BINDINGS.put("DestinationStopItemBinding2", "item_trip_destination_selection_end");
        DATA_BINDINGS.put("DialogSheetCustomBindingImpl", "dialog_sheet_custom");
        DATA_BINDINGS.put("DragHandleBottomSheetBinding", "dialog_sheet_alert");
        DATA_BINDINGS.put("DragHandleItemBinding", "dialog_payment_mobile_auto");
        DATA_BINDINGS.put("IconTitleContinueBinding", "alert_dialog_generic_bottom_sheet");
        DATA_BINDINGS.put("IconTopSheetBinding", "dialog_sheet_confirm");
        DATA_BINDINGS.put("ItemDestinationBinding", "layout_multistop_trip_resume_condensed");
        DATA_BINDINGS.put("LabeledTextBinding", "partial_destination_info");
        DATA_BINDINGS.put("LoginBinding", "fragment_main");
        DATA_BINDINGS.put("LoginPasswordBindingImpl", "fragment_login_password");
        DATA_BINDINGS.put("MapFragmentBinding", "activity_trip_preview");
        DATA_BINDINGS.put("MobileNumberInputBinding", "fragment_login");
        DATA_BINDINGS.put("MultistopTripResumeBindingImpl", "layout_multistop_trip_resume");
        DATA_BINDINGS.put("NavigationDrawerBinding", "user_menu_layout");
        DATA_BINDINGS.put("OtpFragmentBindingImpl", "fragment_otp");
        DATA_BINDINGS.put("RegisterFormBinding", "fragment_sign_up_form");
        DATA_BINDINGS.put("RideOptionsBinding", "bottom_sheet_vehicle_v2");
        DATA_BINDINGS.put("RideStopsBindingImpl", "layout_multistop_trip_resume_booking");
        DATA_BINDINGS.put("ScheduleTripItemBinding", "layout_booking_list_empty");
        DATA_BINDINGS.put("SearchContentBindingImpl", "fragment_home");
        DATA_BINDINGS.put("ServiceHeaderBinding", "item_service_component_view");
        DATA_BINDINGS.put("ServiceIconCardBinding", "item_banners_component_view");
        DATA_BINDINGS.put("ThirdPartyTitleBindingImpl", "partial_booking_trip_third_party");
        DATA_BINDINGS.put("StatusBindingImpl", "item_vehicle_type_v2");
        DATA_BINDINGS.put("TitleSubtitleBinding", "dialog_payment_mobile_refund");
    }

    /**
     * View bindings that include a data-binding layout: DataBindingUtil binds the include through
     * the app's binder mapper (com.jalnoria.eber.DataBinderMapperImpl), not yet in the build.
     */
    private static final Set<String> BOUND_THROUGH_BINDER_MAPPER = new HashSet<>(
            Arrays.asList("BookingBinding", "FragmentTripBinding", "MapFragmentBinding2"));

    /**
     * View bindings whose layout hosts a fragment (a FragmentContainerView with android:name):
     * they inflate only inside their own activity (the navigation hosts create their start screen
     * there), which the start and job tests open.
     */
    private static final Set<String> HOSTS_A_FRAGMENT = new HashSet<>(
            Arrays.asList("NewMapBinding", "ActivityNewLoginBinding", "ActivitySignUpFormBinding",
                    "NewMainBinding", "OtpActivityBinding", "ActivityHomeBinding", "ActivityShipmentBinding",
                    "PaymentMethodBinding", "DigitalChangeSelectorBinding"));

    private final Context context = new ContextThemeWrapper(
            RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void everyViewBindingInBuildBindsItsLayout() throws Exception {
        List<String> failures = new ArrayList<>();
        int checked = 0;
        for (String line : Files.readAllLines(Paths.get("build-list/app-ui.txt"))) {
            if (!line.startsWith("app/ui/binding/")) {
                continue;
            }
            Class<?> type = Class.forName(line.replace(".java", "").replace('/', '.'));
            if (!ViewBinding.class.isAssignableFrom(type)
                    || ViewDataBinding.class.isAssignableFrom(type)
                    || BOUND_THROUGH_BINDER_MAPPER.contains(type.getSimpleName())
                    || HOSTS_A_FRAGMENT.contains(type.getSimpleName())) {
                continue;
            }
            checked++;
            try {
                Object binding;
                try {
                    binding = type.getMethod("inflate", LayoutInflater.class)
                            .invoke(null, LayoutInflater.from(context));
                } catch (NoSuchMethodException merge) {
                    // A <merge> layout inflates into the parent it is given.
                    binding = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class)
                            .invoke(null, LayoutInflater.from(context), new FrameLayout(context));
                }
                checkViews(type, binding, failures);
            } catch (Throwable e) {
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                failures.add(type.getSimpleName() + ": " + cause);
            }
        }
        assertTrue("no view binding checked", checked > 0);
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    @Test
    public void dataBindingsFindTheirTaggedViewsAndBind() throws Exception {
        List<String> failures = new ArrayList<>();
        for (Map.Entry<String, String> entry : DATA_BINDINGS.entrySet()) {
            Class<?> type = Class.forName("app.ui.binding." + entry.getKey());
            int layout = context.getResources().getIdentifier(entry.getValue(), "layout",
                    context.getPackageName());
            try {
                View root = LayoutInflater.from(context).inflate(layout, null, false);
                ViewDataBinding binding = (ViewDataBinding) type
                        .getConstructor(DataBindingComponent.class, View.class)
                        .newInstance(null, root);
                if (type == AddPersonFormBinding.class) {
                    // Its texts are string ids from the titles, which the screen sets first.
                    ((AddPersonFormBinding) binding).setShipmentTitles(ShipmentTitles.Companion.getSenderTitles());
                }
                binding.executePendingBindings();
                checkViews(type, binding, failures);
            } catch (Throwable e) {
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                failures.add(type.getSimpleName() + ": " + cause);
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    /** Every public view field of the binding (and of its base class) holds a view. */
    private static void checkViews(Class<?> type, Object binding, List<String> failures)
            throws IllegalAccessException {
        for (Class<?> c = type; c != null && c != ViewDataBinding.class && c != Object.class;
                c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isPublic(field.getModifiers())
                        && !Modifier.isStatic(field.getModifiers())
                        && field.get(binding) == null) {
                    failures.add(type.getSimpleName() + "." + field.getName() + " is null");
                }
            }
        }
    }
}
