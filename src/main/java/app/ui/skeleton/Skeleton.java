package app.ui.skeleton;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Placeholder rows for a list that is still loading: {@code Skeleton.bind(list).adapter(real)
 * .layout(row).count(n).show()} puts n copies of the row layout in the list until the returned
 * screen is hidden, which puts the real adapter in.
 */
public final class Skeleton {

    private Skeleton() {
    }

    public static Builder bind(RecyclerView recyclerView) {
        return new Builder(recyclerView);
    }

    public static final class Builder {
        private final RecyclerView recyclerView;
        private RecyclerView.Adapter<?> adapter;
        private int layoutId;
        private int count = 10;

        Builder(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        /** The adapter that replaces the placeholders on hide. */
        public Builder adapter(RecyclerView.Adapter<?> adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder layout(@LayoutRes int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder count(int count) {
            this.count = count;
            return this;
        }

        public SkeletonScreen show() {
            SkeletonScreen screen = new SkeletonScreen(recyclerView, adapter, layoutId, count);
            screen.show();
            return screen;
        }
    }
}
