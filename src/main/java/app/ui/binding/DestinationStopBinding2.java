/*
 * Binds a stop row to a DestinationStopViewModel. It watches four observables on the model (a
 * background colour LiveData, a state StateFlow, an inactive StateFlow and a labelVisible
 * LiveData) and pushes their values into the title, subtitle, stop address and right icon. Each
 * change sets a bit in dirtyFlags and asks for a rebind. executeBindings later takes and clears
 * those bits under the object lock and reruns only the groups whose bits are set. Swapping the
 * model marks every group dirty, because the model bit is part of each group's mask.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LiveData;

import com.jalnoria.eber.components.MyFontTextView;
import com.jalnoria.eber.refactor.modules.destination_selection.domain.entity.DestinationState;
import com.jalnoria.eber.refactor.modules.destination_selection.presentation.viewmodel.DestinationStopViewModel;
import com.ridery.R;

public class DestinationStopBinding2 extends ItemStopMiddleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps dots_iv to slot 5 of the bindings array, so that view reaches the superclass
        // constructor as bindings[5] without needing a binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dots_iv, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // dirty flag
    private  long dirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel.backgroundColorState
        flag 1 (0x2L): viewModel.state
        flag 2 (0x4L): viewModel.inactive
        flag 3 (0x8L): viewModel.labelVisible
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.state.time.isEmpty() ? View.GONE : View.VISIBLE
        flag 7 (0x80L): viewModel.state.time.isEmpty() ? View.GONE : View.VISIBLE
        flag 8 (0x100L): safeUnbox(viewModel.labelVisible.getValue) ? View.VISIBLE : View.GONE
        flag 9 (0x200L): safeUnbox(viewModel.labelVisible.getValue) ? View.VISIBLE : View.GONE
        flag 10 (0x400L): safeUnbox(viewModel.inactive.getValue) ? 0.5f : 1.0f
        flag 11 (0x800L): safeUnbox(viewModel.inactive.getValue) ? 0.5f : 1.0f
    flag mapping end*/

    public DestinationStopBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-slot array: slot 0 is the root layout, slots 1 to 4 are the
        // tagged views, and slot 5 comes from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DestinationStopBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of local observable fields, ids 0 to 3, matching the cases in
        // onFieldChange and the registrations in executeBindings. The slot numbers chosen here
        // decide which view lands in which superclass field.
        super(bindingComponent, root, 4
            , (MyFontTextView) bindings[3]
            , (ImageView) bindings[5]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (MyFontTextView) bindings[4]
            );
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.titleView.setTag(null);
        this.ivIconRight.setTag(null);
        this.tvSubtitle.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvStopAddress.setTag(null);
        // The root tag links the root view back to this binding, and invalidateAll then schedules
        // the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x20 alone is enough because it sits in every group
                // mask (0x31, 0x32, 0x34, 0x38), so the next pass refreshes all four groups.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit is a change that executeBindings has not yet applied.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable DestinationStopViewModel ViewModel) {
        // The field is written before the bit is set under the lock, so a pass that sees 0x10 also
        // reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // A new model may return different observables, so its bit 0x10 is included in every
            // group mask and all groups are reread.
            dirtyFlags |= 0x10L;
        }
        // property id of the view model variable
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration or
        // updateStateFlowRegistration in executeBindings. Returning true tells the caller a rebind
        // is needed; unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBackgroundColorState((androidx.lifecycle.MediatorLiveData<ColorStateList>) object, fieldId);
            case 1 :
                return onChangeViewModelState((kotlinx.coroutines.flow.StateFlow<DestinationState>) object, fieldId);
            case 2 :
                return onChangeViewModelInactive((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelLabelVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBackgroundColorState(androidx.lifecycle.MediatorLiveData<ColorStateList> ViewModelBackgroundColorState, int fieldId) {
        // field id 0 stands for a change of the whole value
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(kotlinx.coroutines.flow.StateFlow<DestinationState> ViewModelState, int fieldId) {
        // Sets 0x2, so only the state group and the model-wide bits are considered.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInactive(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelInactive, int fieldId) {
        // Sets 0x4 for the inactive flow.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLabelVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLabelVisible, int fieldId) {
        // Sets 0x8 for the labelVisible LiveData.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits under the lock means a change that arrives during this
        // pass sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ColorStateList viewModelBackgroundColorStateValue = null;
        LiveData<ColorStateList> viewModelBackgroundColorState = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelInactiveGetValue = false;
        java.lang.Boolean viewModelInactiveGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLabelVisibleGetValue = false;
        java.lang.Boolean viewModelLabelVisibleGetValue = null;
        kotlinx.coroutines.flow.StateFlow<DestinationState> viewModelState = null;
        DestinationState stateValue = null;
        LiveData<java.lang.Boolean> viewModelLabelVisible = null;
        DestinationStopViewModel viewModel = this.mViewModel;
        int viewModelLabelVisibleViewVISIBLEViewGONE = 0;
        java.lang.String stateAddress1 = null;
        java.lang.String stateTime1 = null;
        boolean stateJavaLangObjectNullStateDestinationTimeEmpty1 = false;
        float androidxDatabindingViewDataBindingSafeUnboxViewModelInactiveGetValue1 = 0f;
        int stateJavaLangObjectNullStateDestinationTimeEmptyViewVISIBLEViewGONE = 0;
        kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> viewModelInactive = null;

        // 0x3f covers the four observable bits, the model bit and 0x20. With none of them set, no
        // values are read.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Example: a colour change alone sets 0x1. 0x1 & 0x31 is nonzero while 0x1 & 0x32,
            // 0x34 and 0x38 are zero, so only this group runs.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.backgroundColorState
                        viewModelBackgroundColorState = viewModel.getBackgroundColorState();
                    }
                    // Registering on every pass moves the observer for local field 0 to whatever
                    // LiveData the current model returns. With no model the argument is null and
                    // nothing is observed under that id.
                    updateLiveDataRegistration(0, viewModelBackgroundColorState);


                    if (viewModelBackgroundColorState != null) {
                        // read viewModel.backgroundColorState.getValue()
                        viewModelBackgroundColorStateValue = viewModelBackgroundColorState.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.state
                        viewModelState = viewModel.getState();
                    }
                    // StateFlow counterpart under local field 1, so new state values reach
                    // onChangeViewModelState.
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelState);


                    if (viewModelState != null) {
                        // read viewModel.state.getValue()
                        stateValue = viewModelState.getValue();
                    }


                    // With no model or a null state, address and time stay null, and both text
                    // views are cleared below.
                    if (stateValue != null) {
                        // read viewModel.state.address
                        stateAddress1 = stateValue.getAddress();
                        // read viewModel.state.time
                        stateTime1 = stateValue.getTime();
                    }


                    // read (viewModel.state.time != null) ? viewModel.state.time.isEmpty() : false
                    stateJavaLangObjectNullStateDestinationTimeEmpty1 = ((stateTime1 != null) ? (stateTime1.isEmpty()) : (false));
                // A null time counts as not empty, so only an empty string hides the stop address.
                // Example: time "" gives GONE, while time null gives VISIBLE with no text.
                if((dirtyFlags & 0x32L) != 0) {
                    if(stateJavaLangObjectNullStateDestinationTimeEmpty1) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                    // read viewModel.state.time.isEmpty() ? View.GONE : View.VISIBLE
                    stateJavaLangObjectNullStateDestinationTimeEmptyViewVISIBLEViewGONE = ((stateJavaLangObjectNullStateDestinationTimeEmpty1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.inactive
                        viewModelInactive = viewModel.isInactive();
                    }
                    // StateFlow registration under local field 2 for the inactive flag.
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelInactive);


                    if (viewModelInactive != null) {
                        // read viewModel.inactive.getValue()
                        viewModelInactiveGetValue = viewModelInactive.getValue();
                    }
                    // read safeUnbox(viewModel.inactive.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelInactiveGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelInactiveGetValue);
                // safeUnbox turns a null Boolean into false. So a missing model or a null value
                // gives alpha 1.0, and only true gives 0.5.
                if((dirtyFlags & 0x34L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelInactiveGetValue) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                    // read safeUnbox(viewModel.inactive.getValue()) ? 0.5f : 1.0f
                    androidxDatabindingViewDataBindingSafeUnboxViewModelInactiveGetValue1 = ((androidxDatabindingViewDataBindingSafeUnboxViewModelInactiveGetValue) ? (0.5f) : (1.0f));
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.labelVisible
                        viewModelLabelVisible = viewModel.isLabelVisible();
                    }
                    // LiveData registration under local field 3 for labelVisible.
                    updateLiveDataRegistration(3, viewModelLabelVisible);


                    if (viewModelLabelVisible != null) {
                        // read viewModel.labelVisible.getValue()
                        viewModelLabelVisibleGetValue = viewModelLabelVisible.getValue();
                    }
                    // read safeUnbox(viewModel.labelVisible.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLabelVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLabelVisibleGetValue);
                // A null or false labelVisible gives GONE for the subtitle; only true shows it.
                if((dirtyFlags & 0x38L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelLabelVisibleGetValue) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read safeUnbox(viewModel.labelVisible.getValue()) ? View.VISIBLE : View.GONE
                    viewModelLabelVisibleViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelLabelVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x34L) != 0) {
                // setAlpha is guarded on build SDK 11. The three text views share one alpha, so an
                // inactive stop dims them together.
                if (getBuildSdkInt() >= 11) {
                        // api target 11

                        this.titleView.setAlpha(androidxDatabindingViewDataBindingSafeUnboxViewModelInactiveGetValue1);
                        this.tvSubtitle.setAlpha(androidxDatabindingViewDataBindingSafeUnboxViewModelInactiveGetValue1);
                        this.tvStopAddress.setAlpha(androidxDatabindingViewDataBindingSafeUnboxViewModelInactiveGetValue1);
                }
        }
        // Runs on a state or model change. The title gets the address, tvStopAddress gets the
        // time, and its visibility follows the empty check above.
        if ((dirtyFlags & 0x32L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, stateAddress1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStopAddress, stateTime1);
            this.tvStopAddress.setVisibility(stateJavaLangObjectNullStateDestinationTimeEmptyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // api target 21

            if (getBuildSdkInt() >= 21) {
                // setImageTintList needs API 21; below that the icon keeps its existing tint.
                this.ivIconRight.setImageTintList(viewModelBackgroundColorStateValue);
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // api target 1

            this.tvSubtitle.setVisibility(viewModelLabelVisibleViewVISIBLEViewGONE);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Each variable is set under the id its setter notifies.
        if (22 == variableId) {
            // The cast throws ClassCastException when an object of another class arrives under id
            // 22. Other ids return false and leave the binding unchanged.
            setViewModel((DestinationStopViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
