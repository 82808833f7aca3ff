/*
 * Static latitude and longitude pairs shared app-wide; the current-area pair starts at 0.
 */
package com.calrania.cardemo;

public class ApplicationData {
	public static double CALRANIA_LAT = 28.595;
	public static double CALRANIA_LON = 77.328;
	public static double currentarea_Lat = 0D;
	public static double currentarea_Lon = 0D;
}
