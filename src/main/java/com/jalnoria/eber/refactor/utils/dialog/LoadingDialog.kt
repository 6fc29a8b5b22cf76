/*
 * Shows a bottom sheet with an optional title, subtitle, top icon, animated loader, support button
 * and accept button, set up from constructor values in onViewCreated. Plain title and subtitle
 * texts win over their HTML forms, and a part is hidden when neither form is given. Whether the
 * user can close the sheet by touching outside, dragging or pressing back all follows cancellable.
 * The accept button runs acceptCallback and then closes the sheet; the support button logs an
 * analytics event and opens WhatsApp.
 */
package com.jalnoria.eber.refactor.utils.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.Html
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.LoadingDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.ridery.R
import dagger.hilt.android.AndroidEntryPoint
import app.util.GlideUtil
import app.util.PreferenceHelper
import app.util.openWhatsApp

@AndroidEntryPoint
class LoadingDialog(
    val title: String? = null,
    val titleHtml: String? = null,
    val subtitle: String? = null,
    val subtitleHtml: String? = null,
    val acceptMsg: String? = null,
    val acceptCallback: (() -> Unit)? = null,
    val hideLoading: Boolean = true,
    val hideSupport: Boolean = true,
    val iconTop: Int? = null,
    val cancellable: Boolean = false,
) : BottomSheetDialogFragment() {

    /**
     * Both are lazy because they need a context, which exists only once the fragment is attached.
     */
    private val preferenceHelper: PreferenceHelper by lazy { PreferenceHelper.getInstance(requireContext()) }
    private val mFirebaseAnalytics: FirebaseAnalytics by lazy { FirebaseAnalytics.getInstance(requireContext()) }
    private var _binding: LoadingDialogBinding? = null
    private val binding: LoadingDialogBinding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (after a rotation or a process restore) through the
        // no-argument constructor: the texts and the accept callback are gone, and the host no
        // longer holds the sheet to dismiss it, so it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = LoadingDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared here so the binding is not held past the view; reading binding after this
        // throws.
        _binding = null
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            this.setCancelable(cancellable)
            this.setCanceledOnTouchOutside(cancellable)
            (this as BottomSheetDialog).behavior.isDraggable = cancellable
            // Every key event is consumed, and those of the back key unless the sheet is
            // cancellable (the fragment makes the dialog itself cancelable again once it is built)
            setOnKeyListener { dialog, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK)
                    return@setOnKeyListener !cancellable
                else
                    return@setOnKeyListener true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With both forms null, an empty HTML string is used and the view is hidden below.
        val titleStr = title ?: Html.fromHtml(titleHtml ?: "")
        val subStr = subtitle ?: Html.fromHtml(subtitleHtml ?: "")
        if (title == null && titleHtml == null)
            binding.title.visibility = View.GONE

        binding.title.text = titleStr

        if (subtitle == null && subtitleHtml == null)
            binding.subtitle.visibility = View.GONE

        binding.subtitle.text = subStr

        // The icon is set only when iconTop is given; otherwise the layout's image stays.
        iconTop?.apply {
            binding.iconTop.setImageResource(this)
        }

        if (hideLoading)
            binding.loadingAnimation.visibility = View.GONE
        else {
            // The loader animation is the raw GIF resource loaded into the view through Glide.
            GlideUtil.with(requireActivity())
                .asGif()
                .load(R.raw.loader)
                .into(binding.loadingAnimation)
        }

        if (hideSupport)
            binding.support.visibility = View.GONE

        binding.support.setOnClickListener {
            val listingEventBundle = Bundle()
            // The event carries the stored user id under the key "User id".
            listingEventBundle.putString("User id", preferenceHelper.getUserId())
            mFirebaseAnalytics.logEvent("Android_open_whatsapp", listingEventBundle)
            requireContext().openWhatsApp()
        }

        // The accept button only shows when the loader is hidden.
        if (!hideLoading)
            binding.accept.visibility = View.GONE
        // Without acceptMsg the button keeps its layout text.
        if (acceptMsg != null)
            binding.accept.text = acceptMsg

        binding.accept.setOnClickListener {
            acceptCallback?.invoke()
            dismiss()
        }
    }

}
