/*
 * Maps a friend to a row of the ActiveAndroid table myfriends, storing firstname, lastname and the
 * active flag through the inherited Model save and delete.
 */
package com.dalvodex.number.models;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;

@Table(name="myfriends")
public class Myfriend extends Model implements Serializable{

	private static final long serialVersionUID = 1204296843628130344L;
	
	private String bomb;
	private String kill;
	private String violence;
	
	@Column(name ="firstname")
	public String firstname;
	
	@Column(name ="lastname")
	public String lastname;
	
	@Column(name ="active")
	public boolean active;
	
	public Myfriend(){
		super();
	}
	
	public String fullName(){
		// A null part prints as "null", e.g. firstname "Lee" with no lastname gives "Lee null".
		return firstname+" "+lastname;
	}
	
	public Myfriend(String firstname,String lastname,boolean active){
		super();
		this.firstname = firstname;
		this.lastname = lastname;
		this.active = active;
	}
	
	public String getViolence() {
		return violence;
	}
	
	public void setViolence(String violence) {
		this.violence = violence;
	}
	
	public String getBomb() {
		return bomb;
	}
	
	public void setBomb(String bomb) {
		this.bomb = bomb;
	}
	
	public String getKill() {
		return kill;
	}
	
	public void setKill(String kill) {
		this.kill = kill;
	}
}
