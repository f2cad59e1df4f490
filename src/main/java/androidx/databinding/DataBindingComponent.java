package androidx.databinding;

/**
 * Component of binding adapters (written by the data-binding processor); the app declares no instance adapters.
 */
public interface DataBindingComponent {
}
