/*
 * Binds a DestinationStopViewModel to a stop row. The state flow's address and time fill two text
 * views, the inactive flag dims three text views, the colour LiveData tints the icon, and the
 * label flag shows or hides the subtitle. Each observable change reaches onFieldChange, which
 * routes by slot to a handler that sets one bit in dirtyFlags. setViewModel and invalidateAll set
 * bits that every section reacts to. executeBindings then takes and clears the flags under the
 * lock, re-reads and re-registers only the flagged sources, and writes only the views they affect.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jalnoria.eber.components.MyFontTextView;
import com.jalnoria.eber.refactor.modules.destination_selection.domain.entity.DestinationState;
import com.jalnoria.eber.refactor.modules.destination_selection.presentation.viewmodel.DestinationStopViewModel;

public class DestinationStopBinding extends ItemStopFromBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Bits: 1 colour, 2 state, 4 inactive, 8 label, 16 view model, 32 full refresh. Starting at -1
     * sets every bit until the constructor's invalidateAll narrows it to 32.
     */
    private long dirtyFlags = -1;

    public DestinationStopBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers five views into the array the private constructor reads by index,
        // with the root ConstraintLayout at index 0.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }

    private DestinationStopBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, matching cases 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4, (MyFontTextView) bindings[3], (ImageView) bindings[1], (TextView) bindings[2], (MyFontTextView) bindings[4]);
        // mapBindings finds these views through their layout tags, and the tags are cleared once
        // each view is held.
        this.stopTitle.setTag(null);
        this.stopIcon.setTag(null);
        this.stopSubtitle.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.stopAddress.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills every view.
        invalidateAll();
    }

    /**
     * Only a change reported with field id 0 counts; any other id returns false and leaves the
     * flags alone. Bit 1 is picked up by the 49 mask in executeBindings.
     */
    private boolean onBackgroundColorChange(@NonNull androidx.lifecycle.MediatorLiveData<ColorStateList> value, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
    }

    /**
     * Bit 4 is picked up by the 52 mask, which recomputes the alpha.
     */
    private boolean onInactiveChange(@NonNull kotlinx.coroutines.flow.StateFlow<Boolean> value, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
    }

    /**
     * Bit 8 is picked up by the 56 mask, which recomputes the subtitle visibility.
     */
    private boolean onLabelVisibleChange(@NonNull androidx.lifecycle.MutableLiveData<Boolean> value, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
    }

    /**
     * Bit 2 is picked up by the 50 mask, which rewrites the title and address text.
     */
    private boolean onStateChange(@NonNull kotlinx.coroutines.flow.StateFlow<DestinationState> value, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
    }

    /**
     * Slot numbers must match the ones executeBindings passes when registering: 0 colour, 1 state,
     * 2 inactive, 3 label. An unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onBackgroundColorChange((androidx.lifecycle.MediatorLiveData) object, fieldId);
            case 1:
                return onStateChange((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 2:
                return onInactiveChange((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 3:
                return onLabelVisibleChange((androidx.lifecycle.MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setViewModel(@Nullable DestinationStopViewModel Variable) {
        // Bit 16 is in every section mask, so a new view model makes the next pass re-read and
        // re-register all four sources.
        this.mViewModel = Variable;
        synchronized (this) {
            this.dirtyFlags |= 16L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing under the lock means a change that lands while views are being
        // written sets fresh bits for another pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DestinationStopViewModel destinationStopViewModel = this.mViewModel;
        androidx.lifecycle.LiveData<ColorStateList> backgroundColorState = null;
        ColorStateList backgroundColorReadValue = null;
        String stateLocationTime = null;
        float inactiveAlpha = 0;
        String stringGetStateLocationTimeDate = null;
        androidx.lifecycle.LiveData<Boolean> labelVisibleAndroidDatabindingViewDataBindingSafeUnboxboolOptional = null;
        kotlinx.coroutines.flow.StateFlow<Boolean> booleanInactiveValue = null;
        int haveLabelVisibleViewVISIBLEViewGONE = 0;
        int haveStateLocationTimeDateViewVISIBLEViewGONE = 0;
        DestinationState destinationViewModelGetStateValue = null;

        // 63 covers bits 1 to 32. Each inner mask joins one source bit with 16 and 32, for example
        // 49 = 1 + 16 + 32.
        if ((dirtyFlags & 63L) != 0) {
            if ((dirtyFlags & 49L) != 0) {
                if (destinationStopViewModel != null) {
                    backgroundColorState = destinationStopViewModel.getBackgroundColorState();
                }
                // Registering even a null LiveData drops the listener on the previous view model's
                // LiveData in slot 0.
                updateLiveDataRegistration(0, backgroundColorState);

                if (backgroundColorState != null) {
                    backgroundColorReadValue = backgroundColorState.getValue();
                }
            }
            //  state
            if ((dirtyFlags & 50L) != 0) {
                kotlinx.coroutines.flow.StateFlow<DestinationState> destinationViewModelGetState = null;
                if (destinationStopViewModel != null) {
                    destinationViewModelGetState = destinationStopViewModel.getState();
                }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, destinationViewModelGetState);

                if (destinationViewModelGetState != null) {
                    destinationViewModelGetStateValue = destinationViewModelGetState.getValue();
                }

                // With no view model or a null state, both strings stay null and both text views
                // receive null.
                if (destinationViewModelGetStateValue != null) {
                    stateLocationTime = destinationViewModelGetStateValue.getAddress();
                    stringGetStateLocationTimeDate = destinationViewModelGetStateValue.getTime();
                }

                boolean isHaveStateLocationTimeDate = false;
                if(stringGetStateLocationTimeDate != null){
                    isHaveStateLocationTimeDate = stringGetStateLocationTimeDate.isEmpty();
                }

                if ((dirtyFlags & 50L) != 0) {
                    if (isHaveStateLocationTimeDate) {
                        dirtyFlags |= 128L;
                    }else {
                        dirtyFlags |= 64L;
                    }
                }

                // Only an empty time hides the address view; a null time leaves it shown. For a
                // time of "" this gives 8 (View.GONE), and for "10:30" it gives 0 (View.VISIBLE).
                haveStateLocationTimeDateViewVISIBLEViewGONE = (isHaveStateLocationTimeDate) ? 8 : 0;
            }
            //  inactive
            if ((dirtyFlags & 52L) != 0) {
                if (destinationStopViewModel != null) {
                    booleanInactiveValue = destinationStopViewModel.isInactive();
                }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 2, booleanInactiveValue);

                // safeUnbox turns a missing flow or a null value into false, so the row defaults
                // to fully opaque.
                Boolean inactiveAndroidDatabindingViewDataBindingSafeUnboxboolean = safeUnbox(booleanInactiveValue != null ? booleanInactiveValue.getValue() : null);
                if ((dirtyFlags & 52L) != 0) {
                    if (inactiveAndroidDatabindingViewDataBindingSafeUnboxboolean) {
                        dirtyFlags |= 2048L;
                    }else {
                        dirtyFlags |= 1024L;
                    }
                }

                // For example, inactive true gives 0.5 on the title, subtitle and address, while
                // false or unknown gives 1.0.
                inactiveAlpha = inactiveAndroidDatabindingViewDataBindingSafeUnboxboolean ? 0.5f : 1.0F;
            }
            //  labelVisible
            if ((dirtyFlags & 56L) != 0) {
                if (destinationStopViewModel != null) {
                    labelVisibleAndroidDatabindingViewDataBindingSafeUnboxboolOptional = destinationStopViewModel.isLabelVisible();
                }
                updateLiveDataRegistration(3, labelVisibleAndroidDatabindingViewDataBindingSafeUnboxboolOptional);

                Boolean labelVisibleReadValueBoolean1 = labelVisibleAndroidDatabindingViewDataBindingSafeUnboxboolOptional != null ? labelVisibleAndroidDatabindingViewDataBindingSafeUnboxboolOptional.getValue() : null;
                // A missing LiveData or a null value unboxes to false, which hides the subtitle
                // (8); true shows it (0).
                Boolean labelVisibleReadValueBoolean = safeUnbox(labelVisibleReadValueBoolean1);
                if ((dirtyFlags & 56L) != 0) {
                    if (labelVisibleReadValueBoolean) {
                        dirtyFlags |= 512L;
                    }else {
                        dirtyFlags |= 256L;
                    }
                }
                haveLabelVisibleViewVISIBLEViewGONE = (labelVisibleReadValueBoolean) ? 0 : 8;
            }
        }
        // The SDK checks guard view methods that older platforms lack: setAlpha needs API 11 and
        // setImageTintList needs API 21.
        if ((dirtyFlags & 52L) != 0) {
            if (getBuildSdkInt() >= 11) {
                stopTitle.setAlpha(inactiveAlpha);
                stopSubtitle.setAlpha(inactiveAlpha);
                stopAddress.setAlpha(inactiveAlpha);
            }
        }
        if ((dirtyFlags & 50L) != 0) {
            // The state's address goes to stopTitle and its time goes to stopAddress.
            TextViewBindingAdapter.setText(this.stopTitle, stateLocationTime);
            TextViewBindingAdapter.setText(this.stopAddress, stringGetStateLocationTimeDate);
            this.stopAddress.setVisibility(haveStateLocationTimeDateViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 49L) != 0) {
            if (getBuildSdkInt() >= 21) {
                // A null colour clears any tint on the icon.
                this.stopIcon.setImageTintList(backgroundColorReadValue);
            }
        }
        if ((dirtyFlags & 56L) != 0) {
            this.stopSubtitle.setVisibility(haveLabelVisibleViewVISIBLEViewGONE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough, because 32 is in every section mask and the
            // full pass covers any pending source bits.
            this.dirtyFlags = 32L;
        }
        requestRebind();
    }

    /**
     * Any id other than 22 returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Each variable is set under the id its setter notifies.
        if (22 == variableId) {
            setViewModel((DestinationStopViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
