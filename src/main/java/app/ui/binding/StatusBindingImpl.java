/*
 * Keeps a vehicle type row in step with a listener object. The title text, icon image and
 * visibility, divider visibility, and the text and tint colors all come from LiveData that the
 * listener exposes. Setting the listener, or a change in any watched LiveData, sets bits in
 * dirtyFlags. executeBindings later takes and clears those bits under the lock, re-registers each
 * LiveData in its numbered slot and updates only the views whose mask matches. The slot numbers
 * passed to updateLiveDataRegistration must match the cases of onFieldChange.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.adapter.VehicleSelectAdapter2;

import com.jalnoria.eber.refactor.utils.adapter.BindingAdapters;
import com.ridery.R;

public class StatusBindingImpl extends VehicleTypeV2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Bit meanings: 0x1 title, 0x2 enabled data, 0x4 fleet icon url, 0x8 selected data, 0x10
     * listener, 0x20 full invalidate. The starting -1 marks everything pending until the
     * constructor's invalidateAll replaces it with 0x20.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public StatusBindingImpl(DataBindingComponent context, @NonNull View v) {
        this(context, v, ViewDataBinding.mapBindings(context, v, 4, sIncludes, sViewsWithIds));
    }

    private StatusBindingImpl(DataBindingComponent context, @NonNull View root, Object[] args) {
        // By their casts, slot 0 is a LinearLayout, slot 1 an ImageView, slot 2 a TextView and
        // slot 3 a plain View.
        super(context, root, 4, (LinearLayout) args[0], (View) args[3], (ImageView) args[1], (TextView) args[2]);
        this.container.setTag(null);
        this.selectDivider.setTag(null);
        this.vehicleTypeIcon.setTag(null);
        this.vehicleTypeName.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask tested in executeBindings() includes 0x20, so this alone makes the next pass recompute
            // and write all views.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int index, Object target, int notifyId) {
        switch (index) {
            case 0:
                return onChangeTitle((LiveData<String>) target, notifyId);
            case 1:
                return onChangeVisibleFlag((MutableLiveData<Boolean>) target, notifyId);
            case 2:
                return onChangeSubtitle((LiveData<String>) target, notifyId);
            case 3:
                return onChangeImageFlag((MutableLiveData<Boolean>) target, notifyId);
            default:
                return false;
        }
    }

    private boolean onChangeTitle(LiveData<String> data, int id) {
        if (id == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVisibleFlag(MutableLiveData<Boolean> flag, int id) {
        if (id == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitle(LiveData<String> data, int id) {
        if (id == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeImageFlag(MutableLiveData<Boolean> flag, int id) {
        if (id == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setVehicleTypeListener(@Nullable VehicleSelectAdapter2.CityItemState listener) {
        mVehicleTypeListener = listener;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Taking and clearing the flags in one locked step means a change that arrives during
            // this pass sets bits for the next pass instead of being lost.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        VehicleSelectAdapter2.CityItemState listener = mVehicleTypeListener;
        String logicalTextValue = null;
        String iconUrl = null;
        int indicatorVisibility = 0;
        int logicalValuesVisibility = 0;
        int logicalTextBinderChoice = 0;
        int logicalTintChoice = 0;
        boolean logicalFlag;

        if ((flags & 0x3fL) != 0) {
            // Each mask combines one LiveData bit with 0x10 and 0x20, because a new listener or a
            // full invalidate can replace that LiveData; here 0x31 stands for title, listener and
            // invalidate.
            if ((flags & 0x31L) != 0) {
                LiveData<String> titleData = listener != null ? listener.getTitles() : null;
                // Re-registering slot 0 stops watching the previous listener's title LiveData and
                // watches the new one, or none when it is null.
                updateLiveDataRegistration(0, titleData);
                if (titleData != null) {
                    logicalTextValue = titleData.getValue();
                }
            }

            long visibilityMask = flags & 0x32L;
            if (visibilityMask != 0) {
                LiveData<Boolean> visibleData = listener != null ? listener.getEnabledData() : null;
                updateLiveDataRegistration(1, visibleData);
                // safeUnbox turns null into false, so with no listener or no value the result is 0
                // (VISIBLE); a true value gives 8 (GONE) and hides the icon.
                logicalFlag = ViewDataBinding.safeUnbox(visibleData != null ? visibleData.getValue() : null);
                if (visibilityMask != 0) {
                    flags |= logicalFlag ? 0x80L : 0x40L;
                }
                indicatorVisibility = logicalFlag ? 8 : 0;
            }

            if ((flags & 0x34L) != 0) {
                LiveData<String> iconData = listener != null ? listener.getFleetIcons() : null;
                updateLiveDataRegistration(2, iconData);
                if (iconData != null) {
                    iconUrl = iconData.getValue();
                }
            }

            long flagMask = flags & 0x38L;
            if (flagMask != 0) {
                LiveData<Boolean> enabledData = listener != null ? listener.getSelectedData() : null;
                updateLiveDataRegistration(3, enabledData);
                // When true, the divider is VISIBLE (0) and the name and tint use the green color
                // resource; when false or null, the divider is INVISIBLE (4) and both use black.
                logicalFlag = ViewDataBinding.safeUnbox(enabledData != null ? enabledData.getValue() : null);

                if (flagMask != 0) {
                    if (logicalFlag) {
                        flags |= 0x200L | 0x800L | 0x2000L;
                    } else {
                        flags |= 0x100L | 0x400L | 0x1000L;
                    }
                }

                if (logicalFlag) {
                    logicalValuesVisibility = 0;
                } else {
                    logicalValuesVisibility = 4;
                }

                if (logicalFlag) {
                    logicalTintChoice = ViewDataBinding.getColorFromResource(vehicleTypeIcon, R.color.ridery_green);
                } else {
                    logicalTintChoice = ViewDataBinding.getColorFromResource(vehicleTypeIcon, R.color.ridery_black);
                }

                if (logicalFlag) {
                    logicalTextBinderChoice = ViewDataBinding.getColorFromResource(vehicleTypeName, R.color.ridery_green);
                } else {
                    logicalTextBinderChoice = ViewDataBinding.getColorFromResource(vehicleTypeName, R.color.ridery_black);
                }
            }
        }

        // Worked case: only the selected LiveData changes, so onFieldChange(3) sets 0x8. 0x8 &
        // 0x38 is nonzero, so this block runs, while 0x31, 0x32 and 0x34 miss, leaving the title,
        // icon url and icon visibility untouched.
        if ((flags & 0x38L) != 0) {
            this.selectDivider.setVisibility(logicalValuesVisibility);
            this.vehicleTypeName.setTextColor(logicalTextBinderChoice);
            // setImageTintList exists from API 21, so on older devices the icon stays untinted
            // while the divider and text color still update.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                ImageView imageView = vehicleTypeIcon;
                imageView.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(logicalTintChoice));
            }
        }

        if ((flags & 0x34L) != 0) {
            BindingAdapters.setImageViewUrl(vehicleTypeIcon, iconUrl);
        }

        if ((flags & 0x32L) != 0) {
            vehicleTypeIcon.setVisibility(indicatorVisibility);
        }

        if ((flags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(vehicleTypeName, logicalTextValue);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Each variable is set under the id its setter notifies.
        if (22 == variableId) {
            setVehicleTypeListener((VehicleSelectAdapter2.CityItemState) variable);
        } else {
            return false;
        }
        return true;
    }
}
