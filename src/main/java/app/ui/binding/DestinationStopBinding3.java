/*
 * Binds one destination-stop row to a DestinationStopViewModel by watching four of its observables
 * and copying their values into the row's views. setViewModel and the change callbacks only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the object's lock, then updates only the views whose bits were set. Each pass also
 * re-registers the observables it reads, so a swapped view model or observable is followed from
 * then on. invalidateAll, called from the constructor, makes the first pass fill every view.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.ridery.R;

public class DestinationStopBinding3 extends ItemStopToBinding  {

    /**
     * No included layouts are merged into this row, so mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps dots_iv by its resource id into slot 5 of the six-slot array that mapBindings
        // fills; mapBindings fills slots 0 to 4 without this map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dots_iv, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // invalidate flag
    private long mDirtyFlags = -1L;

    public DestinationStopBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills six slots, which the private constructor casts into the
        // typed view fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DestinationStopBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, matching local field ids 0 to 3 handled in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (com.jalnoria.eber.components.MyFontTextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.jalnoria.eber.components.MyFontTextView) bindings[4]
            );
        // Once mapped, each view that later receives values has its tag cleared; dots_iv, mapped
        // by id, is left as it is.
        this.stopAddressText.setTag(null);
        this.removeStopButton.setTag(null);
        this.stopIndexText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.stopLabelText.setTag(null);
        // Tags the root with this binding so the binding can be found again from the view.
        setRootTag(root);
        // Marks everything dirty so the first pass fills all views before any observable has
        // changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of 0x3f and of every section mask (0x31, 0x32, 0x34, 0x38), so the
                // next pass runs all four sections. Assigning rather than OR-ing drops narrower
                // pending bits, which the full pass covers anyway.
                mDirtyFlags = 0x20L;
        }
        // Schedules a pass rather than binding at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bits from observable callbacks that have
            // not yet been applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.jalnoria.eber.refactor.modules.destination_selection.presentation.viewmodel.DestinationStopViewModel ViewModel) {
        // The field is written before the flag, so the pass requested below reads the new model.
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in all four section masks, so a new view model re-reads and re-registers all
            // four observables. Example: flags 0 become 0x10, and 0x10 & 0x31, 0x32, 0x34 and 0x38
            // are each non-zero.
            mDirtyFlags |= 0x10L;
        }
        // Id 22 is the same id setVariable accepts, so listeners on this binding learn that the
        // view model property changed.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given when executeBindings registered the observable: 0
        // background colour, 1 state, 2 inactive, 3 label visibility. Unknown slots report no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeBackgroundColorState((androidx.lifecycle.MediatorLiveData<ColorStateList>) object, fieldId);
            case 1 :
                return onChangeState((kotlinx.coroutines.flow.StateFlow<com.jalnoria.eber.refactor.modules.destination_selection.domain.entity.DestinationState>) object, fieldId);
            case 2 :
                return onChangeIsInactive((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeLabelVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBackgroundColorState(androidx.lifecycle.MediatorLiveData<ColorStateList> LiveData, int fieldId) {
        // Field id 0 means the observed value itself changed; other ids leave the flags alone and
        // return false. Bit 0x1 later reruns only the 0x31 section, which refreshes the button
        // tint.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeState(kotlinx.coroutines.flow.StateFlow<com.jalnoria.eber.refactor.modules.destination_selection.domain.entity.DestinationState> StateFlow, int fieldId) {
        // Bit 0x2 reruns the 0x32 section: address text, time text and the time text's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeIsInactive(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> StateFlow, int fieldId) {
        // Bit 0x4 reruns the 0x34 section, which recomputes the alpha of the three text views.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeLabelVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        // Bit 0x8 reruns the 0x38 section, which sets the index text's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared together under the lock, so a change that arrives
        // mid-pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean labelVisibleViewModelBooleanValue = false;
        ColorStateList backgroundColorStateViewModelBackgroundColorStateGet = null;
        java.lang.String stateViewModelStateValueGetTime = null;
        java.lang.Boolean isInactiveViewModelBooleanValue = null;
        boolean viewModelBooleanValue = false;
        float isInactiveViewModelAlpha = 0.0f;
        com.jalnoria.eber.refactor.modules.destination_selection.domain.entity.DestinationState stateViewModelStateValue = null;
        // The field is read once; a null model leaves every derived value below at its default.
        com.jalnoria.eber.refactor.modules.destination_selection.presentation.viewmodel.DestinationStopViewModel viewModel = this.viewModel;
        java.lang.String stateViewModelStateValueGetAddress = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> labelVisibleViewModel = null;
        androidx.lifecycle.MediatorLiveData<ColorStateList> backgroundColorStateViewModelBackgroundColorState = null;
        kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> isInactiveViewModel = null;
        kotlinx.coroutines.flow.StateFlow<com.jalnoria.eber.refactor.modules.destination_selection.domain.entity.DestinationState> stateViewModel = null;
        int viewModelRemoveButtonVisibility = 0;
        int labelVisibleViewModelBooleanValueViewVISIBLEViewGONE = 0;
        java.lang.Boolean labelVisibleViewModelGetValue = null;
        boolean stateViewModelStateValueGetTimeIsEmpty = false;

        // 0x3f covers bits 0 to 5; values are recomputed only if one of them is set.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is this observable's bit 0x1 plus 0x10 (new view model) and 0x20 (full
            // invalidate); the other sections use the same pattern with 0x2, 0x4 and 0x8.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.backgroundColorState
                        backgroundColorStateViewModelBackgroundColorState = viewModel.getBackgroundColorState();
                    }
                    // Re-registering slot 0 on each run moves observation to whatever LiveData the
                    // model returns now, and passes null when there is no model.
                    updateLiveDataRegistration(0, backgroundColorStateViewModelBackgroundColorState);


                    if (backgroundColorStateViewModelBackgroundColorState != null) {
                        // read viewModel.backgroundColorState.getValue()
                        backgroundColorStateViewModelBackgroundColorStateGet = backgroundColorStateViewModelBackgroundColorState.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.state
                        stateViewModel = viewModel.getState();
                    }
                    // Slot 1 is a StateFlow, registered through the Kotlin helper so that its
                    // emissions reach onFieldChange as LiveData changes do.
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 1, stateViewModel);


                    if (stateViewModel != null) {
                        // read viewModel.state.getValue()
                        stateViewModelStateValue = stateViewModel.getValue();
                    }


                    // A null state leaves both address and time null, and setText later receives
                    // null.
                    if (stateViewModelStateValue != null) {
                        // read viewModel.state.getValue().getAddress()
                        stateViewModelStateValueGetAddress = stateViewModelStateValue.getAddress();
                        // read viewModel.state.getValue().getTime()
                        stateViewModelStateValueGetTime = stateViewModelStateValue.getTime();
                    }


                    // A null time leaves the empty flag false, so the time text stays VISIBLE;
                    // only an empty string hides it.
                    if (stateViewModelStateValueGetTime != null) {
                        // read viewModel.state.getValue().getTime().isEmpty()
                        stateViewModelStateValueGetTimeIsEmpty = stateViewModelStateValueGetTime.isEmpty();
                    }
                // Records the chosen branch in the local copy: 0x80 for an empty time, 0x40
                // otherwise. Example: time "" sets 0x80 and yields GONE.
                if((dirtyFlags & 0x32L) != 0) {
                    if(stateViewModelStateValueGetTimeIsEmpty) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read viewModel.state.getValue().getTime().isEmpty() ? View.GONE : View.VISIBLE
                    viewModelRemoveButtonVisibility = ((stateViewModelStateValueGetTimeIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isInactive
                        isInactiveViewModel = viewModel.isInactive();
                    }
                    // Slot 2 tracks the inactive flow in the same way as slot 1.
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 2, isInactiveViewModel);


                    if (isInactiveViewModel != null) {
                        // read viewModel.isInactive.getValue()
                        isInactiveViewModelBooleanValue = isInactiveViewModel.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.isInactive.getValue())
                    viewModelBooleanValue = ViewDataBinding.safeUnbox(isInactiveViewModelBooleanValue);
                // safeUnbox turns a null Boolean into false, so a missing flow or value gives
                // alpha 1.0 and true gives 0.5; 0x800 and 0x400 record the branch in the local
                // copy.
                if((dirtyFlags & 0x34L) != 0) {
                    if(viewModelBooleanValue) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read ViewDataBinding.safeUnbox(viewModel.isInactive.getValue()) ? 0.5f : 1.0f
                    isInactiveViewModelAlpha = viewModelBooleanValue ? 0.5f : 1.0f;
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.labelVisible
                        labelVisibleViewModel = viewModel.isLabelVisible();
                    }
                    // Slot 3 tracks the label-visibility LiveData.
                    updateLiveDataRegistration(3, labelVisibleViewModel);


                    if (labelVisibleViewModel != null) {
                        // read viewModel.labelVisible.getValue()
                        labelVisibleViewModelGetValue = labelVisibleViewModel.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.labelVisible.getValue())
                    labelVisibleViewModelBooleanValue = ViewDataBinding.safeUnbox(labelVisibleViewModelGetValue);
                // safeUnbox maps null to false, so an absent value hides the index text with GONE;
                // 0x200 and 0x100 record true and false in the local copy.
                if((dirtyFlags & 0x38L) != 0) {
                    if(labelVisibleViewModelBooleanValue) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read ViewDataBinding.safeUnbox(viewModel.labelVisible.getValue()) ? View.VISIBLE : View.GONE
                    labelVisibleViewModelBooleanValueViewVISIBLEViewGONE = ((labelVisibleViewModelBooleanValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x34L) != 0) {

            // Alpha is applied only on SDK 11 and later, and the same value goes to all three
            // texts so they dim together.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                    this.stopAddressText.setAlpha(isInactiveViewModelAlpha);
                    this.stopIndexText.setAlpha(isInactiveViewModelAlpha);
                    this.stopLabelText.setAlpha(isInactiveViewModelAlpha);
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {

                // A null address or time clears the text.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stopAddressText, stateViewModelStateValueGetAddress);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stopLabelText, stateViewModelStateValueGetTime);
            // stopLabelText shows the time and is hidden with GONE when the time is an empty
            // string.
            this.stopLabelText.setVisibility(viewModelRemoveButtonVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // api target 21

            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                // Tint lists need SDK 21; on older builds no tint is applied. A null
                // ColorStateList, from a missing model or value, is passed on as it is.
                this.removeStopButton.setImageTintList(backgroundColorStateViewModelBackgroundColorStateGet);
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The index text is visible only while labelVisible holds true.
            this.stopIndexText.setVisibility(labelVisibleViewModelBooleanValueViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    /* flag mapping

        flag 0 (0x1L): viewModel.backgroundColorState
        flag 1 (0x2L): viewModel.state
        flag 2 (0x4L): viewModel.isInactive
        flag 3 (0x8L): viewModel.labelVisible
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.state.getValue().getTime().isEmpty() ? View.GONE : View.VISIBLE
        flag 7 (0x80L): viewModel.state.getValue().getTime().isEmpty() ? View.GONE : View.VISIBLE
        flag 8 (0x100L): viewModel.labelVisible.getValue() ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.labelVisible.getValue() ? View.VISIBLE : View.GONE
        flag 10 (0x400L): viewModel.isInactive.getValue() ? 0.5f : 1.0f
        flag 11 (0x800L): viewModel.isInactive.getValue() ? 0.5f : 1.0f
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Each variable is set under the id its setter notifies.
        if (22 == variableId) {
            // The cast throws ClassCastException for any other object type; null is accepted and
            // clears the model.
            setViewModel((com.jalnoria.eber.refactor.modules.destination_selection.presentation.viewmodel.DestinationStopViewModel) variable);
        } else {
            // Other ids are not handled here and return false, so the caller knows the variable
            // was not set.
            return false;
        }
        return true;
    }
}
