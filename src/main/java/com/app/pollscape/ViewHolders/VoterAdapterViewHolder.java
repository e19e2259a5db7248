/*
 * Holds one voter row's picture and two text views, each looked up by id once in the constructor.
 * The adapter fills them through the three setters. Picasso fetches the picture from its URL off
 * the main thread and puts it into the image view when it arrives.
 */
package com.app.pollscape.ViewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.pollscape.R;
import com.squareup.picasso.Picasso;

/**
 * One row of the voters list: the voter's picture, name and vote time.
 */
public class VoterAdapterViewHolder extends RecyclerView.ViewHolder {

    private final ImageView voterImage;
    private final TextView voterName, votingTime;

    public VoterAdapterViewHolder(View itemView) {
        super(itemView);
        // Each id must exist in the inflated row layout, because findViewById returns null
        // otherwise and the setters would then throw.
        voterImage = itemView.findViewById(R.id.voter_image);
        voterName = itemView.findViewById(R.id.voter_name);
        votingTime = itemView.findViewById(R.id.voter_time);
    }

    public void setVoterName(String name) {
        voterName.setText(name);
    }

    public void setVotingTime(String time) {
        votingTime.setText(time);
    }

    // Without a photo the layout's placeholder stays.
    public void setVoterImage(String photoUrl) {
        if (photoUrl != null) Picasso.get().load(photoUrl).into(voterImage);
    }
}
