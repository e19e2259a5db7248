/*
 * Clears subscription entries from the database on each data change. For every child of the
 * snapshot, it puts a null value at subscriptions/<appId>/<child key>, then writes all entries
 * through the client in one updateChildren call with no completion listener. Cancellation is
 * ignored.
 */
package app.util;

import model.SubscriptionItem;

import java.util.HashMap;
import java.util.Map;

import database.DataListener;
import database.DatabaseError;
import database.DatabaseReference;
import database.DataSnapshot;

public final class SubscriptionTagSender implements DataListener {

    public final String appId;

    public final DatabaseReference client;

    public SubscriptionTagSender(String appId, DatabaseReference client) {
        this.appId = appId;
        this.client = client;
    }

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        // One null entry per child path, written in a single update.
        Map<String, Object> tags = new HashMap<>();
        for (SubscriptionItem sub : dataSnapshot.children) {
            DatabaseReference reference = dataSnapshot.reference.child(sub.name.key);
            tags.put("subscriptions/" + appId + "/" + reference.getKey(), null);
        }
        // An empty snapshot still produces this call, with an empty map.
        client.updateChildren(tags, null);
    }

    @Override
    public final void onCancelled(DatabaseError databaseError) {
    }
}
