/*
 * Looks up the requester's image and name, a decline view and an action button once for each
 * inflated row. They are exposed as public final fields, so the requests adapter can bind them and
 * attach click handlers without searching the row again.
 */
package viewholders;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.pollscape.R;

/**
 * One join request row (layout row_member_request).
 */
public final class MemberRequestViewHolder extends RecyclerView.ViewHolder {

    public final ImageView userImage;
    public final TextView userNameText;
    public final View declineButton;
    public final Button actionButton;

    public MemberRequestViewHolder(View itemView) {
        super(itemView);
        userImage = itemView.findViewById(R.id.request_user_image);
        userNameText = itemView.findViewById(R.id.request_user_name);
        declineButton = itemView.findViewById(R.id.request_decline_button);
        actionButton = itemView.findViewById(R.id.request_action_button);
    }
}
