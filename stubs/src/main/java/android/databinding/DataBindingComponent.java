// Stand-in for the data-binding runtime (com.android.databinding:library): the component interface the build normally generates; this app declares no binding adapters, so it has no members.
package android.databinding;

public interface DataBindingComponent {
}
