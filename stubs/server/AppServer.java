// Stand-in for the app's server side (its functions and database rules), for runs on this machine: it works on the
// in-memory database and does only the server's share of three jobs, from the data. A poll whose end time is reached is
// marked finished; a member whose group subscription turns false leaves groupMembers and the group's count; and
// anonymousCreators/<pollId> may be read only by the account stored there.
package server;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppServer {
    // The end time of a poll that never ends.
    private static final long NEVER = 8640000000000000L;

    private final DatabaseReference root = FirebaseDatabase.getInstance().getReference();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Runnable> timers = new ArrayList<>();
    private Set<String> left = new HashSet<>();

    /** Starts the server on the process's database, which the app must already have set up. */
    public static AppServer start() {
        AppServer server = new AppServer();
        server.root.a.readRule = (path, value) -> {
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            return path.size() != 2 || !path.get(0).equals("anonymousCreators")
                    || user != null && user.getUid().equals(value);
        };
        server.root.child("polls").addValueEventListener(server.new Watch() {
            @Override
            public void onDataChange(DataSnapshot polls) {
                server.finishPolls(polls);
            }
        });
        server.root.child("groupSubscriptions").addValueEventListener(server.new Watch() {
            @Override
            public void onDataChange(DataSnapshot subscriptions) {
                server.removeLeavers(subscriptions);
            }
        });
        return server;
    }

    // Ongoing polls past their end time are finished now; the others get a timer for their end time.
    void finishPolls(DataSnapshot polls) {
        for (Runnable timer : timers) main.removeCallbacks(timer);
        timers.clear();
        Map<String, Object> finished = new HashMap<>();
        for (DataSnapshot poll : polls.getChildren()) {
            Map<?, ?> fields = poll.getValue() instanceof Map ? (Map<?, ?>) poll.getValue() : new HashMap<>();
            Object end = fields.get("endTimeMillis");
            if (!"ongoing".equals(fields.get("pollStatus")) || !(end instanceof Long)
                    || (Long) end == 0L || (Long) end == NEVER) continue;
            String status = "polls/" + poll.getKey() + "/pollStatus";
            long wait = (Long) end - System.currentTimeMillis();
            if (wait <= 0) {
                finished.put(status, "finished");
            } else {
                Runnable timer = () -> root.child(status).setValue("finished");
                timers.add(timer);
                main.postDelayed(timer, wait);
            }
        }
        if (!finished.isEmpty()) root.updateChildren(finished);
    }

    // groupSubscriptions/<uid>/<g> newly false: the member leaves groupMembers/<g> and the group's count.
    void removeLeavers(DataSnapshot subscriptions) {
        Set<String> now = new HashSet<>();
        for (DataSnapshot user : subscriptions.getChildren()) {
            for (DataSnapshot group : user.getChildren()) {
                if (Boolean.FALSE.equals(group.getValue())) now.add(group.getKey() + "/" + user.getKey());
            }
        }
        for (String member : now) {
            if (left.contains(member)) continue;
            root.child("groupMembers/" + member).addListenerForSingleValueEvent(new Watch() {
                @Override
                public void onDataChange(DataSnapshot entry) {
                    if (!entry.exists()) return;
                    Map<String, Object> updates = new HashMap<>();
                    updates.put("groupMembers/" + member, null);
                    updates.put("groups/" + member.substring(0, member.indexOf('/')) + "/membersCount", com.google.firebase.database.ServerValue.increment(-1L));
                    root.updateChildren(updates);
                }
            });
        }
        left = now;
    }

    abstract class Watch implements ValueEventListener {
        @Override
        public void onCancelled(DatabaseError error) {
        }
    }
}
