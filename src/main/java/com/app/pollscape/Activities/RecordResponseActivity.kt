/*
 * Shows one poll and lets the signed-in user vote on it. The poll id comes from a deep link's last
 * path segment or from a "pollId" extra. loadWithUser makes sure a user exists and sends the user
 * to IntroActivity first otherwise, and loadPoll then reads polls/<pollId> once through
 * PollLoadListener. Group polls also need a groupMembers record for the user before bindPoll fills
 * the views and builds one radio button or checkbox per option. The vote button is handled by
 * ActionClickDispatcher kind 2, which reads poll, pollId, userId and selectedOptions from this
 * activity.
 */
package com.app.pollscape.Activities

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatCheckBox
import api.ApiClient
import com.app.pollscape.Fragments.ConfirmDialogFragment
import com.app.pollscape.Fragments.ExitDialogFragment
import com.app.pollscape.Model.Poll
import com.app.pollscape.R
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import app.util.AdManager
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Locale
import app.kotlin.jvm.internal.MiscHelpers
import androidx.appcompat.widget.TooltipCompat
import util.DisplayUtils

/**
 * RecordResponseActivity
 *
 * This activity is used to display details about a poll, and to
 * record a response from the user who launches the activity.
 */
class RecordResponseActivity : AppCompatActivity(), ConfirmDialogFragment.ConfirmListener {

    /**
     * Set from the intent in onCreate. It stays null when a deep link has no path segment, and
     * then loadPoll does nothing.
     */
    var pollId: String? = null
    /**
     * Filled by loadWithUser and not refreshed after returning from IntroActivity. While it is
     * null, the vote handler calls loadWithUser again.
     */
    var userId: String? = null
    var isPollPublicOpinion: Boolean = false

    /**
     * Set on each poll read, and null when the read finds nothing.
     */
    var poll: Poll? = null

    /**
     * True once the not-found dialog has been shown. It keeps the three failure paths from showing
     * the dialog twice, and it tells bindPoll to dismiss the dialog after a later successful load.
     */
    var errorShown = false

