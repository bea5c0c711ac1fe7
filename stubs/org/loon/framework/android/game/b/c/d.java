/* Stand-in for the game engine library: a record store exception, the store is full. */
package org.loon.framework.android.game.b.c;

public class d extends c {

	public d(String message) {
		super(message);
	}
}
