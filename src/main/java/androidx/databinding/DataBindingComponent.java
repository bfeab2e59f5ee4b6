package androidx.databinding;

/**
 * The app's binding component. No layout uses a @BindingAdapter that needs an instance, so it
 * declares no getters.
 */
public interface DataBindingComponent {
}
