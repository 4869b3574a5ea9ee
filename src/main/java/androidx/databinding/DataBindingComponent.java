package androidx.databinding;

/**
 * What an app build generates: the component interface for binding adapters. This app declares no
 * instance binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
