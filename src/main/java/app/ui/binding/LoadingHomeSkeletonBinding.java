/*
 * Wraps the loading_home_skeleton layout in a ViewBinding whose root is a ShimmerFrameLayout
 * containing a guideline and thirteen plain View children. bind checks every id in a fixed chain
 * and throws with the name of the first one it cannot find. inflate creates the layout detached,
 * optionally attaches it to the parent and then binds it. The root is exposed twice, through
 * getRoot and as shimmerLayout, and both hold the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Guideline;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ridery.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoadingHomeSkeletonBinding implements ViewBinding {
    public final Guideline guideline;
    /**
     * The same instance as shimmerLayout, since bind passes one cast view for both.
     */
    private final ShimmerFrameLayout root;
    public final ShimmerFrameLayout shimmerLayout;
    /**
     * These are typed as plain View, so callers get no widget-specific methods; bind only checks
     * that each one is present.
     */
    public final View view10;
    public final View view11;
    public final View view12;
    public final View view13;
    public final View view14;
    public final View view15;
    public final View view2;
    public final View view3;
    public final View view4;
    public final View view5;
    public final View view6;
    public final View view8;
    public final View view9;

    /**
     * Arguments arrive in the same order as the fields are declared; in the only call shown, the
     * first and third are the same root object.
     */
    private LoadingHomeSkeletonBinding(ShimmerFrameLayout root, Guideline guideline, ShimmerFrameLayout shimmerLayout, View view10, View view11, View view12, View view13, View view14, View view15, View view2, View view3, View view4, View view5, View view6, View view8, View view9) {
        this.root = root;
        this.guideline = guideline;
        this.shimmerLayout = shimmerLayout;
        this.view10 = view10;
        this.view11 = view11;
        this.view12 = view12;
        this.view13 = view13;
        this.view14 = view14;
        this.view15 = view15;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.view5 = view5;
        this.view6 = view6;
        this.view8 = view8;
        this.view9 = view9;
    }

    /**
     * The guideline is found first, then the root is cast, then the views are looked up in the
     * order view10 to view15, view2 to view6, view8 and view9. If both view3 and view12 were
     * absent, the exception would name view12, because view12 is checked earlier in the chain.
     */
    public static LoadingHomeSkeletonBinding bind(View view) {
        int id = R.id.guideline;
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, id);
        if (guideline != null) {
            // The cast runs only after the guideline lookup succeeds, so a layout with a guideline
            // but a different root type fails here with ClassCastException instead of the
            // missing-view message.
            ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) view;
            id = R.id.view10;
            View view10 = ViewBindings.findChildViewById(view, id);
            if (view10 != null) {
                id = R.id.view11;
                View view11 = ViewBindings.findChildViewById(view, id);
                if (view11 != null) {
                    id = R.id.view12;
                    View view12 = ViewBindings.findChildViewById(view, id);
                    if (view12 != null) {
                        id = R.id.view13;
                        View view13 = ViewBindings.findChildViewById(view, id);
                        if (view13 != null) {
                            id = R.id.view14;
                            View view14 = ViewBindings.findChildViewById(view, id);
                            if (view14 != null) {
                                id = R.id.view15;
                                View view15 = ViewBindings.findChildViewById(view, id);
                                if (view15 != null) {
                                    id = R.id.view2;
                                    View view2 = ViewBindings.findChildViewById(view, id);
                                    if (view2 != null) {
                                        id = R.id.view3;
                                        View view3 = ViewBindings.findChildViewById(view, id);
                                        if (view3 != null) {
                                            id = R.id.view4;
                                            View view4 = ViewBindings.findChildViewById(view, id);
                                            if (view4 != null) {
                                                id = R.id.view5;
                                                View view5 = ViewBindings.findChildViewById(view, id);
                                                if (view5 != null) {
                                                    id = R.id.view6;
                                                    View view6 = ViewBindings.findChildViewById(view, id);
                                                    if (view6 != null) {
                                                        id = R.id.view8;
                                                        View view8 = ViewBindings.findChildViewById(view, id);
                                                        if (view8 != null) {
                                                            id = R.id.view9;
                                                            View view9 = ViewBindings.findChildViewById(view, id);
                                                            if (view9 != null) {
                                                                // root and shimmerLayout both receive the same cast
                                                                // view.
                                                                return new LoadingHomeSkeletonBinding(shimmerFrameLayout, guideline, shimmerFrameLayout, view10, view11, view12, view13, view14, view15, view2, view3, view4, view5, view6, view8, view9);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last id tried, which is the one whose lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static LoadingHomeSkeletonBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static LoadingHomeSkeletonBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent lets the inflater build layout params for the root, while
        // attachToRoot stays false so attaching is left to the next step.
        View inflate = layoutInflater.inflate(R.layout.loading_home_skeleton, viewGroup, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and viewGroup must not be null then.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ShimmerFrameLayout getRoot() {
        return this.root;
    }
}
