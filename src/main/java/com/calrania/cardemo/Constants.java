package com.calrania.cardemo;

//this is to store data in preference
public class Constants {

	public String name = "username";
	public String mob_no = "mob_no";
	public String email = "email";
	public String address = "address";
}
