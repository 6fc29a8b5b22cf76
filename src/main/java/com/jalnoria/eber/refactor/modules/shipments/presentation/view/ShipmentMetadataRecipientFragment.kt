/*
 * Shows a shipment form's contact step (name, phone prefix and number, two instruction fields) and
 * keeps it in step with a ShipmentViewModel shared with the hosting activity. User edits go out
 * through TextWatchers and focus listeners, each of which sends a ShipmentFormEvent through
 * onFormChanged or writes a focus value. Values come back through the shipmentFormEvent LiveData,
 * whose observer detaches the watchers while it writes so the write is not sent back. After
 * READ_CONTACTS is granted, a contact picked from the phone book fills the prefix, name and
 * number. Five boolean flows colour the separator lines while the view is started.
 */
package com.jalnoria.eber.refactor.modules.shipments.presentation.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import com.jalnoria.eber.refactor.modules.shipments.domain.entity.ShipmentFormEvent
import com.jalnoria.eber.refactor.modules.shipments.domain.entity.ShipmentTitles
import com.jalnoria.eber.refactor.modules.shipments.domain.entity.ShipmentType
import com.jalnoria.eber.refactor.modules.shipments.presentation.viewmodel.ShipmentViewModel
import com.jalnoria.eber.refactor.utils.ContactHelper
import com.jalnoria.eber.refactor.utils.PermissionsHelper
import com.ridery.R

import dagger.hilt.android.AndroidEntryPoint

import app.ui.binding.FragmentShipmentMetadataBinding

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import app.util.AppUtils

/**
 * shipmentType is fixed at construction and is read only in onCreateView, where it picks the
 * titles.
 */
