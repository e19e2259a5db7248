/*
 * Shows an about screen. onCreate inflates the layout, sets the version label and loads three
 * circular profile photos with Picasso. Each remaining public method takes a View and launches an
 * outside activity: a social profile, the licence screen, a privacy policy page built from the
 * app's base URL, the store listing, or an email chooser for feedback.
 */
package com.app.pollscape.Activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity

import com.app.pollscape.R
import com.google.firebase.auth.FirebaseAuth
import com.squareup.picasso.Picasso

import o.Z_2
import common.AppUrls

class AboutUsActivity : AppCompatActivity() {

    /**
     * These are assigned in onCreate, and because they are lateinit, reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var developerImage1: ImageView
    lateinit var developerImage2: ImageView
    lateinit var developerImage3: ImageView

    /**
     * Each follow method hands a fixed profile link to whichever app handles ACTION_VIEW.
     */
    fun followAntonio(view: View) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/developer_one")))
    }

    fun followDrishit(view: View) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/developer_two")))
    }
    fun followVinayak(view: View) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/developer_three")))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before setContentView, so the window can draw behind the system bars from the
        // first layout.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_us2)
        // The ?. calls skip the title and the up button when the theme gives no action bar.
        supportActionBar?.setTitle(getString(R.string.about_us))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val sharedDefaults = i.e_2.b_3
        val modeValue = Z_2.a
        findViewById<TextView>(R.id.version).text = "7.0.2"
        developerImage1 = findViewById<ImageView>(R.id.developer_photo_1)
        // Each request sets the account icon as a placeholder, adds a CircleCropTransformation and
        // a 144 by 144 resize, and then into() starts loading the image into its ImageView.
        val photoRequest1 = Picasso.get()
            .load("https://images.example/profile1/photo.jpg")
        photoRequest1.placeholder(R.drawable.ic_account_circle)
        photoRequest1.transform(CircleCropTransformation())
        photoRequest1.resize(144, 144)
        photoRequest1.into(developerImage1)
        developerImage2 = findViewById<ImageView>(R.id.developer_photo_2)
        val photoRequest2 = Picasso.get()
            .load("https://images.example/profile2/photo.jpg")
        photoRequest2.placeholder(R.drawable.ic_account_circle)
        photoRequest2.transform(CircleCropTransformation())
        photoRequest2.resize(144, 144)
        photoRequest2.into(developerImage2)
        developerImage3 = findViewById<ImageView>(R.id.developer_photo_3)
        val photoRequest3 = Picasso.get()
            .load("https://images.example/profile3/photo.jpg")
        photoRequest3.placeholder(R.drawable.ic_account_circle)
        photoRequest3.transform(CircleCropTransformation())
        photoRequest3.resize(144, 144)
        photoRequest3.into(developerImage3)
    }

    fun showLicencePage(view: View) {
        startActivity(Intent(this, LicenceActivity::class.java))
    }

    fun showPrivacyPolicy(view: View) {
        // Appends /privacyPolicy to the base URL from AppUrls, so a base of B opens
        // B/privacyPolicy.
        val url = AppUrls.getBaseUrl(this)
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("$url/privacyPolicy")))
    }

    fun rateAppOnPlayStore(view: View) {
        // A market: URI names this app by its package name so that a store app can open the app's
        // listing.
        val marketIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("market://details?id=" + applicationContext.packageName)
        )
        startActivity(marketIntent)
    }

    fun openFacebookPage(view: View) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/SampleVotingApp"))
        startActivity(intent)
    }

    fun openTwitterProfile(view: View) {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://twitter.com/SampleVotingApp")
        )

        startActivity(intent)
    }

    fun sendFeedback(view: View) {
        val context = view.context
        val Email = Intent(Intent.ACTION_SEND)
        // The rfc822 type asks for apps that handle email messages.
        Email.type = "message/rfc822"
        Email.putExtra(
            Intent.EXTRA_EMAIL,
            arrayOf<String>("feedback@app.example")
        )
        Email.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.feedback))
        // The body joins email_text, the device maker, model and SDK level, the signed-in user's
        // id, a fixed version name and code, and then emailtextextra. currentUser!! throws if no
        // user is signed in.
        Email.putExtra(
            Intent.EXTRA_TEXT, context.getString(R.string.email_text) + "" +
                    "\nManufacturer: " + Build.MANUFACTURER +
                    "\nModel: " + Build.MODEL +
                    "\nSDK_Version: " + Build.VERSION.SDK_INT + "" +
                    "\nid: " + FirebaseAuth.getInstance().currentUser!!.uid +
                    "\nVersion Name: 7.0.2" +
                    "\nVersion Code: 306\n\n" +
                    context.getString(R.string.emailtextextra) + "\n"
        )
        // createChooser lets the user pick an app. When no app can take the intent, the exception
        // is caught and a toast is shown instead.
        try {
            context.startActivity(
                Intent.createChooser(
                    Email,
                    context.getString(R.string.send_feedback)
                )
            )
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(context, "No E-mail Clients found", Toast.LENGTH_SHORT).show()
        }
    }

}
