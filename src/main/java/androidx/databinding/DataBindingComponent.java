package androidx.databinding;

/**
 * What the data binding compiler generates for the app: one getter per binding adapter that
 * lives in an instance. The app's adapters are all static, so it has none.
 */
public interface DataBindingComponent {
}
