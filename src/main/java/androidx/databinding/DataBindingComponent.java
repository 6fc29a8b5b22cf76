package androidx.databinding;

/**
 * The data-binding component interface that the data-binding build step writes for an app. None of
 * the app's binding adapters is an instance method, so it declares no getters.
 */
public interface DataBindingComponent {
}
