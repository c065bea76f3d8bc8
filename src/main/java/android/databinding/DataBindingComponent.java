package android.databinding;

/**
 * The app's binding adapters are static, so the component that data binding hands to bindings
 * carries no members.
 */
public interface DataBindingComponent {
}
