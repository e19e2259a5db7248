package holders;

import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.app.pollscape.R;

/**
 * A row of the create-poll group picker (layout item_group): one radio button named after the
 * group.
 */
public final class GroupPickViewHolder extends RecyclerView.ViewHolder {

    public final RadioButton radio;

    public GroupPickViewHolder(View itemView) {
        super(itemView);
        radio = itemView.findViewById(R.id.item_group_name);
    }
}
