/* Stand-in for the game engine library: a record store exception, no such store. */
package org.loon.framework.android.game.b.c;

public class e extends c {

	public e(String message) {
		super(message);
	}
}
