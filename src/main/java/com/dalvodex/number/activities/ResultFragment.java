/*
 * Dialog that shows one friend's scan result: name, violence score, and yes/no answers for bomb
 * and kill. The friend arrives as the serializable "myfriend" argument that
 * ScannerActivity.displayFriend puts in the bundle. Pressing OK dismisses the dialog and calls
 * MainActivity.setContent.
 */
package com.dalvodex.number.activities;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dalvodex.number.R;
import com.dalvodex.number.models.Myfriend;

/**
 * Fragment that shows the scan result of a Friend
 */
public class ResultFragment extends DialogFragment {
	private Button btnOK;
	private TextView tvFriendName;
	private TextView tvFriendViolence;
	private TextView tvFriendBomb;
	private TextView tvFriendKill;
	
	/**
	 * Keep the current fragment
	 */
	DialogFragment dialogFragment ;
	 public ResultFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_result, container);
        dialogFragment = this;
		/**
		 * Element of panel friend
		 */
        btnOK = (Button) rootView.findViewById(R.id.btnOK);
        tvFriendName = (TextView) rootView.findViewById(R.id.tvFriendName);
        tvFriendViolence = (TextView) rootView.findViewById(R.id.tvFriendViolence);
        tvFriendBomb = (TextView) rootView.findViewById(R.id.tvFriendBomb);
        tvFriendKill = (TextView) rootView.findViewById(R.id.tvFriendKill);
        // The "myfriend" argument is required; if it is missing, myfriend is null and the title
        // line below throws a NullPointerException.
        myfriend = (Myfriend) this.getArguments().getSerializable("myfriend") ;

        getDialog().setTitle(getResources().getString(R.string.a_terrorist_found) + " : " + myfriend.fullName());
        tvFriendName.setText(myfriend.fullName());
        // These strings, such as "3/5" or the yes/no text, are filled in by
        // ScannerActivity.completeInfo before the friend is passed here.
        tvFriendViolence.setText(myfriend.getViolence());
        tvFriendBomb.setText(myfriend.getBomb());
        tvFriendKill.setText(myfriend.getKill());
        btnOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// dialogFragment holds this same fragment, because inside the listener `this` is
				// the anonymous listener.
				dialogFragment.dismiss();
				MainActivity.setContent();
			}
		});
        return rootView;
    }
    
	/**
	 * Friend whose result is shown
	 */
	Myfriend myfriend;

}
