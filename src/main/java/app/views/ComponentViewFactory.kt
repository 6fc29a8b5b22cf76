/*
 * Maps a component model to the Android view that draws it, in one type switch, and hooks the new
 * view onto the lifecycle passed in. Views that take them get the same lifecycle and request view
 * model. Views with children call back into createView, as CheckboxView does for its child. So one
 * call on a root model builds a whole tree whose stream-bound views all follow that one lifecycle.
 */
package app.views

import android.content.Context
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import app.cardnumber.CardNumberEditTextModel
import app.components.cardexpiry.CardExpirationDateEditTextComponentViewModel
import app.grid.ItemGridLayout
import app.loader.LoaderView
import app.payments2.setUpStyle
import app.phone.model.StatelessPhoneInputViewModelModel
import app.style.ViewParams
import app.ui.button.LifecycleActionButton
import app.ui.button.SimpleActionButton
import app.ui.grid.ContainerModel as GridContainerModel
import card.input.CardNumberInputView
import cardform.PaymentExpiryView
import checkbox.CheckboxModel
import checkbox.CheckboxView
import checkout.installments.InstallmentsView
import checkout.installments.StatelessDropdownView
import com.valrenix.components.ui.editText.ObservableEditText
import com.valrenix.components.ui.editText.ValidatingEditText
import component.StateContainerComponentViewModel
import component.StatelessContainerComponentViewModel
import component.StatelessContainerStackComponentViewModel
import component2.BaseViewModel
import component2.EmptyViewModel
import components.LoaderModel
import dropdown.DropdownComponentViewModel
import dropdown.InstallmentsDropdownComponentViewModel
import edittext.StateEditTextViewModel
import edittext.StatelessEditTextViewModel
import image.StatelessImageComponentViewModelModel
import imageview.StyledImageView
import label.LabelModel
import payment.ui.PaymentMethodView
import radio.ConditionalView
import radio.DropdownView
import radiogroup.ConditionalModel
import radiogroup.ContainerModel as RadioContainerModel
import app.ui.components.StatelessSpanTextComponentViewModelModel
import text.ObservingTextView
import text.PlainTextView
import typography.ColorStyle
import typography.ObservableLabel
import ui.StyledTextView
import ui.button.StateButtonViewModel
import ui.button.StatelessButtonViewModel
import ui.components.ConditionalContainer
import ui.components.ObservableContainer
import ui.components.RelativeContainer
import ui.form.FormFieldView
import ui.segment.StyledSegmentView
import ui.widget.StatelessWebViewComponentViewModel
import viewmodel.DynamicRequestViewModel
import web.PaymentWebView

/**
 * Builds the view for a component model. Models without a view give null, so callers skip them.
 * A view that observes the lifecycle (the stream-bound views) is registered on the given
 * lifecycle, so it subscribes on start and clears its subscriptions on stop.
 */
object ComponentViewFactory {

    @JvmStatic
    @JvmOverloads
    fun createView(
        context: Context,
        lifecycle: Lifecycle,
        model: BaseViewModel?,
        requestViewModel: DynamicRequestViewModel? = null,
    ): View? {
        // Branches are tried top to bottom and the first matching type wins, so a model type that
        // extends another listed type must stay above it or it gets the broader view. Only the
        // container, button and image views receive requestViewModel. The constructors also differ
        // in argument order, with lifecycle before or after the model, so each branch must match
        // its view's signature.
        val view: View = when (model) {
            // A null model returns here, before any view exists, so nothing is registered on the
            // lifecycle; the else branch does the same for unknown models.
            null -> return null
            is StateContainerComponentViewModel -> ObservableContainer(context, lifecycle, model, requestViewModel)
            is StatelessContainerComponentViewModel -> ConditionalContainer(context, lifecycle, model, requestViewModel)
            is StatelessContainerStackComponentViewModel -> RelativeContainer(context, lifecycle, model, requestViewModel)
            is GridContainerModel -> ItemGridLayout(context, lifecycle, model, requestViewModel)
            is RadioContainerModel -> DropdownView(context, lifecycle, model, requestViewModel)
            is ConditionalModel -> ConditionalView(context, lifecycle, model, requestViewModel)
            is StatelessPhoneInputViewModelModel -> FormFieldView(context, lifecycle, model)
            is InstallmentsDropdownComponentViewModel -> InstallmentsView(context, lifecycle, model)
            is DropdownComponentViewModel -> StatelessDropdownView(context, lifecycle, model)
            is StateEditTextViewModel -> ObservableEditText(context, model, lifecycle)
            is StatelessEditTextViewModel -> ValidatingEditText(context, model, lifecycle)
            is CardNumberEditTextModel -> CardNumberInputView(context, model, lifecycle)
            is CardExpirationDateEditTextComponentViewModel -> PaymentExpiryView(context, model, lifecycle)
            is ViewParams -> PaymentMethodView(context, model, lifecycle)
            is StateButtonViewModel -> LifecycleActionButton(context, model, requestViewModel)
            is StatelessButtonViewModel -> SimpleActionButton(context, model, requestViewModel)
            is StatelessImageComponentViewModelModel -> StyledImageView(context, model, requestViewModel)
            is StatelessWebViewComponentViewModel -> PaymentWebView(context, model)
            is StatelessSpanTextComponentViewModelModel -> StyledTextView(context, model)
            is LabelModel -> StyledSegmentView(context, model)
            is ObservableLabel -> ObservingTextView(context, model)
            is ColorStyle -> PlainTextView(context, model)
            is LoaderModel -> LoaderView(context, model)
            is CheckboxModel -> CheckboxView(context, lifecycle, model)
            is EmptyViewModel -> View(context).apply { setUpStyle(model) }
            else -> return null
        }
        // Registration comes after construction, so only views that were actually built get
        // observed. If the lifecycle is already STARTED, it delivers the missed onCreate and
        // onStart at once, so a view added to a running screen subscribes straight away; a
        // DESTROYED lifecycle delivers nothing.
        if (view is DefaultLifecycleObserver) lifecycle.addObserver(view)
        return view
    }
}
