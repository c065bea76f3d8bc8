/*
 * Holds one display row made of a name, an image address, a title, a description and a verified
 * flag, and offers a factory that builds a fixed sample list.
 */
package com.calvotix.model;

import java.util.ArrayList;
import java.util.List;

public class UserItem {

	public String name, image, title, discription;
	public boolean verified;

	public UserItem(String name, String image, String title, String discription, boolean verified) {
		this.name = name;
		this.image = image;
		this.title = title;
		this.discription = discription;
		this.verified = verified;
	}


	/**
	 * Builds a new list on every call: ten identical items with verified true from the loop, then
	 * an eleventh with a different description and verified false, for 11 in all.
	 */
	public static final List<UserItem> getRandomUser() {
		List<UserItem> items = new ArrayList<UserItem>();

		for (int i = 0; i < 10; i++) {
			items.add(new UserItem("Micheal Brown Doe", "https://lh3.googleusercontent.com/-rrFnVC8xQEg/URqufdrLBaI/AAAAAAAAAbs/s69WYy_fl1E/s1024/Chess.jpg", "@brownye",
			"TV Drama Actor", true));
		}

		items.add(new UserItem("Micheal Brown Doe", "https://lh3.googleusercontent.com/-rrFnVC8xQEg/URqufdrLBaI/AAAAAAAAAbs/s69WYy_fl1E/s1024/Chess.jpg", "@brownye",
		"News Anchor", false));

		return items;
	}


}
