/*
 * Shows each Myfriend as a list row with its full name and a favourite toggle. getView inflates a
 * fresh row for every position, ignoring convertView, and points the btnFavori and friendNameText
 * fields at that row. A click flips the friend's active flag, saves it through DataManager, shows
 * a toast, redraws the button and calls notifyDataSetChanged so the list rebuilds its rows.
 */
package com.dalvodex.number.models;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvodex.number.R;

import java.util.List;

public class MyfriendListAdapter extends ArrayAdapter<Myfriend> {

	private final Context context;
	private final List<Myfriend> values;
	private Button btnFavori;
	private TextView friendNameText;

	public MyfriendListAdapter(Context context, List<Myfriend> values) {
		super(context, R.layout.friend_row, values);
		this.context = context;
		this.values = values;
	}

	@Override
	@SuppressLint("ViewHolder")
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.friend_row, parent, false);
		friendNameText = (TextView) rowView.findViewById(R.id.tvFriendName);
		btnFavori = (Button) rowView.findViewById(R.id.btnFriendFavori);
		// Get model
		final Myfriend friend = values.get(position);

		friendNameText.setText(friend.firstname + " "+ friend.lastname);
		friendNameText.setSingleLine();

		// favoris button
		favoriButton(friend.active);

		btnFavori.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				manageFavoriButton(friend);
			}
		});
		return rowView;
	}

	private void manageFavoriButton(Myfriend friend) {
		// An active friend becomes inactive and gets the removed message, and an inactive one
		// becomes active and gets the added message. In both cases the change is saved before the
		// toast.
		if (friend.active) {
			friend.active = false;
			new DataManager().saveMyFriend(friend);
			Toast.makeText(
					context,
					context.getResources().getString(
							R.string.message_friend_removed),
					Toast.LENGTH_SHORT).show();

		} else {
			friend.active = true;
			new DataManager().saveMyFriend(friend);
			Toast.makeText(
					context,
					context.getResources().getString(
							R.string.message_friend_added), Toast.LENGTH_SHORT)
					.show();
		}
		favoriButton(friend.active);
		// This makes the list call getView again, so each row's icon is redrawn from its friend's
		// active flag.
		notifyDataSetChanged();
	}

	/**
	 * true gives the favori_on background and false gives favori_off.
	 */
	private void favoriButton(boolean inFavoris) {
		if (inFavoris) {
			btnFavori.setBackgroundResource(R.drawable.favori_on);
		} else {
			btnFavori.setBackgroundResource(R.drawable.favori_off);
		}
	}

}
