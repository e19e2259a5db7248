// Stand-in for AndroidX ViewPropertyAnimatorCompat under an invented name: only the value type of ViewPropertiesHelper.viewMetadata.
package compat;

public final class ViewMetadata {
}
