package com.dalvodex.number.activities;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dalvodex.number.R;
import com.dalvodex.number.models.DataManager;
import com.dalvodex.number.models.Myfriend;

/**
 * Fragment that show form to save the Friend
 */
public class SaveFriendFragment extends DialogFragment {
	private EditText etFirstname;
	private EditText etLastname;
	private CheckBox cbActive;
	private Button btnSaveFriend;
	private Button btnDeleteFriend;
	private Button btnCancel;
	private Activity activity;
	private DataManager dataManager;
	
	/**
	 * Keep the current fragment
	 */
	DialogFragment dialogFragment ;
	 /**
	  * The framework recreates fragments through a public no-argument constructor, so the friend
	  * id comes in through the arguments instead.
	  */
	 public SaveFriendFragment() {
    }

	/**
	 * The activity that creates an instance of this dialog fragment must
	 * implement this interface in order to receive event callbacks. Each method
	 * passes the DialogFragment in case the host needs to query it.
	 */
	public interface SaveFriendListener {
		public void onDialogClick(DialogFragment fragment);
	}
	/**
	 * Use this instance of the interface to deliver action events
	 */
	SaveFriendListener mListener;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_friend, container);
        activity = this.getActivity();
        dataManager = new DataManager();
        dialogFragment = this;
		/**
		 * Element of panel friend
		 */
        etFirstname = (EditText) rootView.findViewById(R.id.etFirstname);
        etLastname = (EditText) rootView.findViewById(R.id.etLastname);
        cbActive = (CheckBox) rootView.findViewById(R.id.cbActivated);
        btnSaveFriend = (Button) rootView.findViewById(R.id.btnSave);
        btnDeleteFriend = (Button) rootView.findViewById(R.id.btnDelete);
        btnCancel = (Button) rootView.findViewById(R.id.btnCancel);
        // A missing "friend_id" key also reads as 0, which leads to the add form when no friend
        // matches it.
        Long id = this.getArguments().getLong("friend_id") ;
        myfriend = dataManager.findMyFriend(id);
        // A null lookup means add mode: a blank friend is edited, and delete is hidden because
        // nothing is stored yet.
        if(myfriend == null){
        	myfriend = new Myfriend() ;
        	getDialog().setTitle(getResources().getString(R.string.form_add_friend_title));
        	// INVISIBLE rather than GONE keeps the button's space, so the layout matches the edit
        	// form.
        	btnDeleteFriend.setVisibility(View.INVISIBLE);
        }else{
        	getDialog().setTitle(getResources().getString(R.string.form_update_friend_title));
        }
        // Runs after the null fallback, because fullForm reads fields of myfriend.
        fullForm();
        btnSaveFriend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(validate_data_form()){
					myfriend.firstname = etFirstname.getText().toString();
					myfriend.lastname = etLastname.getText().toString();
					if(cbActive.isChecked()){
						myfriend.active = true;
					}else{
						myfriend.active = false;
					}
					dataManager.saveMyFriend(myfriend);
					// The host is notified before dismissing so it reloads the list with the
					// change; mListener is set in onAttach.
					mListener.onDialogClick(SaveFriendFragment.this);
					dialogFragment.dismiss();
					MainActivity.setContent();
				}
			}
		});
        btnDeleteFriend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dataManager.deleteMyFriend(myfriend);
				mListener.onDialogClick(SaveFriendFragment.this);
				dialogFragment.dismiss();
				MainActivity.setContent();
			}
		});
        btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel does not notify the listener, so the host list is not reloaded.
				MainActivity.setContent();
				dialogFragment.dismiss();
			}
		});
        return rootView;
    }
    
	/**
	 * Check that the form fields are filled in
	 */
	private boolean validate_data_form() {
		boolean formValid = true;
		if (etFirstname.getText().toString().equals("")) {
			formValid = false;
			etFirstname.setError(activity.getResources().getString(
					R.string.invalid_name));
		}
		if (etLastname.getText().toString().equals("")) {
			formValid = false;
			etLastname.setError(activity.getResources().getString(
					R.string.invalid_name));
		}
		return formValid;
	}

	/**
	 * Fill the form with a Myfriend object
	 */
	private void fullForm() {
		etFirstname.setText(myfriend.firstname);
		etLastname.setText(myfriend.lastname);
		if(myfriend.active){
			cbActive.setChecked(true);
		}else{
			cbActive.setChecked(false);
		}
	}
	/**
	 * Person to be added to database or updated
	 */
	Myfriend myfriend;
	

	/**
	 * Fails at attach time with ClassCastException when the host activity does not implement
	 * SaveFriendListener, instead of on the first button click.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
        // Verify that the host activity implements the callback interface
        try {
            // Instantiate the SaveFriendListener so we can send events to the host
            mListener = (SaveFriendListener) activity;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(activity.toString()
                    + " must implement NoticeDialogListener");
        }		
	}
}
