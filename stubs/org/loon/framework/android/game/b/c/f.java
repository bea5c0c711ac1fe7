/* Stand-in for the game engine library: a record store exception, the store is not open. */
package org.loon.framework.android.game.b.c;

public class f extends c {

	public f(String message) {
		super(message);
	}
}
