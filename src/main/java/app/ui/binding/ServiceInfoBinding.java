/*
 * Binds one service card row of a vehicle-selection list to a
 * VehicleSelectAdapter.ServiceItemViewModel. It observes sixteen LiveData values of that item and
 * pushes their text, visibility, image URL and text color into the card's views. setItem and
 * invalidateAll mark high flag bits, and each LiveData change handler marks one low bit through
 * onFieldChange. executeBindings snapshots and clears those flags, then updates only the views
 * whose mask matches. The item bit or the full-rebind bit also makes it re-read every getter and
 * re-register each LiveData in its numbered slot, so replacing the item moves all observers to the
 * new item's sources.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.adapter.VehicleSelectAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jalnoria.eber.components.MyFontTextView;
import com.jalnoria.eber.components.MyTitleFontTextView;
import com.jalnoria.eber.refactor.utils.adapter.BindingAdapters;
import com.ridery.R;

/**
 * Concrete binding for the fleet card layout: the view fields live in FleetCardItemBinding and are
 * filled by the private constructor from the mapped bindings array.
 */
public class ServiceInfoBinding extends FleetCardItemBinding {

    /**
     * The layout has no included layouts, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that carry no binding tag to their index in the bindings array. Indices 0
     * to 11 come from tags, so these entries fill slots 12 to 16 of the 17, matching the casts in
     * the private constructor.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private final LinearLayout rootLayout;
    // One bit per observed LiveData, 0x10000 for the item and 0x20000 for a full rebind
    private long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.containerService, 12);
        viewIdMap.put(R.id.guideline1, 13);
        viewIdMap.put(R.id.vCrossingLine, 14);
        viewIdMap.put(R.id.llExpandablePane, 15);
        viewIdMap.put(R.id.llButtons, 16);
    }

    public ServiceInfoBinding(DataBindingComponent component, View root) {
        // 17 is the length of the bindings array; mapBindings walks the root's view tree and fills
        // one slot per tagged or id-mapped view.
        this(component, root, ViewDataBinding.mapBindings(component, root, 17, sIncludes, viewIdMap));
    }

    private ServiceInfoBinding(DataBindingComponent component, View root, Object[] bindings) {
        // 16 is the count of observable local field slots, matching onFieldChange's cases 0 to 15.
        // Each array index cast here must match the layout's view order, or the cast throws
        // ClassCastException.
        super(component, root, 16, (RadioButton) bindings[11], (RadioButton) bindings[10], (ConstraintLayout) bindings[12], (Group) bindings[6], (Guideline) bindings[13], (ImageView) bindings[1], (RadioGroup) bindings[16], (LinearLayout) bindings[15], (MyFontTextView) bindings[9], (MyTitleFontTextView) bindings[4], (MyTitleFontTextView) bindings[5], (MyTitleFontTextView) bindings[3], (MyTitleFontTextView) bindings[2], (MyTitleFontTextView) bindings[8], (MyTitleFontTextView) bindings[7], (View) bindings[14]);

        // Clears the tags data binding used to locate views, now that each view is held in a
        // field.
        this.radioButton.setTag(null);
        this.radioButton1.setTag(null);
        this.group.setTag(null);
        this.ivServiceType.setTag(null);
        // Index 0 is the root LinearLayout, kept in this class because the base constructor takes
        // no argument for it.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.fontTextView.setTag(null);
        this.titleTextView.setTag(null);
        this.subtitleTextView.setTag(null);
        this.priceTextView.setTag(null);
        this.nameTextView.setTag(null);
        this.modelTextView.setTag(null);
        this.seatsTextView.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Sets the full-rebind bit and schedules the first executeBindings, so every view gets an
        // initial value even before an item is set.
        invalidateAll();
    }

    /**
     * Handlers like this one are reached only through onFieldChange. fieldId 0 is the whole-value
     * change a LiveData observer reports; any other id returns false and nothing is rebound. Each
     * handler ors in 1 shifted by its slot number: slot 10 here gives 0x400, which later drives
     * fontTextView's text.
     */
    private boolean onSubtitleChanged(LiveData<String> subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1, bit 0x2: drives the image URL loaded into ivServiceType.
     */
    private boolean onImageUrlChanged(LiveData<String> imageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3, bit 0x8: drives radioButton1 visibility.
     */
    private boolean onCardVisibilityChanged(LiveData<Boolean> isVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 15, bit 0x8000: drives fontTextView visibility.
     */
    private boolean onPanelVisibilityChanged(LiveData<Boolean> panelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9, bit 0x200: drives the group's visibility.
     */
    private boolean onServiceVisibilityChanged(LiveData<Boolean> isVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4, bit 0x10: drives modelTextView visibility.
     */
    private boolean onExpandedChanged(LiveData<Boolean> isExpanded, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8, bit 0x100: drives radioButton visibility.
     */
    private boolean onPrimaryVisibilityChanged(LiveData<Boolean> visible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * The only handler for a MutableLiveData source, slot 14. Its bit 0x4000 drives priceTextView's text
     * color.
     */
    private boolean onTextColorChanged(MutableLiveData<Boolean> selectedColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6, bit 0x40: drives the visibility of both titleTextView and priceTextView.
     */
    private boolean onVisibilityChanged(LiveData<Boolean> visible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7, bit 0x80: drives subtitleTextView visibility.
     */
    private boolean onLabelVisibilityChanged(LiveData<Boolean> labelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 11, bit 0x800: drives titleTextView's text.
     */
    private boolean onSecondaryTextChanged(LiveData<String> surge, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2, bit 0x4: drives subtitleTextView's formatted text.
     */
    private boolean onMaxWeightChanged(LiveData<String> maxWeight, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 12, bit 0x1000: drives priceTextView's text.
     */
    private boolean onTitleTextChanged(LiveData<String> title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5, bit 0x20: drives modelTextView's text.
     */
    private boolean onDetailTextChanged(LiveData<String> detail, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0, bit 0x1: drives seatsTextView's text.
     */
    private boolean onPrimaryTextChanged(LiveData<String> primary, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 13, bit 0x2000: drives nameTextView's text.
     */
    private boolean onNoteTextChanged(LiveData<String> note, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onPrimaryTextChanged((LiveData<String>) object, fieldId);
            case 1:
                return onImageUrlChanged((LiveData<String>) object, fieldId);
            case 2:
                return onMaxWeightChanged((LiveData<String>) object, fieldId);
            case 3:
                return onCardVisibilityChanged((LiveData<Boolean>) object, fieldId);
            case 4:
                return onExpandedChanged((LiveData<Boolean>) object, fieldId);
            case 5:
                return onDetailTextChanged((LiveData<String>) object, fieldId);
            case 6:
                return onVisibilityChanged((LiveData<Boolean>) object, fieldId);
            case 7:
                return onLabelVisibilityChanged((LiveData<Boolean>) object, fieldId);
            case 8:
                return onPrimaryVisibilityChanged((LiveData<Boolean>) object, fieldId);
            case 9:
                return onServiceVisibilityChanged((LiveData<Boolean>) object, fieldId);
            case 10:
                return onSubtitleChanged((LiveData<String>) object, fieldId);
            case 11:
                return onSecondaryTextChanged((LiveData<String>) object, fieldId);
            case 12:
                return onTitleTextChanged((LiveData<String>) object, fieldId);
            case 13:
                return onNoteTextChanged((LiveData<String>) object, fieldId);
            case 14:
                return onTextColorChanged((MutableLiveData<Boolean>) object, fieldId);
            case 15:
                return onPanelVisibilityChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setItem(VehicleSelectAdapter.ServiceItemViewModel Item) {
        this.mItem = Item;
        synchronized (this) {
            this.dirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Defaults are null for text and 0 for visibility and color ints, where 0 equals
        // View.VISIBLE. A value reaches its view only when its mask matches, so a default that was
        // never computed is never written.
        long dirtyFlags;
        String subtitleValue = null;
        String imageUrlValue = null;
        String detailValue = null;
        int cardVisibilityValue = 0;
        int expandedVisibilityValue = 0;
        int enabledVisibilityValue = 0;
        String surgeValue = null;
        String maxWeightText = null;
        int primaryVisibilityValue = 0;
        int serviceVisibilityValue = 0;
        String primaryTextValue = null;
        int selectedColorValue = 0;
        String titleTextValue = null;
        String noteTextValue = null;
        int labelVisibilityValue = 0;
        int panelVisibilityValue = 0;
        // Snapshot and clear under the lock. A LiveData change that arrives while views are being
        // updated sets its bit again in the field and causes another pass, so it is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // With a null item every getter call is skipped. Each slot is registered with null, each
        // string becomes null, and safeUnbox turns each missing Boolean into false.
        VehicleSelectAdapter.ServiceItemViewModel item = this.mItem;
        // 262143 is 0x3FFFF: the sixteen slot bits plus the item and full-rebind bits. Every mask
        // below is 0x30000 plus one slot bit, for example 196609 = 0x30001 for slot 0. So a new
        // item or invalidateAll recomputes every value, while one LiveData change recomputes only
        // its own.
        if ((dirtyFlags & 262143L) != 0) {
            if ((dirtyFlags & 196609L) != 0) {
                LiveData<String> objLive = item != null ? item.getBasePriceLive() : null;
                // Registering in slot 0 routes later changes of this LiveData to onFieldChange
                // case 0 and thus to bit 0x1.
                updateLiveDataRegistration(0, objLive);
                primaryTextValue = objLive != null ? objLive.getValue() : null;
            }
            if ((dirtyFlags & 196610L) != 0) {
                LiveData<String> objLive2 = item != null ? item.getServiceSubtitleLive() : null;
                updateLiveDataRegistration(1, objLive2);
                imageUrlValue = objLive2 != null ? objLive2.getValue() : null;
            }
            if ((dirtyFlags & 196612L) != 0) {
                LiveData<String> objLive3 = item != null ? item.getPriceLabelLive() : null;
                updateLiveDataRegistration(2, objLive3);
                String maxWeightValue = objLive3 != null ? objLive3.getValue() : null;
                // The string is formatted even when the value is null, so subtitleTextView always
                // receives the text_max_weight resource text with whatever argument is present;
                // resources come from that view's context.
                maxWeightText = this.subtitleTextView.getResources().getString(R.string.text_max_weight, maxWeightValue);
            }
            if ((dirtyFlags & 196616L) != 0) {
                LiveData<Boolean> objLive4 = item != null ? item.isTowingLive() : null;
                updateLiveDataRegistration(3, objLive4);
                boolean isTowingValue = ViewDataBinding.safeUnbox(objLive4 != null ? objLive4.getValue() : null);
                if ((dirtyFlags & 196616L) != 0) {
                    dirtyFlags |= isTowingValue ? 536870912L : 268435456L;
                }
                // Visibility ints are View constants: 0 VISIBLE, 4 INVISIBLE, 8 GONE. True shows
                // radioButton1; false removes it from the layout.
                if (isTowingValue) {
                    cardVisibilityValue = 0;
                } else {
                    cardVisibilityValue = 8;
                }
            }
            if ((dirtyFlags & 196624L) != 0) {
                LiveData<Boolean> objLive5 = item != null ? item.isExpandedLive() : null;
                updateLiveDataRegistration(4, objLive5);
                boolean isExpandedValue = ViewDataBinding.safeUnbox(objLive5 != null ? objLive5.getValue() : null);
                if ((dirtyFlags & 196624L) != 0) {
                    dirtyFlags |= isExpandedValue ? 33554432L : 16777216L;
                }
                // Inverted relative to the other flags: true makes modelTextView INVISIBLE while
                // keeping its space, and false shows it.
                expandedVisibilityValue = isExpandedValue ? 4 : 0;
            }
            if ((dirtyFlags & 196640L) != 0) {
                LiveData<String> objLive6 = item != null ? item.getTotalPriceLive() : null;
                updateLiveDataRegistration(5, objLive6);
                detailValue = objLive6 != null ? objLive6.getValue() : null;
            }
            if ((dirtyFlags & 196672L) != 0) {
                LiveData<Boolean> objLive7 = item != null ? item.isEnabledLive() : null;
                updateLiveDataRegistration(6, objLive7);
                boolean isEnabledValue = ViewDataBinding.safeUnbox(objLive7 != null ? objLive7.getValue() : null);
                if ((dirtyFlags & 196672L) != 0) {
                    dirtyFlags |= isEnabledValue ? 8388608L : 4194304L;
                }
                // INVISIBLE rather than GONE, so titleTextView and priceTextView keep their layout
                // space when this value is false.
                enabledVisibilityValue = isEnabledValue ? 0 : 4;
            }
            if ((dirtyFlags & 196736L) != 0) {
                LiveData<Boolean> objLive8 = item != null ? item.isSelectableLive() : null;
                updateLiveDataRegistration(7, objLive8);
                boolean isSelectableValue = ViewDataBinding.safeUnbox(objLive8 != null ? objLive8.getValue() : null);
                if ((dirtyFlags & 196736L) != 0) {
                    dirtyFlags |= isSelectableValue ? 2147483648L : 1073741824L;
                }
                labelVisibilityValue = isSelectableValue ? 0 : 4;
            }
            if ((dirtyFlags & 196864L) != 0) {
                LiveData<Boolean> objLive9 = item != null ? item.isPromoLive() : null;
                updateLiveDataRegistration(8, objLive9);
                boolean isPromoValue = ViewDataBinding.safeUnbox(objLive9 != null ? objLive9.getValue() : null);
                if ((dirtyFlags & 196864L) != 0) {
                    dirtyFlags |= isPromoValue ? 134217728L : 67108864L;
                }
                // True shows radioButton; false removes it with GONE.
                primaryVisibilityValue = isPromoValue ? 0 : 8;
            }
            if ((dirtyFlags & 197120L) != 0) {
                LiveData<Boolean> objLive10 = item != null ? item.isVisibleLive() : null;
                updateLiveDataRegistration(9, objLive10);
                boolean isVisibleValue = ViewDataBinding.safeUnbox(objLive10 != null ? objLive10.getValue() : null);
                if ((dirtyFlags & 197120L) != 0) {
                    dirtyFlags |= isVisibleValue ? 8589934592L : 4294967296L;
                }
                // True shows the group; false sets GONE, and the group applies that to its
                // referenced views.
                serviceVisibilityValue = isVisibleValue ? 0 : 8;
            }
            if ((dirtyFlags & 197632L) != 0) {
                LiveData<String> objLive11 = item != null ? item.getFareCurrencyLive() : null;
                updateLiveDataRegistration(10, objLive11);
                subtitleValue = objLive11 != null ? objLive11.getValue() : null;
            }
            if ((dirtyFlags & 198656L) != 0) {
                LiveData<String> objLive12 = item != null ? item.getDistanceLive() : null;
                updateLiveDataRegistration(11, objLive12);
                surgeValue = objLive12 != null ? objLive12.getValue() : null;
            }
            if ((dirtyFlags & 200704L) != 0) {
                LiveData<String> objLive13 = item != null ? item.getFareTextLive() : null;
                updateLiveDataRegistration(12, objLive13);
                titleTextValue = objLive13 != null ? objLive13.getValue() : null;
            }
            if ((dirtyFlags & 204800L) != 0) {
                LiveData<String> objLive14 = item != null ? item.getServiceNameLive() : null;
                updateLiveDataRegistration(13, objLive14);
                noteTextValue = objLive14 != null ? objLive14.getValue() : null;
            }
            if ((dirtyFlags & 212992L) != 0) {
                MutableLiveData<Boolean> objLive15 = item != null ? item.getExpandedLive() : null;
                updateLiveDataRegistration(14, objLive15);
                boolean isFareValue = ViewDataBinding.safeUnbox(objLive15 != null ? objLive15.getValue() : null);
                if ((212992L & dirtyFlags) != 0) {
                    dirtyFlags |= isFareValue ? 2097152L : 1048576L;
                }
                // A null value unboxes to false and picks ridery_black; true picks color_white.
                // The color is resolved against priceTextView's context here, but applied only in
                // the view-update section under the same mask.
                selectedColorValue = ViewDataBinding.getColorFromResource(this.priceTextView, isFareValue ? R.color.color_white : R.color.ridery_black);
            }
            if ((dirtyFlags & 229376L) != 0) {
                LiveData<Boolean> objLive16 = item != null ? item.isSelectedLive() : null;
                updateLiveDataRegistration(15, objLive16);
                boolean isSelectedValue = ViewDataBinding.safeUnbox(objLive16 != null ? objLive16.getValue() : null);
                if ((229376L & dirtyFlags) != 0) {
                    dirtyFlags |= isSelectedValue ? 524288L : 262144L;
                }
                // Inverted: true hides fontTextView with GONE, and false or null shows it.
                panelVisibilityValue = isSelectedValue ? 8 : 0;
            }
        }
        // View updates run outside the lock and reuse the masks above. A view is touched only when
        // its source bit, the item bit or the full-rebind bit was set; for example a slot 8 change
        // (0x100) updates radioButton visibility and nothing else.
        if ((dirtyFlags & 196864L) != 0) {
            this.radioButton.setVisibility(primaryVisibilityValue);
        }
        if ((196616 & dirtyFlags) != 0) {
            this.radioButton1.setVisibility(cardVisibilityValue);
        }
        if ((197120 & dirtyFlags) != 0) {
            this.group.setVisibility(serviceVisibilityValue);
        }
        if ((196610 & dirtyFlags) != 0) {
            BindingAdapters.setImageViewUrl(this.ivServiceType, imageUrlValue);
        }
        if ((dirtyFlags & 197632) != 0) {
            // fontTextView takes its text from slot 10 and its visibility from slot 15, so each
            // part updates on its own.
            TextViewBindingAdapter.setText(this.fontTextView, subtitleValue);
        }
        if ((229376 & dirtyFlags) != 0) {
            this.fontTextView.setVisibility(panelVisibilityValue);
        }
        if ((dirtyFlags & 198656) != 0) {
            TextViewBindingAdapter.setText(this.titleTextView, surgeValue);
        }
        // One slot 6 value sets the visibility of both titleTextView and priceTextView.
        if ((196672 & dirtyFlags) != 0) {
            this.titleTextView.setVisibility(enabledVisibilityValue);
            this.priceTextView.setVisibility(enabledVisibilityValue);
        }
        if ((dirtyFlags & 196612) != 0) {
            TextViewBindingAdapter.setText(this.subtitleTextView, maxWeightText);
        }
        if ((196736 & dirtyFlags) != 0) {
            this.subtitleTextView.setVisibility(labelVisibilityValue);
        }
        if ((dirtyFlags & 200704) != 0) {
            // priceTextView takes its text from slot 12, its color from slot 14 and its visibility
            // from slot 6. Each mask is checked separately, so a change to one source leaves the
            // other two settings as they were.
            TextViewBindingAdapter.setText(this.priceTextView, titleTextValue);
        }
        if ((212992 & dirtyFlags) != 0) {
            this.priceTextView.setTextColor(selectedColorValue);
        }
        if ((204800 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.nameTextView, noteTextValue);
        }
        if ((dirtyFlags & 196640) != 0) {
            TextViewBindingAdapter.setText(this.modelTextView, detailValue);
        }
        if ((dirtyFlags & 196624) != 0) {
            this.modelTextView.setVisibility(expandedVisibilityValue);
        }
        if ((dirtyFlags & 196609) != 0) {
            // seatsTextView takes its text from slot 0.
            TextViewBindingAdapter.setText(this.seatsTextView, primaryTextValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including the full-rebind bit that invalidateAll leaves until
        // executeBindings clears it.
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x20000 alone. Pending slot bits are dropped, which loses
            // nothing, because every mask includes this bit and the next pass re-reads all sixteen
            // values and rewrites every view.
            this.dirtyFlags = 131072L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Each variable is set under the id its setter notifies.
        if (22 == variableId) {
            setItem((VehicleSelectAdapter.ServiceItemViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
