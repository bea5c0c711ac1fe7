/* Stand-in for the game engine library: a record store exception, no such record. */
package org.loon.framework.android.game.b.c;

public class a extends c {

	public a(String message) {
		super(message);
	}
}
