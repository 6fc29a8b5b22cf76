/*
 * Runs a card checkout for a session passed in the intent and returns the outcome to the caller.
 * onCreate shows a loading GIF, reads the required CheckoutSession and blocks back presses for the
 * first ten seconds. It then launches the checkout through PaymentManager and starts the lite SDK
 * flow with the vaulted token. When a token arrives, onTokenUpdated confirms the payment. It
 * finishes with RESULT_OK and the transaction, or with RESULT_FIRST_USER and the error text.
 */
package com.jalnoria.eber

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import app.payment.models2.CheckoutSession
import app.payment.models2.PaymentManager
import app.payment.models2.PaymentTransaction
import app.ui.binding.YunoCheckoutBinding
import app.ui.cardpayment.PaymentSelected
import app.util.GlideUtil
import checkout.flow.startSdkLiteCheckout
import com.ridery.R

class YunoCheckoutActivity : AppCompatActivity() {
    private lateinit var session: CheckoutSession

    override fun onCreate(savedInstanceState: Bundle?)  {
        super.onCreate(savedInstanceState)

        val binding = YunoCheckoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        GlideUtil.with(this)
            .asGif()
            .load(R.raw.loading_new)
            .into(binding.loadingImage)
        // API 33 and up use the typed getParcelableExtra; older versions use the deprecated form.
        // Both use !!, so a missing "checkout_session" extra throws and onCreate fails.
        session = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("checkout_session", CheckoutSession::class.java)!!
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<CheckoutSession>("checkout_session")!!
        }
        // Swallows back presses until it is disabled below
        val callback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                }
            }
        onBackPressedDispatcher.addCallback(this, callback)
        // After 10000 ms the callback is disabled, and back presses reach the dispatcher's default
        // handling again.
        binding.root.postDelayed({
            callback.isEnabled = false
        }, 10000)
        PaymentManager.launchCheckout(this, session.checkoutSession, session.country)
        startSdkLiteCheckout(
            paymentSelected = PaymentSelected(
                paymentMethodType = "CARD",
                vaultedToken = intent.getStringExtra("vaulted_token")
            ),
            ::onTokenUpdated
        )
    }

    companion object


    private fun onTokenUpdated(token: String?) {
        // A null token does nothing: no result is set and the activity stays open.
        if (token != null) {
            Log.e("Payment flow", "success ---> token received")
            PaymentManager.confirmPayment(session, token,
                object : PaymentManager.TransactionCallback {
                    override fun onTransactionComplete(transaction: PaymentTransaction) {


                        // The result copies the launching intent, so the caller receives its
                        // original extras plus either "yunoTransaction" or "error".
                        val intent = Intent(this@YunoCheckoutActivity.intent)
                        intent.putExtra("yunoTransaction", transaction)
                        setResult(RESULT_OK, intent)
                        finish()

                    }

                    override fun onError(error: String) {
                        Log.e("Yuno", "Error: $error")
                        val intent = Intent(this@YunoCheckoutActivity.intent)
                        intent.putExtra("error", error)
                        setResult(RESULT_FIRST_USER, intent)
                        finish()

                    }
                }
            )
        }
    }


}
