/*
 * Provides a generic bottom-sheet dialog whose content comes from a view binding that subclasses
 * create in onCreateBinding. The binding getter creates the binding once and caches it in
 * _binding, and it attaches the given lifecycle owner when the binding is a data binding. onCreate
 * sets the binding root as the content view and then calls onCustomizeView, so subclasses can rely
 * on the binding existing there. setCancelable and setBackgroundTint change the drag handle and
 * the Material sheet container.
 */
package com.jalnoria.eber.fragments

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ridery.R

abstract class BaseBindingBottomSheet<Binding : ViewBinding>(
  context: Context,
  private val lifecycleOwner: LifecycleOwner
) : BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme) {

  constructor(activity: AppCompatActivity) : this(activity, activity)
  /**
   * viewLifecycleOwner throws if the fragment has no view, so this constructor needs a fragment
   * whose view has already been created.
   */
  constructor(fragment: Fragment) : this(fragment.requireContext(), fragment.viewLifecycleOwner)

  // Created on first access; data bindings get the owner's lifecycle attached.
  protected val binding: Binding
    get() = _binding ?: onCreateBinding(context).also { binding ->
      _binding = binding
      if (binding is ViewDataBinding) {
        binding.lifecycleOwner = lifecycleOwner
      }
    }

  private var _binding: Binding? = null

  /**
   * This is null until the dialog has a window. It targets the Material sheet container, not the
   * binding root, so the tint reaches the sheet frame.
   */
  val root: View?
    get() = window?.findViewById(R.id.design_bottom_sheet)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    requestWindowFeature(Window.FEATURE_NO_TITLE)
    // On the usual path, reading binding here is what creates it. onCustomizeView runs afterwards,
    // so it sees the content view already set.
    setContentView(binding.root)
    onCustomizeView()
  }

  protected abstract fun onCustomizeView()

  protected abstract fun onCreateBinding(context: Context): Binding

  override fun setCancelable(cancelable: Boolean) {
    super.setCancelable(cancelable)
    // The drag handle is only shown for sheets that can be dismissed.
    if (!isShowing) {
      binding.root.findViewById<View>(R.id.dragHandle)?.let { dragHandle ->
        dragHandle.visibility = if (cancelable) View.VISIBLE else View.GONE
      }
    }
  }

  /**
   * Pairs each message kind with the drawable shown for it.
   */
  enum class BottomSheetMessageType constructor(@DrawableRes val iconRes: Int) {
    Warning(R.drawable.ic_warning),
    Error(R.drawable.ic_error_red_x),
    Error2(R.drawable.ic_error_message),
    Success(R.drawable.ic_check),
    Cancellation(R.drawable.ic_vehicle),
    PaymentMobileAuto(R.drawable.ic_payment_mobile_auto),
    CorporateRequest(R.drawable.ic_corporate_request),
    InstantDebit(R.drawable.ic_instant_debit)
  }

  fun setBackgroundTint(@ColorInt tintColor: Int) {
    // Does nothing while root is null, for example before the dialog has a window.
    root?.let { view ->
      view.backgroundTintList = ColorStateList.valueOf(tintColor)
    }
  }

}
