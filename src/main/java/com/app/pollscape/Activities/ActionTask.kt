/*
 * Runs one of several deferred actions, chosen by the integer type given at construction, with
 * target and argument cast to whatever that branch needs. The first branch draws the poll results
 * card into a JPEG in the external cache and opens a share chooser for it, with a text naming the
 * winners. The other branches pass their inputs on to static calls or callbacks. Most of those
 * branches run only when H1.a_2.b returns false for a class, and hand any Throwable to H1.a_2.a
 * instead of letting it escape run().
 */
package com.app.pollscape.Activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.util.Pair
import android.view.View
import android.widget.EditText
import androidx.cardview.widget.CardView
import androidx.core.content.FileProvider
import com.applovin.sdk.AppLovinBidTokenCollectionListener
import com.app.pollscape.Fragments.DoNotShowAgainDialogFragment
import com.app.pollscape.R
import com.facebook.GraphRequest
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Collections
import java.util.concurrent.TimeUnit

/**
 * Runnable that dispatches on [type] to one of several deferred actions,
 * each using [target] and [argument] as its inputs.
 */
class ActionTask(val type: Int, val target: Any?, val argument: Any?) : Runnable {

    override fun run() {
        // Each branch casts target and argument to fixed types, so a caller that pairs a type with
        // the wrong objects gets a ClassCastException before any work is done.
        when (type) {
            0 -> {
                val fileName = argument as String
                val activity = target as PollStatusActivity
                val view: View = activity.findViewById<CardView>(R.id.results_card)
                // Render the results card into a bitmap, using white when it has no background
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                val background = view.background
                if (background != null) {
                    background.draw(canvas)
                } else {
                    canvas.drawColor(Color.WHITE)
                }
                // The view is drawn after the background fill so that the card's content sits on
                // top of it.
                view.draw(canvas)
                var file: File? = null
                // saved is true only when the whole write sequence finishes; an IOException at any
                // step is recorded to Crashlytics and yields false.
                val saved = try {
                    // The JPEG goes in the external cache directory, and createTempFile puts
                    // random characters between the fileName prefix and ".jpg". That prefix must
                    // be at least three characters long.
                    file = File.createTempFile(fileName, ".jpg", activity.externalCacheDir)
                    val stream = FileOutputStream(file)
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                    stream.flush()
                    stream.close()
                    true
                } catch (e: IOException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    e.printStackTrace()
                    false
                }
                if (!saved) {
                    // Any exception thrown by show is discarded, so the error dialog cannot end
                    // the task.
                    val dialog = DoNotShowAgainDialogFragment.newInstance(null, activity.getText(R.string.image_save_error))
                    try {
                        dialog.show(activity.supportFragmentManager, "poll_image_saving_error")
                    } catch (e: Exception) {
                    }
                } else {
                    // This runs only after the bitmap has been drawn, so the view turned visible
                    // here is not in the shared image.
                    if (activity.showViewAfterCapture) {
                        activity.captureHiddenView.visibility = View.VISIBLE
                    }
                    // builder stays empty when there are no vote counts, so the shared text then
                    // ends with the question.
                    var builder = StringBuilder("")
                    val voteCounts = activity.voteCounts
                    if (voteCounts != null && voteCounts.size > 0) {
                        builder = StringBuilder(activity.getString(R.string.winners_heading))
                        // Collect every option that has the highest vote count
                        val list = ArrayList<String>()
                        // Every option tied at the top count is listed. For example, {A=3, B=5,
                        // C=5} gives a max of 5, and the text becomes heading, "\n-> B", "\n-> C",
                        // in the map's iteration order.
                        val longValue = Collections.max(voteCounts.values)
                        for ((key, value) in voteCounts.entries) {
                            if (value == longValue) {
                                list.add(key)
                            }
                        }
                        if (!list.isEmpty()) {
                            for (s in list) {
                                builder.append("\n-> ")
                                builder.append(s)
                            }
                        }
                    }
                    // The authority is the package name plus ".results.provider", and it must
                    // match the FileProvider declared for the app. That provider must also cover
                    // the cache file, or getUriForFile throws.
                    val uri = FileProvider.getUriForFile(
                        activity.applicationContext,
                        activity.applicationContext.packageName + ".results.provider",
                        file!!
                    )
                    val intent = Intent()
                    // These strings are the values of Intent.ACTION_SEND, EXTRA_STREAM and
                    // EXTRA_TEXT.
                    intent.action = "android.intent.action.SEND"
                    intent.setDataAndType(uri, "image/*")
                    intent.putExtra("android.intent.extra.STREAM", uri)
                    // The read grant lets the receiving app read the
                    // content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.putExtra(
                        "android.intent.extra.TEXT",
                        activity.getString(R.string.share_results_heading) + "\nQ: " + activity.poll.question + "\n" + builder
                    )
                    activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_results_chooser_title)))
                }
            }
            1 -> com.applovin.impl.mediation.g_2.v(target as com.applovin.impl.mediation.g_2, argument as Activity)
            2 -> com.applovin.impl.sdk.k_2.a(target as com.applovin.impl.sdk.k_2, argument as AppLovinBidTokenCollectionListener)
            3 -> {
                val accessTokenAppId = target as com.facebook.appevents.a_2
                val event = argument as com.facebook.appevents.d_2
                // The call to g_2.d with EVENT_THRESHOLD and the scheduling step both read g_2.c,
                // so they are placed after the event has been added.
                if (!H1.a_2.b(com.facebook.appevents.g_2::class.java)) {
                    try {
                        val collection = com.facebook.appevents.g_2.c
                        // The add is done while holding the collection's lock. When collection.e
                        // has no state for this id, the event is dropped.
                        synchronized(collection) {
                            val eventState = collection.e(accessTokenAppId)
                            if (eventState != null) {
                                eventState.a(event)
                            }
                        }
                        // When the mode is not EXPLICIT_ONLY and the count is above g_2.b, g_2.d
                        // is called at once. Otherwise g_2.f is scheduled to run in 15 seconds,
                        // but only when e is null, so repeated events don't stack up timers.
                        if (com.facebook.appevents.j.a_2.c() != com.facebook.appevents.i_2.EXPLICIT_ONLY
                            && com.facebook.appevents.g_2.c.d() > com.facebook.appevents.g_2.b
                        ) {
                            com.facebook.appevents.g_2.d(com.facebook.appevents.m_2.EVENT_THRESHOLD)
                        } else if (com.facebook.appevents.g_2.e == null) {
                            com.facebook.appevents.g_2.e = com.facebook.appevents.g_2.d.schedule(
                                com.facebook.appevents.g_2.f,
                                15L, TimeUnit.SECONDS
                            )
                        }
                    } catch (e: Throwable) {
                        H1.a_2.a(com.facebook.appevents.g_2::class.java, e)
                    }
                }
            }
            4 -> {
                val task = argument as Runnable
                val executor = target as i.e_2.c_2
                try {
                    // The finally block means executor.b() runs even when the task throws; that
                    // exception still propagates afterwards.
                    task.run()
                } finally {
                    executor.b()
                }
            }
            5 -> {
                val callbacks = target as ArrayList<*>
                val requests = argument as n1.u_2
                @Suppress("UNCHECKED_CAST")
                for (pair in callbacks as ArrayList<Pair<*, *>>) {
                    val first = pair.first as GraphRequest.b
                    val second = pair.second
                    first.a(second as n1.v_2)
                }
                @Suppress("UNCHECKED_CAST")
                for (callback in requests.f as ArrayList<n1.u_2.a_2>) {
                    callback.b(requests)
                }
            }
            6 -> {
                val view = target as View
                val owner = argument as o1.d_2
                if (!H1.a_2.b(o1.d_2::class.java)) {
                    try {
                        // Views that are not EditText are ignored.
                        if (view is EditText) {
                            owner.b(view)
                        }
                    } catch (e: Throwable) {
                        H1.a_2.a(o1.d_2::class.java, e)
                    }
                }
            }
            7 -> {
                val billingClientVersion = target as v1.p_2.a_2
                val context = argument as Context
                if (!H1.a_2.b(v1.g_2::class.java)) {
                    try {
                        val logger = v1.g_2.a
                        val packageName = context.packageName
                        logger.a(billingClientVersion, packageName)
                    } catch (e: Throwable) {
                        H1.a_2.a(v1.g_2::class.java, e)
                    }
                }
            }
            else -> {
                val context = target as Context
                val applicationId = argument as String
                if (!H1.a_2.b(z1.a_2::class.java)) {
                    try {
                        // A mode of 0 is Context.MODE_PRIVATE.
                        val sharedPreferences = context.getSharedPreferences(
                            "com.facebook.sdk.attributionTracking",
                            0
                        )
                        // There is one key per application id. For example, id "123" gives
                        // "pingForOnDevice123", and a stored value of 0 (or no value) means the
                        // install event has not yet been sent.
                        val key = "pingForOnDevice" + applicationId
                        // Send the install event only once per application id
                        if (sharedPreferences.getLong(key, 0L) == 0L) {
                            if (!H1.a_2.b(z1.c_2::class.java)) {
                                try {
                                    z1.c_2.a.b(z1.c_2.a_2.MOBILE_APP_INSTALL, applicationId, emptyList<Any>())
                                } catch (e: Throwable) {
                                    H1.a_2.a(z1.c_2::class.java, e)
                                }
                            }
                            // The timestamp is written even when the inner call threw, because
                            // that Throwable is caught above. apply() saves the change
                            // asynchronously.
                            val editor = sharedPreferences.edit()
                            editor.putLong(key, System.currentTimeMillis())
                            editor.apply()
                        }
                    } catch (e: Throwable) {
                        H1.a_2.a(z1.a_2::class.java, e)
                    }
                }
            }
        }
    }
}
