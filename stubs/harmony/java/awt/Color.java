/*
 * Stand-in for harmony.java.awt.Color, the colour class of an Android port of iText that no
 * registry serves. iText 2.1.7 takes java.awt.Color, so this only adds the RGB constructor that
 * CartSend calls.
 */
package harmony.java.awt;

public class Color extends java.awt.Color {

	public Color(int r, int g, int b) {
		super(r, g, b);
	}
}
