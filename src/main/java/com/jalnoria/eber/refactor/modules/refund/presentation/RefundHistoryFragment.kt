/*
 * Shows the refund history in a vertical list backed by a list the fragment owns and shares with
 * its adapter. init connects the adapter, starts collecting the view model's history state, shows
 * progress and then requests the history. Error, Exception and Success states hide that progress,
 * a successful response replaces the list contents, and other states are ignored.
 */
package com.jalnoria.eber.refactor.modules.refund.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.FragmentRefundHistoryBinding
import app.util.AppUtils
import app.util.LogUtil
import com.jalnoria.eber.refactor.modules.refund.domain.entity.RefundHistoryUnique
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class RefundHistoryFragment : Hilt_RefundHistoryFragment<FragmentRefundHistoryBinding>() {

    /**
     * Non-null only after onCreateView has inflated the layout; reading it earlier throws.
     */
    val binding get() = _binding!!


    private val viewModel: RefundViewModel by viewModels()

    private var _binding: FragmentRefundHistoryBinding? = null

    internal lateinit var refundHistoryAdapter: RefundHistoryAdapter

    /**
     * The same instance is handed to the adapter, so whatever is put here is what the adapter
     * shows after a notify call.
     */
    internal val refundList = ArrayList<RefundHistoryUnique>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentRefundHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setObservers() {
    }

    private fun initCollector() {
        lifecycleScope.launch {
            // Launched from init before the history is requested, and it keeps collecting for as
            // long as the fragment's lifecycle scope lasts.
            viewModel.refundHistoryUiState.collect { state ->
                when (state) {
                    is RefundViewModel.RefundHistoryUiState.Error -> {
                        AppUtils.showErrorMessage(state.errorCode, context)
                        AppUtils.hideProgress()
                    }

                    is RefundViewModel.RefundHistoryUiState.Exception -> {
                        LogUtil.logThrowable("RefundHistoryFragment", state.exception)
                        AppUtils.hideProgress()
                    }

                    is RefundViewModel.RefundHistoryUiState.Success -> {
                        // While the fragment is detached the whole branch is skipped, so the
                        // progress stays open; a response with success false hides the progress
                        // but leaves the current rows unchanged.
                        if (isAdded) {
                            AppUtils.hideProgress()
                            if (state.refundHistoryResponse.success) {
                                refundList.clear()
                                // data must be non-null whenever success is true, and the old rows
                                // are replaced rather than appended to.
                                refundList.addAll(state.refundHistoryResponse.data!!.refund)
                                refundHistoryAdapter.notifyDataSetChanged()
                                binding.rcvRefundHistory.visibility = if (refundList.isEmpty()) View.GONE else View.VISIBLE
                            }
                        }
                    }

                    else -> Unit
                }
            }
        }
    }

    override fun init() {
        binding.rcvRefundHistory.layoutManager = LinearLayoutManager(context)
        refundHistoryAdapter = RefundHistoryAdapter(refundList)
        binding.rcvRefundHistory.adapter = refundHistoryAdapter

        initCollector()
        // Any progress already showing is closed first, so only this one stays open until a
        // Success, Error or Exception arrives.
        AppUtils.hideProgress()
        AppUtils.showProgress(activity, "", false, null)

        viewModel.requestRefundHistory()
    }

    override fun onLocationPermissionGranted() {}

}
