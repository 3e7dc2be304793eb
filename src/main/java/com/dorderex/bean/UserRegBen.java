/*
 * Holds four int identifiers with plain accessors and no validation; any field never set reads as
 * 0, the int default. Serializable allows Java serialization of the whole object.
 */
package com.dorderex.bean;

import java.io.Serializable;

public class UserRegBen implements Serializable{
	private int uid;
	private int personExtensionId;
	private int userStatusId;
	private int userAccountId;
	public int getUid() {
		return uid;
	}
	public void setUid(int uid) {
		this.uid = uid;
	}
	public int getPersonExtensionId() {
		return personExtensionId;
	}
	public void setPersonExtensionId(int personExtensionId) {
		this.personExtensionId = personExtensionId;
	}
	public int getUserStatusId() {
		return userStatusId;
	}
	public void setUserStatusId(int userStatusId) {
		this.userStatusId = userStatusId;
	}
	public int getUserAccountId() {
		return userAccountId;
	}
	public void setUserAccountId(int userAccountId) {
		this.userAccountId = userAccountId;
	}
	
}
