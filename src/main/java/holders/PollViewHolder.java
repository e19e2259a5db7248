/*
 * Caches one poll row's question and end-time texts along with its status, menu and container
 * views. Each is found by id once in the constructor and exposed as a public final field that the
 * binding code reads directly.
 */
package holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.pollscape.R;

/**
 * One poll row of a group's polls (layout item_poll).
 */
public final class PollViewHolder extends RecyclerView.ViewHolder {

    public final TextView question;
    public final TextView endTime;
    public final View status;
    public final View menu;
    public final View container;

    public PollViewHolder(View itemView) {
        super(itemView);
        question = itemView.findViewById(R.id.poll_question);
        endTime = itemView.findViewById(R.id.poll_end_time);
        status = itemView.findViewById(R.id.poll_status);
        menu = itemView.findViewById(R.id.poll_menu_button);
        container = itemView.findViewById(R.id.poll_container);
    }
}
