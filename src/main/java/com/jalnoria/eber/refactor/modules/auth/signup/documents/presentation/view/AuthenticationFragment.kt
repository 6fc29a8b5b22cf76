/*
 * Entry screen of the authentication steps, shown inside a host activity. Continue moves to step
 * one through the navigation graph. Back and Skip both call navigate(), which opens HomeActivity
 * only when the shared view model's isFromRegister is true. Either way it then sets
 * RESULT_CANCELED on the host and finishes it. The view model comes from activityViewModels, so it
 * is the host's instance and carries the flag the host set.
 */
package com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.viewmodel.AuthenticationViewModel
import com.jalnoria.eber.refactor.modules.home.presentation.HomeActivity
import com.ridery.R
import app.ui.binding.AuthenticationBinding

class AuthenticationFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws a NullPointerException.
     */
    private var _binding: AuthenticationBinding? = null
    private val binding get() = _binding!!
    private var param1: String? = null
    private var param2: String? = null

    private val viewModel: AuthenticationViewModel by activityViewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments is null when the fragment is built without newInstance, leaving both params
        // null.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = AuthenticationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference keeps the fragment from holding a destroyed view hierarchy while
        // the fragment itself stays alive, for example on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivBack.setOnClickListener {
            navigate()
        }
        binding.btnSkip.setOnClickListener {
            navigate()
        }

        binding.btnContinue.setOnClickListener {
            // Safe Args generates this directions class from the nav graph action, and the
            // NavController of the enclosing NavHost performs the move.
            findNavController().navigate(AuthenticationFragmentDirections.actionGoToStepOne())
        }
    }

    private fun navigate() {
        if (viewModel.isFromRegister) {
            goToHomeActivity()
        }
        // The result must be set before finish so the caller receives RESULT_CANCELED, including
        // when HomeActivity was just started.
        requireActivity().setResult(Activity.RESULT_CANCELED)
        requireActivity().finish()
    }

    private fun goToHomeActivity() {
        val intent = Intent(requireActivity(), HomeActivity::class.java)
        startActivity(intent)
        // Applied to the host activity right after startActivity, so the slide animation is used
        // for this transition.
        requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            AuthenticationFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
