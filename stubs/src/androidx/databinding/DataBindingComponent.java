// Stand-in for the AndroidX data-binding runtime (androidx.databinding), not served by any reachable
// registry: the component type handed to generated bindings (this app's bindings use no
// component-provided adapters).
package androidx.databinding;

public interface DataBindingComponent {
}
