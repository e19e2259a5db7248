// Stand-in for AndroidX EdgeToEdge (enableEdgeToEdge(); EdgeToEdge.enable from Java): lays the activity's window out behind transparent system bars.
@file:JvmName("EdgeToEdge")

package androidx.activity

import android.app.Activity
import android.graphics.Color

@JvmName("enable")
fun Activity.enableEdgeToEdge() {
    val window = this.window
    window.setDecorFitsSystemWindows(false)
    window.statusBarColor = Color.TRANSPARENT
    window.navigationBarColor = Color.TRANSPARENT
}
