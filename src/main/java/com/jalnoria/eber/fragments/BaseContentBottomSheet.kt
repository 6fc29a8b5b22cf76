/*
 * Fixes the binding sheet to one layout binding that has a title text and a content frame, so
 * subclasses only supply and adjust the content view. When the sheet is created, onCustomizeView
 * passes the first child of that frame to onCustomizeContent. setContent must therefore have put a
 * view in the frame before the sheet is shown.
 */
package com.jalnoria.eber.fragments

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.ui.binding.DialogSheetCustomBinding

abstract class BaseContentBottomSheet(
  context: Context,
  lifecycleOwner: LifecycleOwner
) : BaseBindingBottomSheet<DialogSheetCustomBinding>(context, lifecycleOwner) {

  constructor(activity: AppCompatActivity) : this(activity, activity)
  constructor(fragment: Fragment) : this(fragment.requireContext(), fragment.viewLifecycleOwner)

  override fun onCreateBinding(context: Context): DialogSheetCustomBinding {
    return DialogSheetCustomBinding.inflate(layoutInflater)
  }

  abstract fun onCustomizeContent(content: View)

  override fun onCustomizeView() {
    onCustomizeContent(getContent())
  }

  /**
   * If the frame is empty, the Kotlin non-null return type makes this throw.
   */
  fun getContent(): View = binding.content.getChildAt(0)

  fun setContent(@LayoutRes layoutRes: Int) {
    binding.content.let { frameLayout ->
      val view = LayoutInflater.from(frameLayout.context).inflate(layoutRes, frameLayout, false)
      setContent(view)
    }
  }

  fun setContent(contentView: View) {
    binding.content.run {
      removeAllViews()
      addView(contentView)
    }
  }

  /**
   * Throws if the binding text is null. Neither setTitle overload ever leaves it null.
   */
  fun getTitle(): CharSequence = binding.text!!

  override fun setTitle(@StringRes titleRes: Int) {
    binding.text = context.getString(titleRes)
  }

  override fun setTitle(title: CharSequence?) {
    // A null title is stored as an empty string, so getTitle does not throw afterwards.
    binding.text = title ?: ""
  }

}
