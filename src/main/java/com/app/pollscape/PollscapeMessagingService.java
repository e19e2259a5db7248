/*
 * Turns incoming push messages into local notifications and group bookkeeping. A message is
 * handled only when it has at least one key and a non-null "type"; the type selects one branch and
 * any other type is ignored. Branches other than groupExitSuccess register their channel on API
 * 26+, build a notification with the same icon, logo, colour and user-chosen sound, and post it
 * under a fixed id from 1 to 7 per type. Where they set a PendingIntent, they use that same number
 * as its request code. The group branches need a groupId and a signed-in user. They start one-shot
 * reads of the user's groupMembers or memberRequests entries and pass topic strings built from
 * groupId and uid to FirebaseMessaging.c().i or .l.
 */
package com.app.pollscape;

import G.p_2;
import G.q_2;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.app.pollscape.Activities.GroupPollsActivity;
import com.app.pollscape.Activities.MemberRequestsActivity;
import com.app.pollscape.Activities.PollStatusActivity;
import com.app.pollscape.Activities.RecordResponseActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.util.NotificationHelper;

public class PollscapeMessagingService extends FirebaseMessagingService {
    /**
     * All work is done synchronously in this call except the database reads, which are only
     * started here and complete later on their listeners.
     */
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        // A message with no keys, or without "type", is dropped silently. Because this test
        // guarantees a non-null type, the later branches can call type.equals directly without a
        // NullPointerException.
        if(remoteMessage.w().size() > 0 && remoteMessage.w().getOrDefault("type", null) != null) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            // The sound preference holds a URI string. When it is unset, the system default
            // notification sound URI is used. Every branch that posts a notification applies this
            // same Uri.
            String notificationSound = sharedPreferences.getString("pref_notification_sound", Settings.System.DEFAULT_NOTIFICATION_URI.toString());
            Uri notificationSoundUri = Uri.parse(notificationSound);
            String type = (String) remoteMessage.w().getOrDefault("type", null);
            // polls opens PollStatusActivity for the message's pollId; a missing pollId is passed
            // on as a null extra. CLEAR_TOP with SINGLE_TOP reuses an instance already on top of
            // the task instead of stacking another.
            if("polls".equals(type)) {
                Intent pollStatusIntent = new Intent(this, PollStatusActivity.class);
                pollStatusIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                String pollId = (String) remoteMessage.w().getOrDefault("pollId", null);
                pollStatusIntent.putExtra("pollId", pollId);
                // Every PendingIntent here uses its notification's id as request code with
                // FLAG_CANCEL_CURRENT, so a newer one of the same type replaces the older intent
                // (extras are not compared) without cancelling another type's. FLAG_IMMUTABLE is
                // required from API 31.
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, pollStatusIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                // The channel id registered here must match the one given to q_2 below. From
                // Android O a notification posted to an unregistered channel is not shown.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationHelper.createChannel(
                            getApplicationContext(),
                            "poll_results",
                            getString(R.string.poll_results_channel_name),
                            getString(R.string.poll_results_channel_description),
                            NotificationManager.IMPORTANCE_HIGH
                    );
                }
                // This branch takes its text from the "body" key, whereas groupPolls reads the
                // poll text from "question".
                String pollQuestionText = (String) remoteMessage.w().getOrDefault("body", null);
                q_2 builder = new q_2(this, "poll_results");
                builder.e = q_2.b(getString(R.string.new_poll_results));
                builder.f = q_2.b(pollQuestionText);
                builder.s.icon = R.drawable.ic_logo_inverted;
                builder.d(BitmapFactory.decodeResource(getResources(), R.drawable.ic_logo));
                builder.o = getResources().getColor(R.color.colorPrimary);
                builder.e(notificationSoundUri);
                builder.c(Notification.FLAG_AUTO_CANCEL, true);
                builder.g = pendingIntent;
                NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                // Fixed id 1 means each later polls message replaces this notification instead of
                // adding a second one.
                notificationManager.notify(1, builder.a());
            } else if("newPendingRequest".equals(type)) {
                // Unlike the branches after it, this one posts even when groupId or groupName is
                // missing, and needs no signed-in user.
                Intent requestsIntent = new Intent(this, MemberRequestsActivity.class);
                String groupId = (String) remoteMessage.w().getOrDefault("groupId", null);
                requestsIntent.putExtra("groupId", groupId);
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 2, requestsIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationHelper.createChannel(
                            getApplicationContext(),
                            "incoming_group_request",
                            getString(R.string.incoming_group_request_channel_name),
                            getString(R.string.incoming_group_request_channel_description),
                            NotificationManager.IMPORTANCE_HIGH
                    );
                }
                q_2 builder = new q_2(this, "incoming_group_request");
                // The title is groupName and the short text the fixed request string. The expanded
                // text joins them with a space, so groupName "Chess" gives the request string
                // followed by " Chess".
                builder.e = q_2.b((String) remoteMessage.w().getOrDefault("groupName", null));
                builder.f = q_2.b(getString(R.string.new_pending_member_request));
                p_2 bigTextStyle = new p_2();
                bigTextStyle.b = q_2.b(getString(R.string.new_pending_member_request) + " " + ((String) remoteMessage.w().getOrDefault("groupName", null)));
                builder.f(bigTextStyle);
                builder.s.icon = R.drawable.ic_logo_inverted;
                builder.d(BitmapFactory.decodeResource(getResources(), R.drawable.ic_logo));
                builder.o = getResources().getColor(R.color.colorPrimary);
                builder.e(notificationSoundUri);
                builder.c(Notification.FLAG_AUTO_CANCEL, true);
                // Only this branch and requestAccepted also pass FLAG_ONLY_ALERT_ONCE to
                // builder.c.
                builder.c(Notification.FLAG_ONLY_ALERT_ONCE, true);
                builder.g = pendingIntent;
                NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.notify(2, builder.a());
            } else if("requestAccepted".equals(type)) {
                String groupId = (String) remoteMessage.w().getOrDefault("groupId", null);
                String groupName = (String) remoteMessage.w().getOrDefault("groupName", null);
                // Without a groupId or a signed-in user nothing happens, not even a notification.
                // groupName may still be null below.
                if(groupId != null && FirebaseAuth.getInstance().getCurrentUser() != null) {
                    String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
                    // Starts two one-shot reads, of groupMembers/groupId/uid and of
                    // memberRequests/groupId/uid. Both listeners have empty bodies, so the calls
                    // return at once and their results are not used.
                    FirebaseDatabase.getInstance().getReference().child("groupMembers").child(groupId).child(uid).addListenerForSingleValueEvent(new GroupMemberAddListener());
                    FirebaseDatabase.getInstance().getReference().child("memberRequests/" + groupId + "/" + uid).addListenerForSingleValueEvent(new MemberRequestRemoveListener());
                    // Three topic strings go to FirebaseMessaging.c().i; for groupId "g1" and uid
                    // "u7" they are group_polls_g1, admin_status_g1_u7 and
                    // removed_from_group_g1_u7.
                    FirebaseMessaging.c().i("group_polls_" + groupId);
                    FirebaseMessaging.c().i("admin_status_" + groupId + "_" + uid);
                    FirebaseMessaging.c().i("removed_from_group_" + groupId + "_" + uid);
                    Intent groupsIntent = new Intent(this, GroupPollsActivity.class);
                    groupsIntent.putExtra("groupId", groupId);
                    // Request code 3 keeps this PendingIntent apart from madeGroupAdmin's code 4.
                    // Both open GroupPollsActivity with the same extra key, and with equal codes
                    // FLAG_CANCEL_CURRENT would cancel the other type's intent.
                    PendingIntent pendingIntent = PendingIntent.getActivity(this, 3, groupsIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationHelper.createChannel(
                                getApplicationContext(),
                                "request_accepted",
                                getString(R.string.request_accepted_channel_name),
                                getString(R.string.request_accepted_channel_description),
                                NotificationManager.IMPORTANCE_HIGH
                        );
                    }
                    q_2 builder = new q_2(this, "request_accepted");
                    // Title, short text and expanded text all come from groupName, so a missing
                    // groupName affects all three.
                    builder.e = q_2.b(groupName);
                    builder.f = q_2.b(String.format(getString(R.string.request_accepted_notification), groupName));
                    p_2 bigTextStyle = new p_2();
                    bigTextStyle.b = q_2.b(String.format(getString(R.string.request_accepted_notification), groupName));
                    builder.f(bigTextStyle);
                    builder.s.icon = R.drawable.ic_logo_inverted;
                    builder.d(BitmapFactory.decodeResource(getResources(), R.drawable.ic_logo));
                    builder.o = getResources().getColor(R.color.colorPrimary);
                    builder.e(notificationSoundUri);
                    builder.c(Notification.FLAG_AUTO_CANCEL, true);
                    builder.c(Notification.FLAG_ONLY_ALERT_ONCE, true);
                    builder.g = pendingIntent;
                    NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.notify(3, builder.a());
                }
            } else if("madeGroupAdmin".equals(type)) {
                String groupId = (String) remoteMessage.w().getOrDefault("groupId", null);
                String groupName = (String) remoteMessage.w().getOrDefault("groupName", null);
                if(groupId != null && FirebaseAuth.getInstance().getCurrentUser() != null) {
                    String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
                    FirebaseDatabase.getInstance().getReference().child("groupMembers").child(groupId).child(uid).addListenerForSingleValueEvent(new AdminStatusListener());
                    FirebaseMessaging.c().i("incoming_group_request_" + groupId);
                    Intent groupsIntent = new Intent(this, GroupPollsActivity.class);
                    groupsIntent.putExtra("groupId", groupId);
                    PendingIntent pendingIntent = PendingIntent.getActivity(this, 4, groupsIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationHelper.createChannel(
                                getApplicationContext(),
                                "admin_status_change",
                                getString(R.string.admin_status_change_channel_name),
                                getString(R.string.admin_status_change_channel_description),
                                NotificationManager.IMPORTANCE_HIGH
                        );
                    }
                    // Shares the admin_status_change channel with removedAsGroupAdmin but posts
                    // under id 4 rather than 5, so a grant and a later removal appear as two
                    // separate notifications.
                    q_2 builder = new q_2(this, "admin_status_change");
                    builder.e = q_2.b(groupName);
                    builder.f = q_2.b(String.format(getString(R.string.admin_status_change_notification), groupName));
                    p_2 bigTextStyle = new p_2();
                    bigTextStyle.b = q_2.b(String.format(getString(R.string.admin_status_change_notification), groupName));
                    builder.f(bigTextStyle);
                    builder.s.icon = R.drawable.ic_logo_inverted;
                    builder.d(BitmapFactory.decodeResource(getResources(), R.drawable.ic_logo));
                    builder.o = getResources().getColor(R.color.colorPrimary);
                    builder.e(notificationSoundUri);
                    builder.c(Notification.FLAG_AUTO_CANCEL, true);
                    builder.g = pendingIntent;
                    NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.notify(4, builder.a());
                }
            } else if(type.equals("removedAsGroupAdmin")) {
                String groupId = (String) remoteMessage.w().getOrDefault("groupId", null);
                String groupName = (String) remoteMessage.w().getOrDefault("groupName", null);
                if(groupId != null && FirebaseAuth.getInstance().getCurrentUser() != null) {
                    String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
                    FirebaseDatabase.getInstance().getReference().child("groupMembers").child(groupId).child(uid).addListenerForSingleValueEvent(new RemovedAdminListener());
                    FirebaseMessaging.c().l("incoming_group_request_" + groupId);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationHelper.createChannel(
                                getApplicationContext(),
                                "admin_status_change",
                                getString(R.string.admin_status_change_channel_name),
                                getString(R.string.admin_status_change_channel_description),
                                NotificationManager.IMPORTANCE_HIGH
                        );
                    }
                    // No PendingIntent is created here or in removedAsGroupMember, so builder.g is
                    // never assigned in these two branches.
                    q_2 builder = new q_2(this, "admin_status_change");
                    builder.e = q_2.b(groupName);
                    builder.f = q_2.b(String.format(getString(R.string.removed_as_group_admin_notification), groupName));
                    p_2 bigTextStyle = new p_2();
                    bigTextStyle.b = q_2.b(String.format(getString(R.string.removed_as_group_admin_notification), groupName));
                    builder.f(bigTextStyle);
                    builder.s.icon = R.drawable.ic_logo_inverted;
                    builder.d(BitmapFactory.decodeResource(getResources(), R.drawable.ic_logo));
                    builder.o = getResources().getColor(R.color.colorPrimary);
                    builder.e(notificationSoundUri);
                    builder.c(Notification.FLAG_AUTO_CANCEL, true);
                    NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.notify(5, builder.a());
                }
            } else if(type.equals("removedAsGroupMember")) {
                String groupId = (String) remoteMessage.w().getOrDefault("groupId", null);
                String groupName = (String) remoteMessage.w().getOrDefault("groupName", null);
                // Rejects a groupName that is missing or is the literal text "null", and a message
                // with nobody signed in. Only then are the cleanup calls and the notification made.
                if(groupId != null && groupName != null && !groupName.equals("null") && FirebaseAuth.getInstance().getCurrentUser() != null) {
                    String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
                    // The path is joined into one string, groupMembers/groupId/uid, which names
                    // the same location as the chained child() calls in requestAccepted.
                    FirebaseDatabase.getInstance().getReference().child("groupMembers/" + groupId + "/" + uid).addListenerForSingleValueEvent(new GroupMemberRemoveListener());
                    FirebaseDatabase.getInstance().getReference().child("memberRequests/" + groupId + "/" + uid).addListenerForSingleValueEvent(new MemberRequestClearListener());
                    // Four topic strings go to l: the three requestAccepted passed to i plus the
                    // one madeGroupAdmin passed to i. For groupId g1 and uid u7 these are
                    // group_polls_g1, incoming_group_request_g1, admin_status_g1_u7 and
                    // removed_from_group_g1_u7.
                    FirebaseMessaging.c().l("group_polls_" + groupId);
                    FirebaseMessaging.c().l("incoming_group_request_" + groupId);
                    FirebaseMessaging.c().l("admin_status_" + groupId + "_" + uid);
                    FirebaseMessaging.c().l("removed_from_group_" + groupId + "_" + uid);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationHelper.createChannel(
                                getApplicationContext(),
                                "removed_from_group",
                                getString(R.string.removed_from_group_channel_name),
                                getString(R.string.removed_from_group_channel_description),
                                NotificationManager.IMPORTANCE_HIGH
                        );
                    }
                    q_2 builder = new q_2(this, "removed_from_group");
                    builder.e = q_2.b(groupName);
                    builder.f = q_2.b(String.format(getString(R.string.removed_as_group_member_notification), groupName));
                    p_2 bigTextStyle = new p_2();
                    bigTextStyle.b = q_2.b(String.format(getString(R.string.removed_as_group_member_notification), groupName));
                    builder.f(bigTextStyle);
                    builder.s.icon = R.drawable.ic_logo_inverted;
                    builder.d(BitmapFactory.decodeResource(getResources(), R.drawable.ic_logo));
                    builder.o = getResources().getColor(R.color.colorPrimary);
                    builder.e(notificationSoundUri);
                    builder.c(Notification.FLAG_AUTO_CANCEL, true);
                    NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.notify(6, builder.a());
                }
            } else if(type.equals("groupPolls")) {
                // groupPolls lets the "status" key choose text and target. "new" opens
                // RecordResponseActivity, with groupName as title and the question inside the
                // new-poll text. "finished" opens PollStatusActivity, with the results title and
                // the bare question.
                String gStatus = (String) remoteMessage.w().getOrDefault("status", null);
                String pollId = (String) remoteMessage.w().getOrDefault("pollId", null);
                String question = (String) remoteMessage.w().getOrDefault("question", null);
                // When status is missing or neither "new" nor "finished", pendingIntent stays null
                // and nothing is posted. The channel is still created, because that happens before
                // the status is checked.
                String title = "";
                String bigText = "";
                PendingIntent pendingIntent = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationHelper.createChannel(
                            getApplicationContext(),
                            "new_group_poll",
                            getString(R.string.new_group_poll_channel_name),
                            getString(R.string.new_group_poll_channel_description),
                            NotificationManager.IMPORTANCE_HIGH
                    );
                }
                if(gStatus != null) {
                    if(gStatus.equals("new")) {
                        title = (String) remoteMessage.w().getOrDefault("groupName", null);
                        bigText = String.format(getString(R.string.new_group_poll), question);
                        Intent intent = new Intent(this, RecordResponseActivity.class);
                        intent.putExtra("pollId", pollId);
                        // Both statuses use request code 7 and notify id 7. A finished message for
                        // any poll therefore replaces a showing new-poll notification and its
                        // intent, and vice versa.
                        pendingIntent = PendingIntent.getActivity(this, 7, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    } else if(gStatus.equals("finished")) {
                        title = getString(R.string.new_poll_results);
                        bigText = question;
                        Intent mergeIntent = new Intent(this, PollStatusActivity.class);
                        mergeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        mergeIntent.putExtra("pollId", pollId);
                        pendingIntent = PendingIntent.getActivity(this, 7, mergeIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    }
                }
                if(pendingIntent != null) {
                    q_2 builder = new q_2(this, "new_group_poll");
                    builder.e = q_2.b(title);
                    builder.f = q_2.b(bigText);
                    p_2 bigTextStyle = new p_2();
                    bigTextStyle.b = q_2.b(bigText);
                    builder.f(bigTextStyle);
                    builder.s.icon = R.drawable.ic_logo_inverted;
                    builder.d(BitmapFactory.decodeResource(getResources(), R.drawable.ic_logo));
                    builder.o = getResources().getColor(R.color.colorPrimary);
                    builder.e(notificationSoundUri);
                    builder.c(Notification.FLAG_AUTO_CANCEL, true);
                    builder.g = pendingIntent;
                    NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                    // This is the only branch that checks the NotificationManager for null before
                    // posting.
                    if (notificationManager != null) {
                        notificationManager.notify(7, builder.a());
                    }
                }
            }
            else if(type.equals("groupExitSuccess")) {
                // groupExitSuccess posts nothing. With both a groupId and a signed-in uid, it
                // starts one read of groupMembers/groupId/uid and passes
                // group_exit_success_groupId to l; for groupId g1 that is group_exit_success_g1.
                String gId = (String) remoteMessage.w().getOrDefault("groupId", null);
                // As in the other group branches, a null FirebaseAuth f means nothing happens.
                String uid = FirebaseAuth.getInstance().getCurrentUser() != null ? FirebaseAuth.getInstance().getCurrentUser().getUid() : null;
                if(gId != null && uid != null) {
                    FirebaseDatabase.getInstance().getReference().child("groupMembers").child(gId).child(uid).addListenerForSingleValueEvent(new GroupExitListener());
                    FirebaseMessaging.c().l("group_exit_success_" + gId);
                }
            }
        }
    }
}
