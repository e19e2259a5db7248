// Stand-in for AndroidX enableEdgeToEdge(): hands on to o_2.a.
@file:JvmName("EdgeToEdge")

package androidx.activity

import android.app.Activity

fun Activity.enableEdgeToEdge() = o_2.a(this)
