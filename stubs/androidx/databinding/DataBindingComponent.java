// Stand-in for the Android data binding runtime (androidx.databinding:databinding-runtime / -adapters), which is not served here.
package androidx.databinding;

/**
 * Holder of binding adapter instances; the app defines none, so it has no members.
 */
public interface DataBindingComponent {
}
