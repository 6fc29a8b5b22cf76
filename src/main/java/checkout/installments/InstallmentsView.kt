/*
 * Shows installment choices for the card being entered. Card information from model.cardIinKey
 * drives onIinChanged, which asks InstallmentsViewModel to fetch once the unformatted IIN has at
 * least six characters. The view model's status stream feeds setUpSpinner, which fills the
 * dropdown and puts it on screen. The IIN subscription starts in onStart and is held in
 * disposables, while the status subscription starts on attach and ends on detach along with
 * pending fetches. lastIin keeps the same IIN from being fetched twice and lets a cleared IIN
 * reset the view.
 */
package checkout.installments

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.cardnumber.CardInformation
import app.di.SdkBootstrap
import app.payment.ui.InstallmentStatus
import app.payments2.setUpStyle
import app.views.ComponentViewFactory
import dropdown.InstallmentsDropdownComponentViewModel
import com.valrenix.payments.features.base.utils.CardNumberFormatter
import disposable.DisposableComponent

/**
 * Component view for installments (payment in installments).
 *
 * Subscribes to the card IIN, fetches the installments when it changes and
 * shows them in a [StatelessDropdownView]. The use case and the checkout model
 * are injected lazily.
 *
 * Layout: vertical orientation
 *
 * @param context Android context
 * @param lifecycle Lifecycle passed to the created child views
 * @param model Component view model with configuration and callbacks
 */
class InstallmentsView(
    context: Context,
    private val lifecycle: Lifecycle,
    val model: InstallmentsDropdownComponentViewModel,
) : LinearLayout(context),
    DisposableComponent,
    DefaultLifecycleObserver {

    /**
     * Created on first use, which is either on attach or on the first long enough IIN; both
     * constructor arguments come from the SDK container for this context.
     */
    private val viewModel: InstallmentsViewModel by lazy {
        InstallmentsViewModel(
            SdkBootstrap.getContainer(context).resolve(),
            SdkBootstrap.getContainer(context).resolve(),
        )
    }

    private var dropdown: StatelessDropdownView? = null
    private var installmentsDisposable: io.reactivex.disposables.Disposable? = null
    private var lastIin: String? = null

    init {
        setUpStyle(model)
        orientation = VERTICAL
        // Built here but not added to the layout; replaceDropdown adds it only after installments
        // arrive.
        dropdown =
            ComponentViewFactory
                .createView(
                    context,
                    lifecycle,
                    model.dropdownComponentViewModel,
                ) as StatelessDropdownView
    }

    private fun replaceDropdown(subview: View?) {
        removeAllViews()
        if (subview != null) {
            addView(
                subview,
                LayoutParams(
                    model.width,
                    model.height,
                    1f,
                ),
            )
        }
    }

    private fun subscribeToIin() {
        val cardIinKey = model.cardIinKey ?: return
        val disposable =
            cardIinKey
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    this::onIinChanged,
                    this::onIinError,
                )
        disposables.add(disposable)
    }

    private fun setUpSpinner(installmentStatus: InstallmentStatus) {
        // A status without an installments model leaves the view unchanged; otherwise each
        // installment's label becomes an option, and a null code is reported as an empty string.
        val installments = installmentStatus.installmentsModel ?: return
        dropdown?.options = installments.installment.map { it.installment }
        replaceDropdown(dropdown)
        model.setInstallmentsCode?.invoke(installments.code.orEmpty())
    }

    private fun subscribeToInstallments() {
        // The status stream replays its latest value, so re-attaching shows the last result again
        // without a new fetch.
        installmentsDisposable = viewModel.installmentStatusObservable.subscribe(::setUpSpinner)
    }

    private fun onIinChanged(cardInformation: CardInformation) {
        // iin?.isEmpty() != false is true for a null or empty IIN; the reset runs once per clear
        // because lastIin is set to null here.
        if ((cardInformation.iin?.isEmpty() != false) && lastIin != null) {
            // Reset when IIN is cleared
            lastIin = null
            removeAllViews()
            model.clearInstallments?.invoke()
        } else if (CardNumberFormatter.removeFormat(cardInformation.iin ?: "").length >= 6) {
            // lastIin stores the IIN as received, so a changed IIN triggers a new fetch while the
            // same IIN arriving again does not.
            if ((cardInformation.iin ?: "") != lastIin) {
                lastIin = cardInformation.iin
                viewModel.fetchInstallments(
                    CardNumberFormatter.removeFormat(cardInformation.iin ?: ""),
                    cardInformation.type ?: "",
                    cardInformation.issuerName ?: "",
                    cardInformation.issuerCode ?: "",
                )
            }
        }
    }

    private fun onIinError(error: Throwable) {
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        subscribeToInstallments()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        installmentsDisposable?.dispose()
        installmentsDisposable = null
        // Disposes this view's status subscription and clears pending fetches, while the view
        // model stays usable for a later attach.
        viewModel.onCleared()
    }

    override fun onStart(owner: LifecycleOwner) {
        super<DisposableComponent>.onStart(owner)
        subscribeToIin()
    }

    override val disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()
}
