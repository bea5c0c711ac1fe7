/*
 * Stand-in for the game engine library's record store: numbered records of bytes, kept in a
 * file of the app's files folder so that they survive a restart. Opening a store that is open
 * hands back the same store; it stays open until each opening has been closed.
 */
package org.loon.framework.android.game.b.c;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.loon.framework.android.game.EngineContext;

public class b {

	private final File file;
	private static final Map<File, b> OPEN = new HashMap<>();
	private final List<byte[]> records = new ArrayList<>();
	private int openings;

	private b(File file) throws IOException {
		this.file = file;
		if (file.exists()) {
			try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
				for (int count = in.readInt(); count > 0; count--) {
					byte[] record = new byte[in.readInt()];
					in.readFully(record);
					records.add(record);
				}
			}
		}
	}

	/** Opens the named store, creating it when it does not exist. */
	public static b a(String name) throws c {
		File file = new File(EngineContext.get().getFilesDir(), name + ".rs");
		try {
			b store = OPEN.get(file);
			if (store == null) {
				store = new b(file);
				OPEN.put(file, store);
			}
			store.openings++;
			return store;
		} catch (IOException e) {
			throw new e("cannot read store " + name + ": " + e);
		}
	}

	/** Closes the store. */
	public void a() throws c {
		checkOpen();
		if (--openings == 0) {
			OPEN.remove(file);
		}
	}

	/** The number of records. */
	public int b() throws c {
		checkOpen();
		return records.size();
	}

	/** The bytes of the record. */
	public byte[] c() throws c {
		checkOpen();
		if (records.isEmpty()) {
			throw new a("the store holds no record");
		}
		return records.get(0).clone();
	}

	/** Adds a record of the first length bytes. */
	public void a(byte[] data, int length) throws c {
		checkOpen();
		records.add(java.util.Arrays.copyOf(data, length));
		write();
	}

	/** Replaces the record with the first length bytes. */
	public void b(byte[] data, int length) throws c {
		checkOpen();
		if (records.isEmpty()) {
			throw new a("the store holds no record");
		}
		records.set(0, java.util.Arrays.copyOf(data, length));
		write();
	}

	private void checkOpen() throws f {
		if (openings == 0) {
			throw new f("store " + file.getName() + " is closed");
		}
	}

	private void write() throws d {
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
			out.writeInt(records.size());
			for (byte[] record : records) {
				out.writeInt(record.length);
				out.write(record);
			}
		} catch (IOException e) {
			throw new d("cannot write " + file.getName() + ": " + e);
		}
	}
}
