/*
 * Binds one stop row of a destination list to a DestinationStopViewModel. A 64-bit dirty mask
 * records what needs refreshing. Setting the view model, or a change in any of its three
 * observables (a StateFlow of the destination state, a LiveData icon resource and a LiveData
 * position), ORs in one bit. executeBindings then takes the mask and clears it under the object
 * lock, reads again only the sources whose bits are set, and writes the address text, the
 * close-button icon and the field hint. Each read also re-registers its observable under local
 * field ids 0 to 2, which route back through onFieldChange.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ridery.R;

public class DestinationStopBinding4 extends DestinationStopMiddleItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ridery.R.id.stop_iv, 3);
        sViewsWithIds.put(com.ridery.R.id.dots_iv, 4);
        sViewsWithIds.put(com.ridery.R.id.label_tv, 5);
        sViewsWithIds.put(com.ridery.R.id.address_tl, 6);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Bit mask of pending work, guarded by synchronized(this): 0x1 state, 0x2 icon resource, 0x4
     * position, 0x8 view model, and 0x10 for a full rebind.
     */
    private long dirtyFlags = -1L;

    public DestinationStopBinding4(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {

        // mapBindings walks the tree into an array of 7 slots: slot 0 is the root, slots 1 and 2
        // are the tagged button and text field, and slots 3 to 6 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DestinationStopBinding4(final androidx.databinding.DataBindingComponent bindingComponent, final View root,
                                    final Object[] bindings) {
        // The 3 is the number of observables this binding tracks; the array slots are cast in the
        // order the parent constructor expects.
        super(bindingComponent, root, 3,
                (ImageButton) bindings[1],
                (AutoCompleteTextView) bindings[2],
                (com.google.android.material.textfield.TextInputLayout) bindings[6],
                (android.widget.ImageView) bindings[4],
                (android.widget.TextView) bindings[5],
                (android.widget.ImageView) bindings[3]
        );
        // Clearing the tags that mapBindings used to find these views stops them being taken for
        // binding tags later.
        this.btnClose.setTag(null);
        this.autoCompleteLocation.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets only 0x10, which every mask in executeBindings includes, so the first pass fills
        // all three views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x10 already stands for every other bit.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.jalnoria.eber.refactor.modules.destination_selection.presentation.viewmodel.DestinationStopViewModel ViewModel) {
        // The view model is stored before the bit is set, so a rebind already queued reads the new
        // instance.
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x8 is in all three branch masks, so a new view model makes every source be read
            // and registered again.
            dirtyFlags |= 0x8L;
        }
        // Notifies under id 22, the same id that setVariable accepts.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to the update...Registration calls in executeBindings: 0
        // state, 1 icon resource, 2 position.
        switch (localFieldId) {
            case 0:
                return onStateChanged((kotlinx.coroutines.flow.StateFlow<com.jalnoria.eber.refactor.modules.destination_selection.domain.entity.DestinationState>) object, fieldId);
            case 1:
                return onActionButtonResChanged((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2:
                return onPositionChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onStateChanged(kotlinx.coroutines.flow.StateFlow<com.jalnoria.eber.refactor.modules.destination_selection.domain.entity.DestinationState> viewModelState, int fieldId) {
        // The registered observables report changes with fieldId 0; any other id is ignored and
        // returns false, which requests no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onActionButtonResChanged(androidx.lifecycle.LiveData<java.lang.Integer> viewModelActionButtonRes, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onPositionChanged(androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the mask and zeroing it in one locked step means a change that arrives during
        // this pass sets a fresh bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelActionButtonResGetValue = 0;
        java.lang.Integer viewModelActionButtonResValue = null;
        java.lang.String autoCompleteLocationAndroidStringTextStopLocationViewModelPosition = null;
        java.lang.String viewModelStateGetValueAddress = null;
        java.lang.String viewModelPositionGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelActionButtonRes = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPosition = null;
        kotlinx.coroutines.flow.StateFlow<com.jalnoria.eber.refactor.modules.destination_selection.domain.entity.DestinationState> viewModelState = null;
        com.jalnoria.eber.refactor.modules.destination_selection.presentation.viewmodel.DestinationStopViewModel viewModel = this.mViewModel;
        com.jalnoria.eber.refactor.modules.destination_selection.domain.entity.DestinationState viewModelStateGetValue = null;

        // 0x1f is every bit, so an empty mask skips all reads.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is state, view model or full rebind. With a null view model, viewModelState
            // stays null: the registration is cleared and the address text is set to null.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                // Registering on each pass keeps the observer on whatever StateFlow the view model
                // returns now, under local field 0.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateGetValue = viewModelState.getValue();
                }


                if (viewModelStateGetValue != null) {
                    // read viewModel.state.getValue().address
                    viewModelStateGetValueAddress = viewModelStateGetValue.getAddress();
                }
            }
            // Same pattern for the icon under mask 0x1a and local field 1.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.actionButtonRes
                    viewModelActionButtonRes = viewModel.getActionButtonRes();
                }
                updateLiveDataRegistration(1, viewModelActionButtonRes);


                if (viewModelActionButtonRes != null) {
                    // read viewModel.actionButtonRes.getValue()
                    viewModelActionButtonResValue = viewModelActionButtonRes.getValue();
                }
                // safeUnbox turns a null Integer into 0, so an icon LiveData with no value passes
                // resource 0 to setImageResource.
                viewModelActionButtonResGetValue = safeUnbox(viewModelActionButtonResValue);
            }
            // Mask 0x1c covers position changes; example: a position change sets only 0x4, so only
            // this branch and the hint below run, and the address and icon stay untouched.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.position
                    viewModelPosition = viewModel.getPosition();
                }
                updateLiveDataRegistration(2, viewModelPosition);


                if (viewModelPosition != null) {
                    // read viewModel.position.getValue()
                    viewModelPositionGetValue = viewModelPosition.getValue();
                }


                // read android.getString(R.string.text_stop_location, viewModel.position.getValue())
                autoCompleteLocationAndroidStringTextStopLocationViewModelPosition = this.autoCompleteLocation.getResources().getString(R.string.text_stop_location, viewModelPositionGetValue);
            }
        }
        // View writes use the same masks as the reads above, so each view changes only when the
        // value feeding it was read again on this pass.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.btnClose.setImageResource(viewModelActionButtonResGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.autoCompleteLocation.setHint(autoCompleteLocationAndroidStringTextStopLocationViewModelPosition);
        }
        // TextViewBindingAdapter.setText is used rather than setText on the field, so the text
        // goes through the binding library's text adapter.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.autoCompleteLocation, viewModelStateGetValueAddress);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.state.getValue().address
        flag 1 (0x2L): viewModel.actionButtonRes.getValue()
        flag 2 (0x4L): android.getString(R.string.text_stop_location, viewModel.position.getValue())
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Each variable is set under the id its setter notifies.
        if (22 == variableId) {
            // A cast to the wrong type fails here with ClassCastException rather than being
            // ignored.
            setViewModel((com.jalnoria.eber.refactor.modules.destination_selection.presentation.viewmodel.DestinationStopViewModel) variable);
        } else {
            // An unknown id returns false so the caller can tell the variable is not part of this
            // layout.
            return false;
        }
        return true;
    }
}
