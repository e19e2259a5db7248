/*
 * Caches one poll row's views, looked up once in the constructor, so that binding code sets the
 * question and end text through the setters without searching the layout again.
 */
package com.app.pollscape.ViewHolders;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.TooltipCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.pollscape.R;

public class PollAdapterViewHolder extends RecyclerView.ViewHolder {

    /**
     * These are public for direct use by callers, while the two text views stay private behind the
     * setters.
     */
    public LinearLayout pollItemParent, pollItemLayout;
    private TextView questionText, endsAtText;
    public ImageButton popupMenu;
    public View mView;

    public PollAdapterViewHolder(View itemView) {
        super(itemView);

        pollItemParent = itemView.findViewById(R.id.pollItemParent);
        pollItemLayout = itemView.findViewById(R.id.pollItemLayout);
        questionText = itemView.findViewById(R.id.item_question_text);
        endsAtText = itemView.findViewById(R.id.item_ends_at_text);
        popupMenu = itemView.findViewById(R.id.poll_item_popup_menu_button);
        // If the row layout lacks one of these ids, findViewById returns null and later use of
        // that view throws.
        TooltipCompat.setTooltipText(popupMenu, itemView.getContext().getString(R.string.a_popup_menu));
        this.mView = itemView;
    }

    public void setEndsAt(String endsAt) {
        endsAtText.setText(endsAt);
    }

    public void setQuestionText(String questionText) {
        this.questionText.setText(questionText);
    }
}
