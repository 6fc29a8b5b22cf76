/*
 * Gives typed access to 29 id-carrying views under a ConstraintLayout root, with no variables and
 * no observed data. The constructor lets mapBindings collect the root and every listed id into a
 * 30-slot array. It then passes the views to the superclass in that class's parameter order, tags
 * the root and marks a refresh pending. executeBindings only clears that mark, because nothing is
 * bound to these views. setVariable rejects every id and onFieldChange reports no change.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ridery.R;

public class NavigationDrawerBinding extends UserMenuLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its own slot from 1 to 29, and slot 0 is the root, so a new view needs
        // the next free slot and a matching rise in the mapBindings count.
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.guideline2, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.tvStatus, 4);
        sViewsWithIds.put(R.id.close, 5);
        sViewsWithIds.put(R.id.scroll_menu, 6);
        sViewsWithIds.put(R.id.profile, 7);
        sViewsWithIds.put(R.id.tvAuthentication, 8);
        sViewsWithIds.put(R.id.giveaway, 9);
        sViewsWithIds.put(R.id.wallet, 10);
        sViewsWithIds.put(R.id.change, 11);
        sViewsWithIds.put(R.id.refunds, 12);
        sViewsWithIds.put(R.id.schedule, 13);
        sViewsWithIds.put(R.id.favorite, 14);
        sViewsWithIds.put(R.id.notification, 15);
        sViewsWithIds.put(R.id.history, 16);
        sViewsWithIds.put(R.id.documents, 17);
        sViewsWithIds.put(R.id.referral, 18);
        sViewsWithIds.put(R.id.settings, 19);
        sViewsWithIds.put(R.id.logout, 20);
        sViewsWithIds.put(R.id.separator, 21);
        sViewsWithIds.put(R.id.whatsapp, 22);
        sViewsWithIds.put(R.id.email, 23);
        sViewsWithIds.put(R.id.tvRate, 24);
        sViewsWithIds.put(R.id.clSocial, 25);
        sViewsWithIds.put(R.id.ivTwitter, 26);
        sViewsWithIds.put(R.id.ivInstagram, 27);
        sViewsWithIds.put(R.id.tvVersion, 28);
        sViewsWithIds.put(R.id.profile_image, 29);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;

    public NavigationDrawerBinding(DataBindingComponent bindingComponent, View root) {
        // 30 slots hold the root plus the 29 ids above; the count must stay above the highest slot
        // listed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private NavigationDrawerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0. The slots are not passed in numeric order: each cast follows the
        // superclass constructor's parameter list, so slot 11 comes first and slot 22 last.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.view.View) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[22]
            );
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once it is captured; setRootTag then marks the root as belonging
        // to this binding.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The single flag 0x1 means a refresh is pending, even though the refresh writes
            // nothing.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots exist, so every change callback returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is reset; with no variables there is no view to write.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Every variable id is refused, so setting any variable on this layout reports false.
        return false;
    }
}
