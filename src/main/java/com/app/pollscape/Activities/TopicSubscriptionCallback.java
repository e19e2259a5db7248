/*
 * Reuses three untyped slots for an unrelated task listener and a continuation. onComplete reads
 * them as a GroupPollsActivity, a group id and the id of the user being removed. On success it
 * passes four topic names to FirebaseMessaging's l and finishes the activity; a failed task leaves
 * the activity open. then(Task) branches on kind. kind 1 needs two already-finished Firebase
 * Installations tasks and yields an HTTP connection for the Remote Config update listener. Any
 * other kind copies the task's outcome into a TaskCompletionSource.
 */
package com.app.pollscape.Activities;

import android.util.Log;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import configerrors.ConfigClientException;
import installations.AuthTokenResult;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;

// Callback shared by several call sites; kind selects the branch taken in then(Task).
public final class TopicSubscriptionCallback
implements OnCompleteListener<Void>,
Continuation {
    public final Object target;
    public final Object first;
    public final Object second;
    public final int kind;

    /**
     * Arguments arrive as target, first, second, kind; each branch below casts the slots to
     * different types.
     */
    public TopicSubscriptionCallback(Object target, Object first, Object second, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onComplete(Task task) {
        GroupPollsActivity activity = (GroupPollsActivity) this.target;
        if (task.isSuccessful()) {
            String groupId = (String) this.first;
            String userToBeRemoved = (String) this.second;
            FirebaseMessaging.getInstance().l("group_polls_" + groupId);
            FirebaseMessaging.getInstance().l("incoming_group_request_" + groupId);
            FirebaseMessaging.getInstance().l("admin_status_" + groupId + "_" + userToBeRemoved);
            FirebaseMessaging.getInstance()
                    .l("removed_from_group_" + groupId + "_" + userToBeRemoved);
            activity.finish();
        }
    }

    @Override
    public Object then(Task task) {
        switch (this.kind) {
            case 1: {
                com.google.firebase.remoteconfig.internal.e_2 httpClient = (com.google.firebase.remoteconfig.internal.e_2)this.target;
                Task authTokenTask = (Task)this.first;
                // An unfinished or failed token task yields a failed task wrapping its exception
                // in ConfigClientException. The id task is checked only after the token task
                // passes, so when both fail only the token error is reported.
                if (!authTokenTask.isSuccessful()) {
                    return Tasks.forException(new ConfigClientException("Firebase Installations failed to get installation auth token for config update listener connection.", authTokenTask.getException()));
                }
                Task installationIdTask = (Task)this.second;
                if (!installationIdTask.isSuccessful()) {
                    return Tasks.forException(new ConfigClientException("Firebase Installations failed to get installation ID for config update listener connection.", installationIdTask.getException()));
                }
                HttpURLConnection connection;
                try {
                    URL url;
                    try {
                        url = new URL(httpClient.c(httpClient.l));
                    }
                    catch (MalformedURLException ex) {
                        Log.e("FirebaseRemoteConfig", "URL is malformed");
                        url = null;
                    }
                    connection = (HttpURLConnection)url.openConnection();
                    String authToken = ((AuthTokenResult)authTokenTask.getResult()).getToken();
                    // The token and installation id are read only after both success checks, since
                    // getResult throws on a task that did not succeed.
                    httpClient.i(connection, (String)installationIdTask.getResult(), authToken);
                }
                catch (IOException e) {
                    // Only an IOException from inside the try becomes a failed task; other
                    // exceptions propagate out of then.
                    return Tasks.forException(new ConfigClientException("Failed to open HTTP stream connection", e));
                }
                // On success the continuation's result is a completed task holding the
                // HttpURLConnection.
                return Tasks.forResult(connection);
            }
            default: {
                TaskCompletionSource source = (TaskCompletionSource)this.target;
                // The trySet methods do nothing once the source has completed, so the first
                // outcome delivered to this source wins.
                if (task.isSuccessful()) {
                    source.trySetResult(task.getResult());
                } else if (task.getException() != null) {
                    // A task that neither succeeded nor carries an exception uses the shared
                    // AtomicBoolean. getAndSet returns the old value, so with the flag at false
                    // the first such call only sets it to true. A second call then finds true and
                    // cancels the CancellationTokenSource.
                    source.trySetException(task.getException());
                } else if (((AtomicBoolean)this.first).getAndSet(true)) {
                    ((CancellationTokenSource)this.second).cancel();
                }
                // The returned task always succeeds with null; the real outcome travels only
                // through source.
                return Tasks.forResult(null);
            }
        }
    }
}
