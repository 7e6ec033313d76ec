// A small stand-in for the androidx data-binding runtime library (androidx.databinding:databinding-runtime),
// written for this project. It is not the real library.
package androidx.databinding;

/**
 * Holder of binding-adapter instances. The project only passes it around as a parameter type.
 */
public interface DataBindingComponent {
}
