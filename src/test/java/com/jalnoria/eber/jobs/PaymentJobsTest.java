package com.jalnoria.eber.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import backend.Call;
import app.api.ResponseHandler;
import app.util.PreferenceHelper;
import com.jalnoria.eber.BackendTest;
import com.jalnoria.eber.Journey;
import com.jalnoria.eber.WalletPagoMovilActivity;
import com.jalnoria.eber.ZelleWalletActivity;
import com.ridery.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The payment jobs of a logged-in user: the wallet is topped up by mobile payment and by Zelle. The
 * user signed up at the backend stand-in beforehand; the stand-in's log-in answer is stored as the
 * app's password log-in stores it (ResponseHandler.applyUserData).
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest extends BackendTest {
  private static final String PHONE = "4141234567";
  private static final String PASSWORD = "secret123";

  private String userId;
  private String token;

  @Before
  public void logIn() throws Exception {
    PreferenceHelper prefs = Journey.applyLogIn(backend, PHONE, PASSWORD);
    userId = prefs.getUserId();
    token = prefs.getSessionToken();
  }

  @Test
  public void zelleReferenceTopsUpTheWallet() {
    backend.store.bankHolds("ZL778899", 15);
    ZelleWalletActivity zelle = Robolectric.buildActivity(ZelleWalletActivity.class).setup().get();
    ((EditText) zelle.findViewById(R.id.etReferenceNumber)).setText("ZL778899");
    ((EditText) zelle.findViewById(R.id.etReferenceAmount)).setText("15");
    zelle.findViewById(R.id.btnOk).performClick();

    String success = zelle.getString(R.string.text_success_payment);
    assertTrue("no success shown", Journey.waitFor(() -> success.contentEquals(dialogTitle())));
    Call pay = backend.last("zelle_payment");
    assertEquals(userId, pay.str("user_id"));
    assertEquals(token, pay.str("user_token"));
    assertEquals("ZL778899", pay.str("reference"));
    assertEquals("15", pay.str("amount"));
    assertEquals("true", pay.str("is_reload"));
    assertEquals(15.0, backend.store.users.get(userId).get("wallet").getAsDouble(), 0.001);
  }

  @Test
  public void mobilePaymentReferenceTopsUpTheWallet() {
    backend.store.bankHolds("0730", 730);
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), WalletPagoMovilActivity.class)
        .putExtra("amount", "730").putExtra("is_from_map", false);
    WalletPagoMovilActivity pago = Robolectric.buildActivity(WalletPagoMovilActivity.class, intent).setup().get();
    pago.findViewById(R.id.tvBankName).performClick();
    RecyclerView banks = ShadowDialog.getLatestDialog().findViewById(R.id.rcvBankCode);
    assertTrue(Journey.waitFor(() -> banks.getChildCount() > 0));
    tap(banks, banks.getChildAt(0));
    ((EditText) pago.findViewById(R.id.etContactNumber)).setText("7654321");
    ((EditText) pago.findViewById(R.id.etReferenceNumber)).setText("0730");
    pago.findViewById(R.id.btnCheckPayment).performClick();

    assertTrue("no payment check sent", Journey.waitFor(() -> backend.last("V2/bank-transaction/add-km-pago-movil") != null
        && View.GONE == ShadowDialog.getLatestDialog().findViewById(R.id.ivLoading).getVisibility()));
    Call check = backend.last("V2/bank-transaction/add-km-pago-movil");
    assertEquals("Bearer " + token, check.header("Authorization"));
    assertEquals("0730", check.str("reference"));
    assertEquals("4127654321", check.str("phone"));
    assertFalse(check.str("bank").isEmpty());
    assertEquals("false", check.str("is_retry"));
    assertEquals(20.0, backend.store.users.get(userId).get("wallet").getAsDouble(), 0.001);
  }

  private static CharSequence dialogTitle() {
    Dialog dialog = ShadowDialog.getLatestDialog();
    TextView title = dialog == null ? null : dialog.findViewById(R.id.tvTitle);
    return title == null ? "" : title.getText();
  }

  /** A finger's tap on a list row (the row lists take taps through a touch listener). */
  private static void tap(RecyclerView list, View row) {
    float x = row.getX() + row.getWidth() / 2f;
    float y = row.getY() + row.getHeight() / 2f;
    long now = SystemClock.uptimeMillis();
    list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    Journey.waitFor(() -> true);
  }
}
