/* Stand-in for the game engine library: the base of the record store's exceptions. */
package org.loon.framework.android.game.b.c;

public class c extends Exception {

	public c(String message) {
		super(message);
	}
}
