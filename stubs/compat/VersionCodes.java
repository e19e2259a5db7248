// Stand-in for AndroidX PackageInfoCompat.getLongVersionCode under an invented name.
package compat;

import android.content.pm.PackageInfo;

public final class VersionCodes {
    public static long longVersionCode(PackageInfo info) {
        return info.getLongVersionCode();
    }
}
