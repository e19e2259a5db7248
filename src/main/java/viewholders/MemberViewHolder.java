/*
 * Caches the photo, name, admin label and menu button of one member row. Each is found by id once
 * when the row is created, and MemberBindCallback fills the public final fields without further
 * lookups.
 */
package viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.pollscape.R;

/**
 * One row of a group's members (layout row_member), filled by MemberBindCallback.
 */
public final class MemberViewHolder extends RecyclerView.ViewHolder {

    public final ImageView photo;
    public final TextView name;
    public final View adminLabel;
    public final View menuButton;

    public MemberViewHolder(View itemView) {
        super(itemView);
        photo = itemView.findViewById(R.id.member_photo);
        name = itemView.findViewById(R.id.member_name);
        adminLabel = itemView.findViewById(R.id.member_admin_label);
        menuButton = itemView.findViewById(R.id.member_menu_button);
    }
}
