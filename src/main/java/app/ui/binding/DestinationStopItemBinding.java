/*
 * Binds a DestinationStopViewModel to a row: the image of backButton follows the model's
 * actionButtonRes LiveData, and the text of destinationInput follows the address inside the
 * model's state StateFlow. The setter and change callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the object lock,
 * re-reads and re-observes only the sources whose bits are set, and writes the results to the
 * views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ridery.R;

public class DestinationStopItemBinding extends ItemTripDestinationSelectionBegBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-only views go to slots 3 to 5; slots 0 to 2 (the root and the two bound views) are
        // found by mapBindings from their tags, which the constructor then clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_iv, 3);
        sViewsWithIds.put(R.id.label_tv, 4);
        sViewsWithIds.put(R.id.address_tl, 5);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;

    public DestinationStopItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DestinationStopItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 gives observer slot 0 to the state flow and slot 1 to the LiveData,
        // the same slot ids handled in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.AutoCompleteTextView) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.backButton.setTag(null);
        this.destinationInput.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // Links the root view to this binding, then marks everything dirty so the first pass
        // writes both views.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned, not OR-ed: bit 0x8 lies in both the 0xd and 0xe masks, so on its own it
            // already covers every other bit.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(com.jalnoria.eber.refactor.modules.destination_selection.presentation.viewmodel.DestinationStopViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both masks, so a new model refreshes both the image and the address.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        // Schedules executeBindings rather than running it now, so several changes in a row can
        // share one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observer slot: 0 for the StateFlow, 1 for the LiveData; any other
        // slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeState((kotlinx.coroutines.flow.StateFlow<com.jalnoria.eber.refactor.modules.destination_selection.domain.entity.DestinationState>) object, fieldId);
            case 1 :
                return onChangeActionButtonRes((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(kotlinx.coroutines.flow.StateFlow<com.jalnoria.eber.refactor.modules.destination_selection.domain.entity.DestinationState> State, int fieldId) {
        // field id 0 means any property changed
        if (fieldId == 0) {
            // A changed state sets bit 0x1; returning true tells the base class a rebind is
            // needed.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActionButtonRes(androidx.lifecycle.LiveData<java.lang.Integer> ActionButtonRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear in one locked step, so a change that arrives while the views are being
        // written sets new bits and brings another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kotlinx.coroutines.flow.StateFlow<com.jalnoria.eber.refactor.modules.destination_selection.domain.entity.DestinationState> state = null;
        androidx.lifecycle.LiveData<java.lang.Integer> actionButtonRes = null;
        int actionButtonResGetValue = 0;
        com.jalnoria.eber.refactor.modules.destination_selection.presentation.viewmodel.DestinationStopViewModel viewModel = this.viewModel;
        java.lang.Integer actionButtonResValue = null;
        java.lang.String viewModelStateAddress = null;
        com.jalnoria.eber.refactor.modules.destination_selection.domain.entity.DestinationState viewModelStateValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd = state 0x1 | viewModel 0x4 | refresh 0x8. Example: a StateFlow emission alone
            // leaves 0x1, which passes here but fails the 0xe test below, so only the address is
            // re-read and written.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.state
                        state = viewModel.getState();
                    }
                    // Runs even with a null flow, so after a model swap slot 0 stops listening to
                    // the old flow.
                    androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, state);


                    if (state != null) {
                        // read viewModel.state.getValue()
                        viewModelStateValue = state.getValue();
                    }


                    // A null anywhere along model, flow, value or state leaves the address null.
                    if (viewModelStateValue != null) {
                        // read viewModel.state.getValue().getAddress()
                        viewModelStateAddress = viewModelStateValue.getAddress();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.actionButtonRes
                        actionButtonRes = viewModel.getActionButtonRes();
                    }
                    updateLiveDataRegistration(1, actionButtonRes);


                    // safeUnbox below turns a missing value into 0, so backButton then receives
                    // resource 0.
                    if (actionButtonRes != null) {
                        // read viewModel.actionButtonRes.getValue()
                        actionButtonResValue = actionButtonRes.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.actionButtonRes.getValue())
                    actionButtonResGetValue = androidx.databinding.ViewDataBinding.safeUnbox(actionButtonResValue);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.backButton.setImageResource(actionButtonResGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The library adapter skips the write when the text is unchanged, so a rebind with the
            // same address leaves the field as the user sees it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.destinationInput, viewModelStateAddress);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state
        flag 1 (0x2L): viewModel.actionButtonRes
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Each variable is set under the id its setter notifies.
        if (22 == variableId) {
            setViewModel((com.jalnoria.eber.refactor.modules.destination_selection.presentation.viewmodel.DestinationStopViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