    // UI
    lateinit var progressBar: ProgressBar
    lateinit var questionView: TextView
    lateinit var limitView: TextView
    lateinit var endTimeView: TextView
    lateinit var typeView: TextView
    lateinit var singleChoiceGroup: RadioGroup
    lateinit var multipleChoiceLayout: LinearLayout
    /**
     * Read by ActionClickDispatcher as the chosen answers. It starts empty on each onCreate.
     */
    lateinit var selectedOptions: ArrayList<String>
    lateinit var voteButton: ExtendedFloatingActionButton
    /**
     * Created by loadPoll before any read starts, so the listeners can show it. Using it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var loadingDialog: ConfirmDialogFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_record_response)
        setTitle(getString(R.string.app_poll_option))
        // supportActionBar!! throws if the theme provides no action bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // initialise views
        voteButton = findViewById(R.id.vote_button)
        TooltipCompat.setTooltipText(voteButton, getString(R.string.vote))
        progressBar = findViewById(R.id.progress_bar)
        questionView = findViewById(R.id.question_view)
        limitView = findViewById(R.id.limit_view)
        endTimeView = findViewById(R.id.end_time_view)
        typeView = findViewById(R.id.type_view)
        singleChoiceGroup = findViewById(R.id.single_option_group)
        multipleChoiceLayout = findViewById(R.id.multiple_option_layout)

        selectedOptions = arrayListOf()

        // Kind 2 is the vote branch of ActionClickDispatcher.
        voteButton.setOnClickListener(ActionClickDispatcher(this, 2))

        AdManager.showBannerAd(findViewById(R.id.adView), this)

        // handle deep link and extras
        if (intent.data != null) {
            // A deep link wins over extras: a link ending in /polls/abc123 yields pollId "abc123".
            // With neither data nor extras, nothing is loaded.
            val data = intent.data
            if (data != null) {
                pollId = data.lastPathSegment
                loadWithUser()
            }
        } else if (intent.extras != null) {
            pollId = intent.extras!!.getString("pollId")
            isPollPublicOpinion = intent.extras!!.getBoolean("isPollPublicOpinion")
            if (pollId == null) {
                Toast.makeText(this, getString(R.string.app_poll_not_found), Toast.LENGTH_SHORT).show()
                finish()
            } else {
                loadWithUser()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 comes from loadWithUser's IntroActivity launch. Any result other than OK
        // ends this activity.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                loadPoll()
            } else {
                finish()
            }
        }
    }

    fun loadWithUser() {
        // When no user is signed in, currentUser is null and the uid access throws
        // NullPointerException, which leads to opening IntroActivity for a result.
        try {
            userId = FirebaseAuth.getInstance().currentUser.uid
            loadPoll()
        } catch (npe: NullPointerException) {
            startActivityForResult(Intent(this, IntroActivity::class.java), 1)
        }
    }

    fun loadPoll() {
        if (pollId != null) {
            // A fresh dialog is built on every load, before the read, because every failure path
            // shows this instance. It cannot be cancelled, and its positive button carries request
            // code 503.
            loadingDialog = ConfirmDialogFragment()
            val dialogBundle = Bundle()
            dialogBundle.putInt("requestCode", 503)
            dialogBundle.putCharSequence("message", getString(R.string.app_poll_not_found))
            dialogBundle.putString("positiveAction", getString(R.string.app_dismiss))
            dialogBundle.putBoolean("cancellable", false)
            loadingDialog.setArguments(dialogBundle)
            loadingDialog.setCancelable(false)

            // Reads polls/<pollId> once, so later changes to the poll do not reach this screen.
            FirebaseDatabase.getInstance().reference
                .child("polls").child(pollId).addListenerForSingleValueEvent(PollLoadListener(this))
        }
    }

    // handle dialog actions
    override fun onDialogPositive(dialogBundle: Bundle) {
        // Only 503, the not-found dialog built in loadPoll, is handled, and it closes the
        // activity.
        val requestCode = dialogBundle.getInt("requestCode")
        when (requestCode) {
            503 -> {
                // poll not found
                finish()
            }
        }
    }

    override fun onDialogCancel(dialogBundle: Bundle) {}

    class PollLoadListener(val activity: RecordResponseActivity) : ValueEventListener {

        override fun onDataChange(pollData: DataSnapshot) {
            // getValue returns null when nothing is stored at polls/<pollId>, which leads to the
            // not-found dialog.
            val pollItem = pollData.getValue(Poll::class.java)
            activity.poll = pollItem
            if (pollItem != null) {
                // The uid is read again from FirebaseAuth rather than taken from activity.userId.
                val userId = FirebaseAuth.getInstance().currentUser.uid
                // A poll with a group id is shown only after a groupMembers/<groupId>/<uid> record
                // is found. Other polls bind at once.
                if (activity.poll!!.getGroupId() != null) {
                    ApiClient.ref("groupMembers")
                        .n(activity.poll!!.getGroupId()).n(userId)
                        .b(GroupMemberCheckListener(this))
                } else {
                    bindPoll(activity, activity.poll!!)
                }
            } else {
                // errorShown is set before show, so a later failure does not show the dialog a
                // second time. An exception from show is ignored.
                if (!activity.errorShown) {
                    try {
                        // pollData does not exist
                        activity.errorShown = true
                        activity.loadingDialog.show(
                            activity.getSupportFragmentManager(), "poll_not_found")
                    } catch (ignored: Exception) {
                    }
                }
            }
        }

        override fun onCancelled(databaseError: DatabaseError?) {
            if (!activity.errorShown) {
                try {
                    // databaseError occurred
                    activity.errorShown = true
                    activity.loadingDialog.show(
                        activity.getSupportFragmentManager(), "poll_not_found")
                } catch (ignored: Exception) {
                }
            }
        }

        class GroupMemberCheckListener(val listener: PollLoadListener) : ValueEventListener {

            override fun onDataChange(membershipData: DataSnapshot) {
                // Only existence is checked, so any stored value, including the false written on
                // approval, admits the user.
                if (membershipData.exists()) {
                    bindPoll(listener.activity, listener.activity.poll!!)
                } else {
                    if (!listener.activity.errorShown) {
                        try {
                            // membership record does not exist
                            listener.activity.errorShown = true
                            listener.activity.loadingDialog.show(
                                listener.activity.getSupportFragmentManager(),
                                "poll_not_found"
                            )
                        } catch (ignored: Exception) {
                        }
                    }
                }
            }

            // A failed membership read shows the same not-found dialog as a failed poll read.
            override fun onCancelled(databaseError: DatabaseError?) {
                listener.onCancelled(databaseError)
            }
        }
    }

    companion object {
        const val NO_REQUEST_CODE = 0

        @JvmStatic
        fun bindPoll(activity: RecordResponseActivity, pollObject: Poll) {
            // Reached from both the direct and the member-checked path and again after a reload,
            // which is why the option containers are cleared before they are refilled.
            activity.progressBar.visibility = View.GONE
            activity.questionView.text = pollObject.getQuestion()

            // The limit line appears only for MC polls with both bounds set. For example, min 1
            // and max 3 fill the two placeholders of app_min_max_limit with 1 and 3.
            if (pollObject.getQuestionType() != null && pollObject.getQuestionType() == "MC") {
                if (pollObject.getMinChoice() != null && pollObject.getMaxChoice() != null) {
                    activity.limitView.visibility = View.VISIBLE
                    activity.limitView.text = String.format(activity.getString(R.string.app_min_max_limit),
                            NumberFormat.getInstance(Locale.getDefault()).format(pollObject.getMinChoice()),
                            NumberFormat.getInstance(Locale.getDefault()).format(pollObject.getMaxChoice()))
                }
            }

            activity.endTimeView.visibility = View.VISIBLE
            activity.endTimeView.setText(R.string.app_end_time)
            // A non-zero getEndTimeMillis takes priority, and the constant stored by
            // CheckedDispatcher prints the if-everyone-votes text. A value of zero falls back to
            // formatting getEndTime().
            if (pollObject.getEndTimeMillis() != 0L) {
                if (pollObject.getEndTimeMillis() == 8640000000000000L) {
                    activity.endTimeView.append(activity.getString(R.string.app_if_everyone_votes))
                } else {
                    activity.endTimeView.append(MiscHelpers.formatTime(pollObject.getEndTimeMillis(), activity.applicationContext))
                }
            } else {
                activity.endTimeView.append(MiscHelpers.formatTimestampString(
                        activity.applicationContext, pollObject.getEndTime()))
            }

            activity.typeView.visibility = View.VISIBLE
            activity.typeView.text = activity.getString(R.string.app_visibility)
            activity.typeView.append(": ")
            // IPC maps to public opinion. Otherwise a group id means a group poll, and no group id
            // shows the only-you text.
            if (pollObject.getType() != null && pollObject.getType() == "IPC") {
                activity.typeView.append(activity.getString(R.string.app_public_opinion))
            } else {
                if (pollObject.getGroupId() != null) {
                    activity.typeView.append(activity.getString(R.string.app_group))
                } else {
                    activity.typeView.append(activity.getString(R.string.app_only_you))
                }
            }

            val optionList = pollObject.getOptionList()
            val optionCount = optionList.size

            // A null questionType means single choice with radio buttons, and "MC" means
            // checkboxes. Any other type gets no option views.
            if (pollObject.getQuestionType() == null) {
                activity.singleChoiceGroup.removeAllViews()

                for (i in 0 until optionCount) {
                    val button = RadioButton(activity)
                    // The view ids are the option indexes, so three options get ids 0, 1 and 2.
                    button.id = i
                    button.textSize = 18f
                    button.text = DisplayUtils.toDisplayText(optionList[i])
                    button.gravity = Gravity.TOP
                    button.setPadding(0, 0, 0, 12)
                    // Each option gets its own listener object that holds the activity.
                    button.setOnCheckedChangeListener(RecordResponseOptionListener(activity))

                    activity.singleChoiceGroup.addView(button)
                }
            } else if (pollObject.getQuestionType() == "MC") {
                activity.multipleChoiceLayout.removeAllViews()

                for (i in 0 until optionCount) {
                    val checkBox = AppCompatCheckBox(activity, null)
                    checkBox.id = i
                    checkBox.textSize = 18f
                    checkBox.text = DisplayUtils.toDisplayText(optionList[i])
                    checkBox.setOnCheckedChangeListener(RecordResponseCheckBoxListener(activity))

                    activity.multipleChoiceLayout.addView(checkBox)
                }
            }

            // A finished poll shows a non-cancellable ExitDialogFragment, and the vote button is
            // not made visible here.
            if (pollObject.getPollStatus() == "finished") {
                // Poll has ended, show the finished dialog
                val exitDialog = ExitDialogFragment()
                exitDialog.setCancelable(false)
                exitDialog.show(activity.getSupportFragmentManager(), "poll_finished")

            } else {
                // A successful bind clears an earlier not-found dialog and resets errorShown, so a
                // later failure can show the dialog again.
                if (activity.errorShown) {
                    try {
                        activity.errorShown = false
                        activity.loadingDialog.dismiss()
                    } catch (ignored: Exception) {
                    }
                }
                activity.voteButton.visibility = View.VISIBLE
            }
        }
    }

}
