/*
 * Implements FragmentHomeBinding for a layout that has no bindable variables. The constructor maps
 * the layout's views once and hands them to the parent class, and every binding pass only clears
 * the dirty flag. invalidateAll and hasPendingBindings still keep the runtime's pending-work
 * contract, even though no view is updated from data.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ridery.R;


public class SearchContentBindingImpl extends FragmentHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIds;

    /**
     * The root ConstraintLayout, kept here because the parent constructor does not take it.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * All bits set at first; invalidateAll in the constructor replaces this with 1.
     */
    private long dirtyFlags = -1;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.vwKmComponent, 2);
        viewIds.put(R.id.scrollView2, 3);
        viewIds.put(R.id.ctSearchContainer, 4);
        viewIds.put(R.id.tvSearchText, 5);
        viewIds.put(R.id.imgIcSearch, 6);
        viewIds.put(R.id.lnDynamicContent, 7);
        viewIds.put(R.id.hideContentView, 8);
    }

    public SearchContentBindingImpl(final DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings fills a 9-slot array by walking the root's view tree once.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewIds));
    }

    private SearchContentBindingImpl(final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        super(
            bindingComponent,
            root,
            0,
            (ConstraintLayout) bindings[4],
            (View) bindings[8],
            (ImageView) bindings[6],
            (LinearLayout) bindings[1],
            (LinearLayout) bindings[7],
            (ScrollView) bindings[3],
            (TextView) bindings[5],
            bindings[2] != null ? IncludedPanelBinding.bind((View) bindings[2]) : null
        );

        // Clears the binding tag left on this inherited view now that it has been found.
        topBarLayout.setTag(null);

        // Slot 0 is the root. Its tag is cleared too, and setRootTag then stores this binding on
        // the root.
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit only marks a pass as pending; executeBindings reads no bits.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to copy into views, so the pass only clears the flags, which makes
            // hasPendingBindings false.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // This layout has no variables, so every id is reported as not handled.
        return false;
    }
}
