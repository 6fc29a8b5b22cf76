/*
 * Collects a shipment party's name, phone prefix from a fixed dropdown, phone number and pickup or
 * destination instructions, and sends each user edit to an activity-scoped ShipmentViewModel as a
 * ShipmentFormEvent. Text watchers carry edits from the fields to the view model. The
 * shipmentFormEvent observer carries values back, removing each watcher around its setText so the
 * write-back is not sent again as a new event. Boolean flows, collected while the view is started,
 * recolor five separator lines. A contact picker, allowed only after READ_CONTACTS is granted,
 * fills the name, prefix and number from the chosen contact.
 */
package com.jalnoria.eber.refactor.modules.shipments.presentation.view

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.fragment.app.Fragment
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
 * The constructor argument only chooses which title set the layout gets, and it defaults to
 * Sender.
 */
@AndroidEntryPoint
class ShipmentMetadataFragment(private val shipmentType: ShipmentType = ShipmentType.Sender) :
    Fragment() {
    /**
     * Set only between onCreateView and onDestroyView; reading binding outside that span throws a
     * NullPointerException from the !! operator.
     */
    private var _binding: FragmentShipmentMetadataBinding? = null
    private val binding get() = _binding!!
    /**
     * Scoped to the host activity, so every fragment of that activity that uses activityViewModels
     * gets this same instance and writes to the same form.
     */
    private val viewModel: ShipmentViewModel by activityViewModels()
    private val permissionsHelper = PermissionsHelper(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentShipmentMetadataBinding.inflate(layoutInflater, container, false)
        binding.apply {
            // Any ShipmentType other than Sender gets the recipient titles.
            setShipmentTitles(if (shipmentType == ShipmentType.Sender) {
                ShipmentTitles.senderTitles
            } else {
                ShipmentTitles.recipientTitles
            })
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Name Event
        binding.apply {
            // Watchers are attached before the prefix is set below; the prefix field has no
            // watcher, so setting its text sends no event.
            etNotes.addTextChangedListener(nameTextWatcher)
            etInput.addTextChangedListener(phoneNumberTextWatcher)

            // setUp the dropdown
            val phonePrefixes = arrayOf("0424", "0412", "0414", "0416", "0426")
            val adapter = ArrayAdapter(requireContext(), R.layout.spinner_item, phonePrefixes)
            actvType.setAdapter(adapter)
            // The prefix the form already holds, or the default one before the user picks one.
            val prefix = viewModel.shipmentFormState.value.phoneNumberPrefix.ifEmpty { phonePrefixes.first() }
            actvType.setText(prefix, false)
            // Gives the view model the same prefix the field shows.
            viewModel.onFormChanged(ShipmentFormEvent.PhoneNumberPrefixChanged(prefix))

            actvType.setOnClickListener {
                actvType.showDropDown()
                hideKeyboard(requireView())
            }

            // Writes the focus flag to the view model, then on gaining focus calls clearFocus,
            // which runs this listener again with false. The dropdown is shown and the keyboard
            // hidden either way, and the field does not keep focus.
            actvType.setOnFocusChangeListener { v, hasFocus ->
                viewModel.phonePrefixedFocused.value = hasFocus
                if (hasFocus) {
                    actvType.clearFocus()
                    actvType.showDropDown()
                } else {
                    actvType.showDropDown()
                    hideKeyboard(requireView())
                }
            }

            // The picked position indexes phonePrefixes, the same array the adapter shows, so the
            // event carries the visible prefix; focus then moves to the number field and the
            // keyboard opens for typing.
            actvType.setOnItemClickListener { parent, view, position, id ->
                viewModel.onFormChanged(
                    ShipmentFormEvent.PhoneNumberPrefixChanged(
                        phonePrefixes[position]
                    )
                )
                binding.etInput.requestFocus()
                showKeyboard(binding.etInput)
            }

            // Contact Section
            binding.llContainer.setOnClickListener {
                onPickContact()
            }

            etValue.apply {
                // Pickup focus is sent as a form event, while the name and phone fields below
                // write their focus straight into view-model fields.
                onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    viewModel.onFormChanged(ShipmentFormEvent.PickUpInstructionsFocusChanged(hasFocus))
                }
                addTextChangedListener(pickUpInstructionsChangedTextWatcher)
            }

            etSecondary.apply {
                onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    viewModel.onFormChanged(
                        ShipmentFormEvent.DestinationInstructionsFocusChanged(
                            hasFocus
                        )
                    )
                }
            }

            etNotes.setOnFocusChangeListener { v, hasFocus ->
                viewModel.nameFocused.value = hasFocus
            }

            etInput.setOnFocusChangeListener { v, hasFocus ->
                viewModel.phoneFocused.value = hasFocus
            }

            etSecondary.addTextChangedListener(destinationInstructionsTextWatcher)

            // Each launchIn starts a child coroutine of this block, so all five collections start
            // and stop with it. A true flag gives the green color and false the dark grey: pickup
            // colors separatorTop, destination separatorSecondary, phone separatorBottom, prefix
            // separatorExtra and name separatorMiddle.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                viewModel.showPickUpLineFlow.onEach { show ->
                    separatorTop.setBackgroundColor(resources.getColor(if (show) R.color.ridery_green else R.color.ridery_dark_grey, null))
                }.launchIn(this)

                viewModel.showDestinationLineFlow.onEach { show ->
                    separatorSecondary.setBackgroundColor(resources.getColor(if (show) R.color.ridery_green else R.color.ridery_dark_grey, null))
                }.launchIn(this)

                viewModel.showPhoneLineFlow.onEach { show ->
                    separatorBottom.setBackgroundColor(resources.getColor(if (show) R.color.ridery_green else R.color.ridery_dark_grey, null))
                }.launchIn(this)

                viewModel.showPhonePrefixLineFlow.onEach { show ->
                    separatorExtra.setBackgroundColor(resources.getColor(if (show) R.color.ridery_green else R.color.ridery_dark_grey, null))
                }.launchIn(this)

                viewModel.showNameLineFlow.onEach { show ->
                    separatorMiddle.setBackgroundColor(resources.getColor(if (show) R.color.ridery_green else R.color.ridery_dark_grey, null))
                }.launchIn(this)
            }
        }

        // Writes view-model values back into the text fields but never into the prefix field. Each
        // watcher is removed first, because setText would otherwise run afterTextChanged and send
        // the value straight back to onFormChanged.
        viewModel.shipmentFormEvent.observe(viewLifecycleOwner) {
            binding.apply {
                etNotes.apply {
                    removeTextChangedListener(nameTextWatcher)
                    setText(it.name)
                    // Moves the cursor to the end of the new text, so for a name of "abc" the
                    // selection is 3, just after the last character.
                    setSelection(it.name.length)
                    addTextChangedListener(nameTextWatcher)
                }

                etInput.apply {
                    removeTextChangedListener(phoneNumberTextWatcher)
                    setText(it.phoneNumber)
                    setSelection(it.phoneNumber.length)
                    addTextChangedListener(phoneNumberTextWatcher)
                }

                // Both instruction watchers come off before either field is set and go back on
                // only after both are set.
                etValue.removeTextChangedListener(pickUpInstructionsChangedTextWatcher)
                etSecondary.removeTextChangedListener(destinationInstructionsTextWatcher)
                etValue.setText(it.senderInstructions)
                etValue.setSelection(it.senderInstructions.length)
                etSecondary.setText(it.recipientInstructions)
                etSecondary.setSelection(it.recipientInstructions.length)
                etValue.addTextChangedListener(pickUpInstructionsChangedTextWatcher)
                etSecondary.addTextChangedListener(destinationInstructionsTextWatcher)
            }
        }
    }

    /**
     * Only afterTextChanged does work, and it sends the full current text of etNotes, not the
     * changed span.
     */
    private val nameTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // A null Editable is sent as an empty string, so the event never carries null.
            viewModel.onFormChanged(ShipmentFormEvent.NameChanged((s ?: "").toString()))
        }
    }

    /**
     * Same pattern as the name watcher, for etSecondary's destination instructions.
     */
    private val destinationInstructionsTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            viewModel.onFormChanged(ShipmentFormEvent.DestinationInstructionsChanged((s ?: "").toString()))
        }
    }

    /**
     * Same pattern, for etValue's pickup instructions.
     */
    private val pickUpInstructionsChangedTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            viewModel.onFormChanged(ShipmentFormEvent.PickUpInstructionsChanged((s ?: "").toString()))
        }
    }

    /**
     * Same pattern, for etInput's phone number without its prefix.
     */
    private val phoneNumberTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            viewModel.onFormChanged(ShipmentFormEvent.PhoneNumberChanged((s ?: "").toString()))
        }
    }

    /**
     * The picker runs only after permission is granted; Phone.CONTENT_TYPE makes it list phone
     * entries rather than whole contacts, and the choice comes back through onActivityResult.
     */
    private fun onPickContact() {
        requestContactsPermission {
            val contactPickerIntent =
                Intent(
                    Intent.ACTION_PICK
                )
            contactPickerIntent.type = Phone.CONTENT_TYPE
            // Request code 10 identifies the contact picker result
            startActivityForResult(contactPickerIntent, 10)
        }
    }

    /**
     * The onGranted callback runs only from the helper's granted handler; on denial a short toast
     * is shown and the callback is not run.
     */
    private fun requestContactsPermission(onGranted: () -> Unit) {
        permissionsHelper.builder(
            listOf(
                Manifest.permission.READ_CONTACTS
            )
        ).onGranted {
            onGranted()
        }.onDenied {
            Toast.makeText(
                context, R.string.msg_enable_notification_permission,
                Toast.LENGTH_SHORT
            ).show()
        }.launch()
    }

    fun showKeyboard(view: View) {
        val imm = view.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 0 requests the soft keyboard for the given view with no extra options.
        imm.showSoftInput(view, 0)
    }

    fun hideKeyboard(view: View) {
        // Only the view's window token is used, so any attached view in the window can be passed
        // in, as requireView() is by the callers.
        val imm = requireContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the contact-picker code with a non-null Intent is handled; other results pass
        // through with no action.
        if (requestCode == 10 && data != null) {
            // A null parse result skips the whole block, leaving every field as it was.
            val selectContact = ContactHelper().parseFromIntent(requireContext(), data)

            selectContact?.let { result ->
                if (result.prefixNumber == null || result.suffixNumber == null) {
                    AppUtils.showToast(
                        getString(R.string.msg_selected_contact_is_invalid),
                        requireContext()
                    )
                    return
                }

                // etNotes and etInput still have their watchers attached here, so these calls also
                // send NameChanged and PhoneNumberChanged to the view model; the prefix field has
                // none (only a picked row sends it), so its change is sent here.
                binding.actvType.setText(result.prefixNumber, false)
                viewModel.onFormChanged(ShipmentFormEvent.PhoneNumberPrefixChanged(result.prefixNumber))
                // Unlike the observer's write-back, this setText keeps etNotes' watcher attached,
                // so NameChanged reaches the view model.
                binding.etNotes.setText(result.name)
                binding.etInput.setText(result.suffixNumber)
            }
        }
    }
}
