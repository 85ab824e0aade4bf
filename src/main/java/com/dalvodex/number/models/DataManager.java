package com.dalvodex.number.models;

import com.activeandroid.query.Select;

import java.util.List;

public class DataManager {

	/**
	 * Find friend by id
	 */
	public Myfriend findMyFriend(long id){
		// Returns null when no row has this id.
		return new Select()
		    .from(Myfriend.class)
		    .where("id = ?", id)
		    .executeSingle();
	}
	
	/**
	 * Save friend
	 */
	public Long saveMyFriend(Myfriend friend){
		// Inserts or updates the row and returns its id.
		return friend.save();
	}
	
	/**
	 * List of all friends in database
	 */
	public List<Myfriend> findAllFriends(){
		return new Select()
		    .all()
		    .from(Myfriend.class)
		    .execute();
	}
	
	
	/**
	 * List of all active friends in database
	 */
	public List<Myfriend> findAllActiveFriends(){
		// The active column is the flag toggled by the list's favourite button.
		return new Select()
		    .all()
		    .from(Myfriend.class)
		    .where("active=?",true)
		    .execute();
	}
	
	/**
	 * Delete myFriend from database
	 */
	public void deleteMyFriend(Myfriend myFriend){
		myFriend.delete();
	}
}
