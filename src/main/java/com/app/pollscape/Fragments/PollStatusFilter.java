/*
 * Predicate over Poll models that keeps either ongoing or finished polls by their status string,
 * with filterType choosing which.
 */
package com.app.pollscape.Fragments;

import com.app.pollscape.Model.Poll;
import com.firebase.ui.database.FirebaseRecyclerAdapter;

import java.util.Objects;
import java.util.function.Predicate;

public final class PollStatusFilter implements Predicate {
    public final int filterType;

    public final FirebaseRecyclerAdapter adapter;

    public PollStatusFilter(FirebaseRecyclerAdapter adapter, int filterType) {
        this.filterType = filterType;
        this.adapter = adapter;
    }

    @Override
    public boolean test(Object o) {
        Poll model = (Poll) o;
        // filterType 0 keeps ongoing polls, any other value keeps finished ones
        switch (filterType) {
            case 0:
                // Objects.equals makes a poll with a null status fail both filters instead of
                // throwing; an argument that is not a Poll throws ClassCastException.
                return Objects.equals(model.getPollStatus(), "ongoing");
            default:
                return Objects.equals(model.getPollStatus(), "finished");
        }
    }
}
