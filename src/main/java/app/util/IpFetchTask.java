/*
 * Fetches an address from an IP look-up service off the main thread, then submits or abandons a
 * poll vote. doInBackground sends a GET, reads the JSON body and returns its ip field, or null on
 * any I/O or JSON failure. onPostExecute runs on the main thread and reads the
 * RecordResponseActivity and two strings from groupPollsCallback, which must be set before the
 * task is executed. With an address, it encodes it and sends it under the poll id through
 * ApiClient; otherwise it shows an error dialog.
 */
package app.util;

import android.os.AsyncTask;
import android.view.View;

import com.app.pollscape.Activities.GroupPollsCallback;
import com.app.pollscape.Activities.RecordResponseActivity;
import com.app.pollscape.Activities.VoteSubmitCallback;
import com.app.pollscape.Fragments.DoNotShowAgainDialogFragment;
import com.app.pollscape.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import common.IpUtils;

import api.ApiClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public final class IpFetchTask extends AsyncTask<Void, Void, String> {

    public GroupPollsCallback groupPollsCallback;

    @Override
    public final String doInBackground(Void... voids) {
        HttpURLConnection urlConnection = null;
        try {
            // The setting pollscape.ipLookupUrl (a system property) can point the look-up elsewhere.
            URL url = new URL(System.getProperty("pollscape.ipLookupUrl", "https://api64.ipify.org?format=json"));
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            // Connect and read each time out after 3000 ms, so a stalled look-up throws and takes
            // the null path.
            urlConnection.setReadTimeout(3000);
            urlConnection.setConnectTimeout(3000);
            urlConnection.connect();
            InputStreamReader streamReader = new InputStreamReader(urlConnection.getInputStream());
            BufferedReader reader = new BufferedReader(streamReader);
            StringBuilder stringBuilder = new StringBuilder();
            String inputStr;
            while ((inputStr = reader.readLine()) != null)
                stringBuilder.append(inputStr);

            reader.close();
            streamReader.close();
            JSONObject jsonObject = new JSONObject(stringBuilder.toString());
            // A body without an ip field throws JSONException, which is caught below and leads to
            // null.
            return jsonObject.getString("ip");
        } catch (IOException | JSONException ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            ex.printStackTrace();
        } finally {
            // Closes the response stream under the readers too, also when reading or parsing failed.
            if (urlConnection != null) urlConnection.disconnect();
        }
        return null;
    }

    @Override
    public final void onPostExecute(String result) {
        super.onPostExecute(result);
        // The target must be a RecordResponseActivity; otherwise this cast throws
        // ClassCastException on the main thread.
        RecordResponseActivity activity = (RecordResponseActivity) groupPollsCallback.target;

        if (result != null) {
            String encodedIp = IpUtils.encode(result);
            String pollType = (String) groupPollsCallback.first;
            // The reference is built as second, then the poll id, then the encoded address, and
            // VoteSubmitCallback receives the poll type and that same encoded address.
            ApiClient.of((String) groupPollsCallback.second).child(activity.getPollId()).child(encodedIp)
                    .send(new VoteSubmitCallback(activity, pollType, encodedIp));
        } else {
            DoNotShowAgainDialogFragment.newInstance(null, activity.getText(R.string.app_poll_vote_error)).show(activity.getSupportFragmentManager(), "voting_error_dialog");
            // Makes the vote button visible again after the failed look-up so another attempt can
            // be made.
            activity.voteButton.setVisibility(View.VISIBLE);
        }
    }
}
