/*
 * Caches the four views of one group card when the row is created. The groups adapter can then set
 * the name and member count and attach click handlers without looking the views up again.
 */
package holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.pollscape.R;

/**
 * One group card of the groups list (layout groups).
 */
public final class GroupViewHolder extends RecyclerView.ViewHolder {

    public final TextView groupName;
    public final TextView memberCount;
    public final View actionView;
    public final View menuButton;

    public GroupViewHolder(View itemView) {
        super(itemView);
        groupName = itemView.findViewById(R.id.group_name);
        memberCount = itemView.findViewById(R.id.group_member_count);
        // The card view is what actionView exposes as the click target.
        actionView = itemView.findViewById(R.id.group_card);
        menuButton = itemView.findViewById(R.id.group_menu_button);
    }
}
