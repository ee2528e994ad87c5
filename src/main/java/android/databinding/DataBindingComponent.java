package android.databinding;

/**
 * The app's binding component interface, which the data binding compiler would generate. It is
 * empty: the app's layouts use no instance binding adapters, so no binding asks it for one.
 */
public interface DataBindingComponent {
}
