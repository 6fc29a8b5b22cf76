/*
 * Data-binding implementation for a destination stop row that keeps the row's action button image
 * and address text in step with a DestinationStopViewModel. Three events set bits in mDirtyFlags
 * and request a rebind: setting the view model, a change in its state flow, or a change in its
 * action-button LiveData. executeBindings later takes and clears those bits under the object lock,
 * re-registers the observers and writes only the views whose bits are set. Observed source 0 is
 * the state flow and source 1 is the LiveData, and these indexes must match between onFieldChange
 * and the registration calls.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jalnoria.eber.refactor.modules.destination_selection.domain.entity.DestinationState;
import com.jalnoria.eber.refactor.modules.destination_selection.presentation.viewmodel.DestinationStopViewModel;
import com.google.android.material.textfield.TextInputLayout;
import com.ridery.R;

public class DestinationStopItemBinding2 extends DestinationEndItemBinding {
    /**
     * Null because this layout declares no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps layout ids to slots in the bindings array for views found by id. Slot 0 is the root,
     * and slots 1 and 2 are absent because those views are located through binding tags instead.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * The root layout taken from slot 0.
     */
    private final ConstraintLayout rootLayout;

    // 0x1: view model state, 0x2: action button resource, 0x4: view model, 0x8: invalidate all
    private long mDirtyFlags = -1L;

    /**
     * The 7 passed to mapBindings is the size of the bindings array, slots 0 through 6.
     */
    public DestinationStopItemBinding2(DataBindingComponent bindingComponent, View root) {
            this(bindingComponent, root,
                                    ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DestinationStopItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // The 2 tells the base class how many observable sources this binding tracks. The
            // casts must follow the slot numbers in sViewsWithIds and the tagged slots 1 and 2.
            super(bindingComponent, root, 2,
                                            (ImageButton) bindings[1],
                            (AutoCompleteTextView) bindings[2],
                            (TextInputLayout) bindings[6],
                            (ImageView) bindings[4],
                            (ImageView) bindings[3],
                            (TextView) bindings[5]
            );

        // Clears the binding tags that mapBindings used to locate these views, so they are not
        // matched again.
        this.actionButton.setTag(null);
        this.addressInput.setTag(null);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass writes both views.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flags start at -1, so a fresh binding reports pending work even before
            // invalidateAll runs.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. The 0x8 bit alone matches both the 0xd and 0xe masks in
            // executeBindings, so it forces both views to refresh.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object object, int fieldIdIndex) {
        // fieldId is the local source index given at registration: 0 for the state flow and 1 for
        // the action-button LiveData. Any other index is ignored and returns false.
        switch (fieldId) {
            case 0:
                return onChangeViewModelState((kotlinx.coroutines.flow.StateFlow<DestinationState>) object, fieldIdIndex);
            case 1:
                return onChangeActionButtonRes((androidx.lifecycle.LiveData<Integer>) object, fieldIdIndex);
        }
        return false;
    }

    private boolean onChangeViewModelState(kotlinx.coroutines.flow.StateFlow<DestinationState> ViewModelState, int fieldId) {
        // Only property id 0, which signals that the whole value changed, marks the state dirty.
        // Returning true asks the base class to rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActionButtonRes(androidx.lifecycle.LiveData<Integer> ActionButtonRes, int fieldId) {
        // Follows the same rule as the state handler but sets only the 0x2 bit, so only the image
        // path reruns.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(DestinationStopViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Uses the same id that setVariable checks.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshots and resets the flags under the lock. A change that arrives while views are
            // being written then sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer actionButtonResGet = null;
        String viewModelStateGetAddress = null;
        DestinationStopViewModel viewModel = this.mViewModel;
        kotlinx.coroutines.flow.StateFlow<DestinationState> viewModelState = null;
        DestinationState viewModelStateGetValue = null;
        int actionButtonResValue = 0;
        androidx.lifecycle.LiveData<Integer> actionButtonRes = null;

        if ((dirtyFlags & 0xfL) != 0) {


                    // 0xd combines 0x1, 0x4 and 0x8, so the address path runs when the state, the
                    // view model or everything changed. For example, flags 0x1 enter here but fail
                    // the 0xe test, so only the address text is rewritten.
                    if ((dirtyFlags & 0xdL) != 0) {

                                if (viewModel != null) {
                                    // read viewModel.state
                                    viewModelState = viewModel.getState();
                                }
                        // Called even when viewModelState is null, so any earlier flow
                        // registration for source 0 is replaced or dropped.
                        ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelState);


                                if (viewModelState != null) {
                                    // read viewModel.state.getValue()
                                    viewModelStateGetValue = viewModelState.getValue();
                                }


                                if (viewModelStateGetValue != null) {
                                    // read viewModel.state.getValue().getAddress()
                                    viewModelStateGetAddress = viewModelStateGetValue.getAddress();
                                }
                    }
                    // 0xe combines 0x2, 0x4 and 0x8, so the image path runs when the LiveData, the
                    // view model or everything changed.
                    if ((dirtyFlags & 0xeL) != 0) {


                                if (viewModel != null) {
                                    // read viewModel.actionButtonRes
                                    actionButtonRes = viewModel.getActionButtonRes();
                                }
                        updateLiveDataRegistration(1, actionButtonRes);


                                if (actionButtonRes != null) {
                                    // read viewModel.actionButtonRes.getValue()
                                    actionButtonResGet = actionButtonRes.getValue();
                                }


                        // safeUnbox turns a null Integer into 0, so a missing view model or an
                        // empty LiveData passes resource id 0 to setImageResource.
                        actionButtonResValue = ViewDataBinding.safeUnbox(actionButtonResGet);
                    }
        }
        // Repeats the mask test so a view is written only when its inputs were recomputed above.
        if ((dirtyFlags & 0xeL) != 0) {
            this.actionButton.setImageResource(actionButtonResValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // When the view model, its state or the state's value is null, the address reaches the
            // adapter as null.
            TextViewBindingAdapter.setText(this.addressInput, viewModelStateGetAddress);
        }
    }

    static {
            sIncludes = null;
            sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(R.id.icon_iv, 3);
            sViewsWithIds.put(R.id.dots_iv, 4);
            sViewsWithIds.put(R.id.label_tv, 5);
            sViewsWithIds.put(R.id.address_tl, 6);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Each variable is set under the id its setter notifies.
        if (22 == variableId) {
            setViewModel((DestinationStopViewModel) variable);
        } else {
            // Any other id is not a variable of this layout, so false tells the caller it was not
            // applied.
            return false;
        }
        return true;
    }
}