@AndroidEntryPoint
class ShipmentMetadataRecipientFragment(
    private val shipmentType: ShipmentType = ShipmentType.Recipient
) : Hilt_ShipmentMetadataRecipientFragment() {

    /**
     * Scoped to the activity, so this is the same instance as any other fragment in that activity
     * gets through activityViewModels.
     */
    private val viewModel by activityViewModels<ShipmentViewModel>()
    /**
     * Built as a field initializer, before the fragment is attached, and used only by
     * requestContactsPermission.
     */
    private val permissionsHelper = PermissionsHelper(this)
    private var _binding: FragmentShipmentMetadataBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private val binding get() = _binding!!

    /**
     * Asks the input method to show the soft keyboard for this view, with no flags; used after a
     * prefix is chosen so the number can be typed at once.
     */
    fun View.showKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(this, 0)
    }

    /**
     * The picker opens only after the contacts permission is granted, and its result arrives in
     * onActivityResult.
     */
    private fun onPickContact() {
        requestContactsPermission {
            val pickContactIntent = Intent(Intent.ACTION_PICK).apply {
                // A MIME type for phone-number rows, so the picker lists single numbers rather
                // than whole contacts.
                type = "vnd.android.cursor.dir/phone_v2"
            }
            // 10 is the request code checked in onActivityResult
            startActivityForResult(pickContactIntent, 10)
        }
    }

    /**
     * onGranted runs the given action; a denial only shows a short toast and nothing else happens.
     */
    private fun requestContactsPermission(onGranted: () -> Unit) {
        permissionsHelper.builder(
            listOf(Manifest.permission.READ_CONTACTS)
        ).onGranted {
            onGranted()
        }.onDenied {
            Toast.makeText(
                context,
                R.string.msg_enable_notification_permission, Toast.LENGTH_SHORT
            ).show()
        }.launch()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 10 is handled. A result with no data, or a contact the helper cannot
        // parse, is ignored silently. A parsed contact lacking either part of the number gets an
        // error message instead.
        if (requestCode == 10 && data != null) {
            val contact = ContactHelper().parseFromIntent(requireContext(), data)
            if (contact == null) return
            if (contact.prefixNumber != null && contact.suffixNumber != null) {
                // Passing false writes the prefix without filtering the dropdown. Because this
                // bypasses the item click listener, the prefix is sent to the view model
                // explicitly on the next line.
                binding.actvType.setText(contact.prefixNumber, false)
                viewModel.onFormChanged(ShipmentFormEvent.PhoneNumberPrefixChanged(contact.prefixNumber))
                // etNotes and etInput still have their watchers attached here, so these two writes
                // also send NameChanged and PhoneNumberChanged.
                binding.etNotes.setText(contact.name)
                binding.etInput.setText(contact.suffixNumber)
            } else {
                AppUtils.showMessage(
                    getString(R.string.msg_selected_contact_is_invalid),
                    requireContext()
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentShipmentMetadataBinding.inflate(layoutInflater, container, false)
        // Sender shows senderTitles; Recipient and any other type fall through to recipientTitles.
        binding.setShipmentTitles(if (shipmentType == ShipmentType.Sender)
            ShipmentTitles.senderTitles
        else
            ShipmentTitles.recipientTitles)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy. The observer and collectors
        // bound to viewLifecycleOwner stop along with it.
        _binding = null
    }

    /**
     * Each of the four watchers acts only in afterTextChanged, turning the whole current text
     * (empty if null) into one form event. They are fields so the same instance can be removed and
     * re-added by the shipmentFormEvent observer.
     */
    private val nameTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            viewModel.onFormChanged(ShipmentFormEvent.NameChanged((s ?: "").toString()))
        }

    }

    /**
     * Hides the keyboard of the window that holds the given view; callers pass the fragment root,
     * so the keyboard hides whichever field had focus.
     */
    fun hideKeyboard(view: View) {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Attached to etValue.
     */
    private val destinationInstructionsTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            viewModel.onFormChanged(
                ShipmentFormEvent.DestinationInstructionsChanged(
                    (s ?: "").toString()
                )
            )
        }

    }


    /**
     * Attached to etSecondary.
     */
    private val pickUpInstructionsChangedTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            viewModel.onFormChanged(
                ShipmentFormEvent.PickUpInstructionsChanged(
                    (s ?: "").toString()
                )
            )
        }

    }

    private val phoneNumberTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            viewModel.onFormChanged(ShipmentFormEvent.PhoneNumberChanged((s ?: "").toString()))
        }

    }

    /**
     * Order matters: watchers and the adapter first, then the initial prefix, then listeners and
     * flow collectors, and last the observer that writes view-model values back.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.etNotes.addTextChangedListener(nameTextWatcher)
        binding.etInput.addTextChangedListener(phoneNumberTextWatcher)
        // Positions from the item click listener index into this same array.
        val phoneNumberPrefixes = arrayOf("0424", "0412", "0414", "0416", "0426")
        val typeAdapter = ArrayAdapter(requireContext(), R.layout.spinner_item, phoneNumberPrefixes)
        binding.actvType.setAdapter(typeAdapter)
        // The prefix the form already holds, or the first one.
        val prefix = viewModel.shipmentFormState.value.phoneNumberPrefix.ifEmpty { phoneNumberPrefixes.first() }
        binding.actvType.setText(prefix, false)
        // The prefix shown is pushed to the view model, so the form holds a prefix even if the
        // dropdown is never opened.
        viewModel.onFormChanged(ShipmentFormEvent.PhoneNumberPrefixChanged(prefix))
        // A tap opens the list and hides the keyboard, since the prefix is picked rather than
        // typed.
        binding.actvType.setOnClickListener {
            binding.actvType.showDropDown()
            hideKeyboard(requireView())
        }

        // Gaining focus is reported, then dropped at once. clearFocus fires this listener again
        // with false, which reports false, reopens the list and hides the keyboard. So a focus
        // gain ends with phonePrefixedFocused set back to false.
        binding.actvType.setOnFocusChangeListener { _, hasFocus ->
            viewModel.phonePrefixedFocused.value = hasFocus
            if (hasFocus) {
                binding.actvType.clearFocus()
                binding.actvType.showDropDown()
            } else {
                binding.actvType.showDropDown()
                hideKeyboard(requireView())
            }
        }
        // Tapping the container starts the contact pick flow.
        binding.llContainer.setOnClickListener {
            onPickContact()
        }
        // Selecting a row sends that prefix, then moves focus to the number field and opens the
        // keyboard there.
        binding.actvType.setOnItemClickListener { _, _, position, _ ->
            viewModel.onFormChanged(ShipmentFormEvent.PhoneNumberPrefixChanged(phoneNumberPrefixes[position]))
            binding.etInput.requestFocus()
            binding.etInput.showKeyboard()
        }
        // Focus changes of the two instruction fields are sent as form events, unlike name and
        // phone focus below.
        binding.etValue.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                viewModel.onFormChanged(ShipmentFormEvent.PickUpInstructionsFocusChanged(hasFocus))
            }
        binding.etValue.addTextChangedListener(destinationInstructionsTextWatcher)
        binding.etSecondary.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                viewModel.onFormChanged(ShipmentFormEvent.DestinationInstructionsFocusChanged(hasFocus))
            }
        binding.etSecondary.addTextChangedListener(pickUpInstructionsChangedTextWatcher)
        // Name and phone focus are written straight into view-model values rather than sent
        // through onFormChanged.
        binding.apply {
            etNotes.setOnFocusChangeListener { _, b -> viewModel.nameFocused.value = b }
            etInput.setOnFocusChangeListener { _, b -> viewModel.phoneFocused.value = b }
        }
        // Every launchIn(this) starts a child of one coroutine bound to the view lifecycle, so all
        // five collectors run side by side and stop together. Each paints its separator green when
        // its flow emits true and dark grey when it emits false.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.showPickUpLineFlow
                .onEach { show ->
                    binding.separatorTop.setBackgroundColor(
                        resources.getColor(
                            if (show) R.color.ridery_green else R.color.ridery_dark_grey,
                            null
                        )
                    )
                }
                .launchIn(this)
            viewModel.showDestinationLineFlow
                .onEach { show ->
                    binding.separatorSecondary.setBackgroundColor(
                        resources.getColor(
                            if (show) R.color.ridery_green else R.color.ridery_dark_grey,
                            null
                        )
                    )
                }
                .launchIn(this)
            viewModel.showPhoneLineFlow
                .onEach { show ->
                    binding.separatorBottom.setBackgroundColor(
                        resources.getColor(
                            if (show) R.color.ridery_green else R.color.ridery_dark_grey,
                            null
                        )
                    )
                }
                .launchIn(this)
            viewModel.showPhonePrefixLineFlow
                .onEach { show ->
                    binding.separatorExtra.setBackgroundColor(
                        resources.getColor(
                            if (show) R.color.ridery_green else R.color.ridery_dark_grey,
                            null
                        )
                    )
                }
                .launchIn(this)
            viewModel.showNameLineFlow
                .onEach { show ->
                    binding.separatorMiddle.setBackgroundColor(
                        resources.getColor(
                            if (show) R.color.ridery_green else R.color.ridery_dark_grey,
                            null
                        )
                    )
                }
                .launchIn(this)
        }
        // Each watcher is removed before setText and re-added after. Otherwise the write would
        // fire afterTextChanged and send the same value back as a new event. setSelection puts the
        // cursor at the end of the new text, for example at 4 for a four-character name.
        viewModel.shipmentFormEvent.observe(viewLifecycleOwner) { formEvent ->
            binding.etNotes.apply {
                removeTextChangedListener(nameTextWatcher)
                setText(formEvent.name)
                setSelection(formEvent.name.length)
                addTextChangedListener(nameTextWatcher)
            }
            binding.etInput.apply {
                removeTextChangedListener(phoneNumberTextWatcher)
                setText(formEvent.phoneNumber)
                setSelection(formEvent.phoneNumber.length)
                addTextChangedListener(phoneNumberTextWatcher)
            }
            // Both instruction watchers are detached before either field is written, so neither
            // write reaches the view model.
            binding.etValue.removeTextChangedListener(destinationInstructionsTextWatcher)
            binding.etSecondary.removeTextChangedListener(pickUpInstructionsChangedTextWatcher)
            binding.etValue.setText(formEvent.recipientInstructions)
            binding.etValue.setSelection(formEvent.recipientInstructions.length)
            binding.etSecondary.setText(formEvent.senderInstructions)
            binding.etSecondary.setSelection(formEvent.senderInstructions.length)
            binding.etValue.addTextChangedListener(destinationInstructionsTextWatcher)
            binding.etSecondary.addTextChangedListener(pickUpInstructionsChangedTextWatcher)
        }

    }

}
