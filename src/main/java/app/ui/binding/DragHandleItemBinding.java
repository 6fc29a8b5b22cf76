/*
 * Data-binding implementation that pushes eleven CharSequence variables into its layout's views,
 * tracking changes in a bitmask. Each setter stores its value in the inherited field, sets its own
 * dirty bit under a lock, notifies observers and requests a rebind. executeBindings later takes
 * and clears the mask, then rewrites a view's text or visibility only when a bit that view depends
 * on is set. invalidateAll seeds a bit that every one of those checks includes, so the first pass
 * after construction writes every view; setVariable routes id-based assignments to the same
 * setters.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalnoria.eber.components.MyAppTitleFontTextView;
import com.jalnoria.eber.components.MyFontButton;
import com.jalnoria.eber.components.MyFontTextView;
import com.ridery.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class DragHandleItemBinding extends DialogPaymentMobileAutoBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps ids of views that have no binding expression to their slots in the bindings array:
     * dragHandle goes to 12 and icon to 13, the two ImageViews handed to the superclass.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-change mask; it starts with every bit set, and the constructor's invalidateAll
     * replaces it with 2048 before the first pass clears it.
     */
    private long mDirtyFlags = -1L;
    /**
     * Root LinearLayout taken from slot 0 of the mapped bindings.
     */
    private final LinearLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dragHandle, 12);
        sViewsWithIds.put(R.id.icon, 13);
    }

    public DragHandleItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings walks the view tree into 14 slots, placing tagged views by their tag index
        // and the views listed in sViewsWithIds by their id.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, includedLayouts, sViewsWithIds));
    }

    private DragHandleItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each slot is cast to the type expected at that argument position; slots 1 to 11 are the
        // bound text views and buttons, and 12 and 13 are the id-only images.
        super(bindingComponent, view, 0,
                (MyFontTextView) bindings[8],
                (MyFontButton) bindings[10],
                (MyFontButton) bindings[9],
                (MyFontTextView) bindings[11],
                (MyFontTextView) bindings[4],
                (MyAppTitleFontTextView) bindings[3],
                (MyAppTitleFontTextView) bindings[5],
                (MyFontTextView) bindings[6],
                (MyAppTitleFontTextView) bindings[7],
                (ImageView) bindings[12],
                (ImageView) bindings[13],
                (MyFontTextView) bindings[2],
                (MyAppTitleFontTextView) bindings[1]);
        // Clearing the tags removes the markers mapBindings used to locate each view.
        primaryText.setTag(null);
        positiveButton.setTag(null);
        negativeButton.setTag(null);
        subtitleText.setTag(null);
        detailText.setTag(null);
        headerTitle.setTag(null);
        footerTitle.setTag(null);
        amountText.setTag(null);
        sectionTitle.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        noteText.setTag(null);
        bottomTitle.setTag(null);
        // Attaches this binding to the root view so it can be recovered from the view later.
        setRootTag(view);
        // Marks everything dirty and schedules the first pass, so every view gets its text and
        // visibility even if no setter is ever called.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void setPrimaryText(@Nullable CharSequence primaryText) {
        // Every setter follows the same steps: store the value, set its bit under the lock
        // guarding mDirtyFlags, notify its property id, request a rebind. Here bit 1 drives
        // positiveButton's text (mask 0x801).
        this.mPrimaryText = primaryText;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setSecondaryText(@Nullable CharSequence secondaryText) {
        this.mSecondaryText = secondaryText;
        synchronized (this) {
            // Bit 64 drives only negativeButton's text (mask 0x840).
            mDirtyFlags |= 64;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable CharSequence subtitle) {
        this.mSubtitle = subtitle;
        synchronized (this) {
            // Bit 2 drives subtitleText's text and also its visibility, which is GONE only when
            // the subtitle is an empty string.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setDetailText(@Nullable CharSequence detailText) {
        this.mDetailText = detailText;
        synchronized (this) {
            // Bit 16 writes this value into the view field named headerTitle (mask 0x810).
            mDirtyFlags |= 16;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setHeaderTitle(@Nullable CharSequence headerTitle) {
        this.mHeaderTitle = headerTitle;
        synchronized (this) {
            // Bit 256 writes this value into the view field named detailText (mask 0x900).
            mDirtyFlags |= 256;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setFooterTitle(@Nullable CharSequence footerTitle) {
        this.mFooterTitle = footerTitle;
        synchronized (this) {
            // Bit 1024 writes this value into footerTitle (mask 0xc00).
            mDirtyFlags |= 1024;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setAmountText(@Nullable CharSequence amountText) {
        this.mAmountText = amountText;
        synchronized (this) {
            // Bit 4 writes this value into amountText (mask 0x804).
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setSectionTitle(@Nullable CharSequence sectionTitle) {
        this.mSectionTitle = sectionTitle;
        synchronized (this) {
            // Bit 32 writes this value into sectionTitle (mask 0x820).
            mDirtyFlags |= 32;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setIconText(@Nullable CharSequence iconText) {
        this.mIconText = iconText;
        synchronized (this) {
            // Bit 128 writes this value into the view field named primaryText (mask 0x880).
            mDirtyFlags |= 128;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLogoText(@Nullable CharSequence logoText) {
        this.mLogoText = logoText;
        synchronized (this) {
            // Bit 8 drives both the text and the visibility of the view field named noteText.
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setNoteText(@Nullable CharSequence noteText) {
        this.mNoteText = noteText;
        synchronized (this) {
            // Bit 512 has the widest reach: it sets bottomTitle's text and, from whether this
            // value is empty, the visibility of seven views.
            mDirtyFlags |= 512;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, for example the 2048 left by invalidateAll until a pass
            // runs.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2048 is 0x800, a bit present in every mask tested in executeBindings, so the next
            // pass rewrites every view; the mask is assigned rather than ORed because this bit
            // already covers everything.
            mDirtyFlags = 2048;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the mask under the lock means a setter that runs during this
            // pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read into a local once, so every view updated in this pass uses the
        // same value for it.
        java.lang.CharSequence primaryText = mPrimaryText;
        java.lang.CharSequence subtitle = mSubtitle;
        java.lang.CharSequence amountText = mAmountText;
        java.lang.CharSequence logoText = mLogoText;
        java.lang.CharSequence detailText = mDetailText;
        java.lang.CharSequence sectionTitle = mSectionTitle;
        java.lang.CharSequence secondaryText = mSecondaryText;
        java.lang.CharSequence iconText = mIconText;
        java.lang.CharSequence headerTitle = mHeaderTitle;
        java.lang.CharSequence noteText = mNoteText;
        java.lang.CharSequence footerTitle = mFooterTitle;

        int subtitleViewVISIBLE = 0;
        java.lang.String subtitleJavaLangObjectNullJavaLangStringSubtitleContainsJavaLangObjectNullBooleanFalseSubtitleEmpty = null;
        boolean subtitleIsEmpty = false;
        int logoTextTextViewLOGOTEXTEMPTY = 0;
        java.lang.String logoTextJavaLangObjectNullJavaLangStringLogoTextContainsJavaLangObjectNullBooleanFalseLogoTextEmpty = null;
        boolean logoTextIsEmpty = false;
        int noteTextTextViewNOTETEXTEMPTY = 0;
        java.lang.String noteTextJavaLangObjectNullJavaLangStringNoteTextContainsJavaLangObjectNullBooleanFalseNoteTextEmpty = null;
        boolean noteTextIsEmpty = false;

        // Emptiness is computed only when bit 2 or 0x800 is set. A null subtitle leaves
        // subtitleIsEmpty false, so the view stays VISIBLE; only "" makes it GONE.
        if ((dirtyFlags & 0x802L) != 0) {


                if (subtitle != null) {
                    subtitleJavaLangObjectNullJavaLangStringSubtitleContainsJavaLangObjectNullBooleanFalseSubtitleEmpty = subtitle.toString();
                }
                if (subtitleJavaLangObjectNullJavaLangStringSubtitleContainsJavaLangObjectNullBooleanFalseSubtitleEmpty != null) {
                    subtitleIsEmpty = subtitleJavaLangObjectNullJavaLangStringSubtitleContainsJavaLangObjectNullBooleanFalseSubtitleEmpty.isEmpty();
                }
            if((dirtyFlags & 0x802L) != 0) {
                if(subtitleIsEmpty) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            subtitleViewVISIBLE = subtitleIsEmpty ? View.GONE : View.VISIBLE;
        }


        // Same rule for logoText under mask 0x808 (bit 8 plus 0x800); the result sets the
        // visibility of the noteText view.
        if ((dirtyFlags & 0x808L) != 0) {


                if (logoText != null) {
                    logoTextJavaLangObjectNullJavaLangStringLogoTextContainsJavaLangObjectNullBooleanFalseLogoTextEmpty = logoText.toString();
                }
                if (logoTextJavaLangObjectNullJavaLangStringLogoTextContainsJavaLangObjectNullBooleanFalseLogoTextEmpty != null) {
                    logoTextIsEmpty = logoTextJavaLangObjectNullJavaLangStringLogoTextContainsJavaLangObjectNullBooleanFalseLogoTextEmpty.isEmpty();
                }
            if((dirtyFlags & 0x808L) != 0) {
                if(logoTextIsEmpty) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            logoTextTextViewLOGOTEXTEMPTY = logoTextIsEmpty ? View.GONE : View.VISIBLE;
        }


        // 0xa00 is bit 512 plus 0x800. Example: setNoteText("") gives isEmpty true, so the seven
        // views below go GONE; setNoteText(null) leaves noteTextIsEmpty false and all seven
        // VISIBLE.
        if ((dirtyFlags & 0xa00L) != 0) {



                if (noteText != null) {
                    // read noteText.toString()
                    noteTextJavaLangObjectNullJavaLangStringNoteTextContainsJavaLangObjectNullBooleanFalseNoteTextEmpty = noteText.toString();
                }
                // read noteText.toString().isEmpty()
                if (noteTextJavaLangObjectNullJavaLangStringNoteTextContainsJavaLangObjectNullBooleanFalseNoteTextEmpty != null) {
                    noteTextIsEmpty = noteTextJavaLangObjectNullJavaLangStringNoteTextContainsJavaLangObjectNullBooleanFalseNoteTextEmpty.isEmpty();
                }
            if((dirtyFlags & 0xa00L) != 0) {
                if(noteTextIsEmpty) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            noteTextTextViewNOTETEXTEMPTY = noteTextIsEmpty ? View.GONE : View.VISIBLE;
        }


        // The iconText variable goes into the view field primaryText, while the primaryText
        // variable goes to positiveButton further down.
        if ((dirtyFlags & 0x880L) != 0) {

                TextViewBindingAdapter.setText(this.primaryText, iconText);
        }
        // A single emptiness result shows or hides all seven views together, so an empty note
        // collapses these rows whatever their own values are.
        if ((dirtyFlags & 0xa00L) != 0) {

                this.primaryText.setVisibility(noteTextTextViewNOTETEXTEMPTY);
                this.detailText.setVisibility(noteTextTextViewNOTETEXTEMPTY);
                this.headerTitle.setVisibility(noteTextTextViewNOTETEXTEMPTY);
                this.footerTitle.setVisibility(noteTextTextViewNOTETEXTEMPTY);
                this.amountText.setVisibility(noteTextTextViewNOTETEXTEMPTY);
                this.sectionTitle.setVisibility(noteTextTextViewNOTETEXTEMPTY);

                TextViewBindingAdapter.setText(this.bottomTitle, noteText);
                this.bottomTitle.setVisibility(noteTextTextViewNOTETEXTEMPTY);
        }
        if ((dirtyFlags & 0x801L) != 0) {

                TextViewBindingAdapter.setText(this.positiveButton, primaryText);
        }
        if ((dirtyFlags & 0x840L) != 0) {

                TextViewBindingAdapter.setText(this.negativeButton, secondaryText);
        }
        if ((dirtyFlags & 0x802L) != 0) {

                TextViewBindingAdapter.setText(this.subtitleText, subtitle);
                this.subtitleText.setVisibility(subtitleViewVISIBLE);
        }
        // The headerTitle value goes into the detailText view, and the next check puts the
        // detailText value into the headerTitle view.
        if ((dirtyFlags & 0x900L) != 0) {

                TextViewBindingAdapter.setText(this.detailText, headerTitle);
        }
        if ((dirtyFlags & 0x810L) != 0) {

                TextViewBindingAdapter.setText(this.headerTitle, detailText);
        }
        if ((dirtyFlags & 0xc00L) != 0) {

                TextViewBindingAdapter.setText(this.footerTitle, footerTitle);
        }
        if ((dirtyFlags & 0x804L) != 0) {

                TextViewBindingAdapter.setText(this.amountText, amountText);
        }
        if ((dirtyFlags & 0x820L) != 0) {

                TextViewBindingAdapter.setText(this.sectionTitle, sectionTitle);
        }
        // The logoText value fills the noteText view; the noteText variable itself goes to
        // bottomTitle above.
        if ((dirtyFlags & 0x808L) != 0) {

                TextViewBindingAdapter.setText(this.noteText, logoText);
                this.noteText.setVisibility(logoTextTextViewLOGOTEXTEMPTY);
        }
    }

    /**
     * An unknown id returns false without changing any state. A value that is not a CharSequence
     * throws ClassCastException at the cast before its setter runs.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Each variable is set under the id its setter notifies.
        if (1 == variableId) {
            setPrimaryText((CharSequence) variable);
        } else if (3 == variableId) {
            setSecondaryText((CharSequence) variable);
        } else if (4 == variableId) {
            setSubtitle((CharSequence) variable);
        } else if (5 == variableId) {
            setDetailText((CharSequence) variable);
        } else if (6 == variableId) {
            setHeaderTitle((CharSequence) variable);
        } else if (7 == variableId) {
            setFooterTitle((CharSequence) variable);
        } else if (8 == variableId) {
            setAmountText((CharSequence) variable);
        } else if (9 == variableId) {
            setSectionTitle((CharSequence) variable);
        } else if (10 == variableId) {
            setIconText((CharSequence) variable);
        } else if (17 == variableId) {
            setLogoText((CharSequence) variable);
        } else if (19 == variableId) {
            setNoteText((CharSequence) variable);
        } else {
            return false;
        }
        return true;
    }
}
