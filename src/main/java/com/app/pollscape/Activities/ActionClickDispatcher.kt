/*
 * Routes one View click to a handler chosen by the event code fixed at construction, and casts
 * target to the type that code expects. Code 0 resets CreatePollActivity's group choice, 1 sets a
 * poll's status through PollStatusActivity, and 2 validates and submits a vote from
 * RecordResponseActivity. Code 3 forwards to a_2, 4 to g_2.e_2, and any other code to i_2. If a
 * target does not match its code, the click throws ClassCastException, so whoever creates the
 * dispatcher must pair them as the when branches expect.
 */
package com.app.pollscape.Activities

import android.content.Context
import android.view.View
import android.widget.Toast
import api.ApiClient
import com.app.pollscape.Fragments.DoNotShowAgainDialogFragment
import com.app.pollscape.Model.Poll
import com.app.pollscape.R
import com.applovin.impl.mediation.debugger.ui.testmode.a_2
import com.facebook.appevents.j
import h6.g_2
import app.util.IpFetchTask
import n1.E_2
import n1.i_2
import n1.o_2
import java.text.NumberFormat
import java.util.Locale

class ActionClickDispatcher(val target: Any, val event: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (this.event) {
            0 -> {
                // Clears the chosen group and switches the poll type back to open.
                // CancelDispatcher kind 0 does the same when a dialog is cancelled, and it also
                // stops the group adapter.
                with(target as CreatePollActivity) {
                    groupId =  null
                    groupChip.visibility = View.GONE
                    pollTypeGroup.check(R.id.createPollTypeOpen)
                }
            }
            // Passes true. ClickDispatcher kind 1 makes the same call with false.
            1 -> {
                (target as PollStatusActivity.PollStatusToggleListener).activity.updatePollStatus(true)
            }
            2 -> {
                val activity = target as RecordResponseActivity
                val pollObject: Poll? = activity.poll
                val pollId: String? = activity.pollId
                val userId: String? = activity.userId
                val optionList: ArrayList<String> = activity.selectedOptions
                // A vote goes out only when poll, pollId and userId are present and at least one
                // option is chosen. The min and max bounds apply only when questionType is "MC",
                // and a null bound is not enforced. Example: an MC poll with min 2 and max 3
                // accepts 2 or 3 selections, while 1 falls to the lower-limit branch below and 4
                // to the upper-limit branch.
                if (pollObject != null && pollId != null && userId != null && optionList.size > 0 && (pollObject.getQuestionType() == null || pollObject.getQuestionType() != "MC" || ((pollObject.getMinChoice() == null || optionList.size >= pollObject.getMinChoice()!!) && (pollObject.getMaxChoice() == null || optionList.size <= pollObject.getMaxChoice()!!)))) {
                    // Hidden before submitting so it cannot be pressed again meanwhile. The IPC
                    // failure path below shows it again.
                    activity.voteButton.visibility = View.GONE
                    // The thank-you toast appears before any result of the write is known.
                    Toast.makeText(activity, activity.getString(R.string.app_thank_you), Toast.LENGTH_LONG).show()
                    // "IPC" polls record votes under anonymousSubscribers, and all other types
                    // under subscribers.
                    val voteReference: String = if (pollObject.type == "IPC") { "anonymousSubscribers" } else { "subscribers" }
                    if (pollObject.type == "IPC") {
                        try {
                            // IPC votes go through IpFetchTask, with GroupPollsCallback given the
                            // poll type and vote reference. userId is not passed on this path.
                            val task = IpFetchTask()
                            task.groupPollsCallback = GroupPollsCallback(
                                activity,
                                pollObject.type, voteReference,
                                1
                            )
                            task.execute()
                        } catch (e: Exception) {
                            // Any exception while setting up or starting the task restores the
                            // vote button and shows a vote-error dialog. A failure to show that
                            // dialog is ignored.
                            try {
                                activity.voteButton.visibility = View.VISIBLE
                                val votingErrorFragment = DoNotShowAgainDialogFragment.newInstance(
                                    null, activity.getText(R.string.app_poll_vote_error))
                                votingErrorFragment.show(
                                    activity.getSupportFragmentManager(),
                                    "voting_error_dialog"
                                )
                            } catch (ex: Exception) {
                            }
                        }
                    } else {
                        // Non-IPC votes address the chosen reference by pollId, then userId, and
                        // VoteSubmitCallback receives the outcome.
                        val voteCallback = VoteSubmitCallback(activity, pollObject.type, userId)
                        ApiClient.ref(voteReference)
                            .n(pollId).n(userId)
                            .b(voteCallback)
                    }
                } else if (pollId == null) {
                    // The failure branches are checked in order, so only the first reason is
                    // reported: a missing pollId ends the activity, a missing userId reruns
                    // loadWithUser, then an empty selection is reported, then the MC bounds.
                    Toast.makeText(activity, activity.getString(R.string.app_poll_not_found), Toast.LENGTH_SHORT).show()
                    activity.finish()
                } else if (userId == null) {
                    // loadWithUser reads the current user and reloads the poll, or opens
                    // IntroActivity when nobody is signed in.
                    activity.loadWithUser()
                } else if (optionList.size <= 0) {
                    val votingErrorFragment = DoNotShowAgainDialogFragment.newInstance(activity.getString(
                            R.string.app_information), activity.getString(R.string.app_cannot_vote_no_choice))
                    try {
                        votingErrorFragment.show(
                            activity.getSupportFragmentManager(),
                            "cannot_vote_info_dialog"
                        )
                    } catch (ex: Exception) {
                    }
                } else if (pollObject != null && pollObject.questionType != null && pollObject.questionType == "MC" && pollObject.minChoice != null && optionList.size < pollObject.minChoice) {
                    // Fills the lower limit into the string resource, formatted with the default
                    // locale's grouping. For example, 1000 shows as 1,000 in an English locale.
                    val votingErrorMessage: String = String.format(activity.getString(R.string.app_cannot_vote_lower_limit_not_reached),
                            NumberFormat.getInstance(Locale.getDefault()).format(pollObject.minChoice))
                    val votingErrorFragment = DoNotShowAgainDialogFragment.newInstance(activity.getString(
                            R.string.app_information), votingErrorMessage)
                    try {
                        votingErrorFragment.show(
                            activity.getSupportFragmentManager(),
                            "min_limit_not_reached_info_dialog"
                        )
                    } catch (ex: Exception) {
                    }
                } else if (pollObject != null && pollObject.questionType != null && pollObject.questionType == "MC" && pollObject.maxChoice != null && optionList.size > pollObject.maxChoice) {
                    val votingErrorMessage: String = String.format(activity.getString(R.string.app_cannot_vote_upper_limit_exceeded),
                            NumberFormat.getInstance(Locale.getDefault()).format(pollObject.maxChoice))
                    val votingErrorFragment = DoNotShowAgainDialogFragment.newInstance(activity.getString(
                            R.string.app_information), votingErrorMessage)
                    try {
                        votingErrorFragment.show(
                            activity.getSupportFragmentManager(),
                            "max_limit_exceeded_info_dialog"
                        )
                    } catch (ex: Exception) {
                    }
                }
            }
            3 -> {
                // Hands both the target and the clicked view to a_2's static a.
                a_2.a(target as a_2, view)
            }
            4 -> {
                (target as g_2.e_2).let {
                    it.i.c?.callOnClick()
                    it.h.d()
                }
            }
            else -> {
                (target as i_2).let {
                    // The whole block runs only when H1.a_2.b returns false for the i_2 class. Any
                    // Throwable from it goes to H1.a_2.a with that class instead of propagating.
                    if (!H1.a_2.b(i_2::class.java)) {
                        try {
                            val context: Context? = it.getContext()
                            if (!H1.a_2.b(it)) {
                                try {
                                    val appEventsLogger = j(context, null)
                                    val BACKGROUND_EVENT: String? = it.c
                                    val LOG_TAG = o_2.a
                                    // g is called only when E_2.c() returns true. A Throwable here
                                    // is reported through H1.a_2.a with the instance and does not
                                    // stop the listener dispatch below.
                                    if (E_2.c()) {
                                        appEventsLogger.g(null, BACKGROUND_EVENT)
                                    }
                                } catch (th: Throwable) {
                                    H1.a_2.a(it, th)
                                }
                            }
                            // Prefers the listener in f and falls back to d. When both are null,
                            // the click does nothing further.
                            val onClickListener = it.f
                            if (onClickListener != null) {
                                onClickListener.onClick(view)
                            } else {
                                val onClickListener2 = it.d
                                if (onClickListener2 != null) {
                                    onClickListener2.onClick(view)
                                }
                            }
                        } catch (th2: Throwable) {
                            H1.a_2.a(i_2::class.java, th2)
                        }
                    }
                    return
                }
            }
        }
    }
}
