// Stand-in for the Facebook SDK 3.x (not available here): the user fields the code reads.
package com.facebook.model;

public interface GraphUser {
	/**
	 * Only these fields here; the SDK's GraphUser also extends GraphObject.
	 */
	String getId();

	String getFirstName();

	String getMiddleName();

	String getLastName();

	String getName();

	String getUsername();

	String getBirthday();

	String getLink();
}
