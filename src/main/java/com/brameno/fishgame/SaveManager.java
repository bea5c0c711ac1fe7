/*
 * A single shared instance buffers ints written with writeInt and hands them to a named store on
 * save, or fetches a store's bytes on read. Values are written first, then save converts the
 * buffer, closes and nulls both streams so the next writeInt starts empty, and calls release.
 * Every caught exception is printed and swallowed.
 */
package com.brameno.fishgame;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.loon.framework.android.game.b.c.a;
import org.loon.framework.android.game.b.c.b;
import org.loon.framework.android.game.b.c.c;
import org.loon.framework.android.game.b.c.d;
import org.loon.framework.android.game.b.c.e;
import org.loon.framework.android.game.b.c.f;

public final class SaveManager {
	private static SaveManager instance = new SaveManager();
    private b store;
    private ByteArrayOutputStream byteBuffer = null;
    private DataOutputStream dataOut = null;
	private SaveManager()
	{
	}
	public static SaveManager getInstance()
	{
		return instance;
	}
	public final void writeInt(int data)
	{
		// Both streams are created lazily on the first write. Each int adds four big-endian bytes,
		// so three writes produce a 12-byte array at save.
		if (byteBuffer == null) {
            byteBuffer = new ByteArrayOutputStream();
        }
        if (dataOut == null) {
            dataOut = new DataOutputStream(byteBuffer);
        }
        try {
            dataOut.writeInt(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
	}
	public final void load(String storeName)
    {
        try {
				// If b.a throws, store keeps its earlier value, which is null before any
				// successful load. In that case read or save fails with NullPointerException at
				// store.b().
				store = b.a(storeName);
        } catch (d e) {
            e.printStackTrace();
        } catch (e e) {
            e.printStackTrace();
        } catch (c e) {
            e.printStackTrace();
        }
    }
    
    public final void release()
    {
        try {
            if (store != null) {
                store.a();
            }
        } catch (f e) {
            e.printStackTrace();
        } catch (c e) {
            e.printStackTrace();
        }
    }
    
   
    public final byte[] read(String storeName)
    {
        byte[] data = null;
        load(storeName);
        try {
            // an empty store yields null
            if (store.b() == 0) {
                release();
                return data;
            }
            data = store.c();
        } catch (f e) {
            e.printStackTrace();
        } catch (a e) {
            e.printStackTrace();
        } catch (c e) {
            e.printStackTrace();
        }

        release();
        return data;
    }
	public final void save(String storeName)
	{
		// With no writes since the last save, an empty array is passed on.
		byte[] data = new byte[0];
		if (byteBuffer != null) {
            data = byteBuffer.toByteArray();
        }
        load(storeName);      
        try {
            // A store.b() result of 0 selects store.a with the data, and otherwise store.b is
            // used. The same zero test makes read return null.
            if (store.b() == 0) {
                store.a(data, data.length);
            } else {
                store.b(data,data.length);
            }
        } catch (f e) {
            e.printStackTrace();
        } catch (d e) {
            e.printStackTrace();
        } catch (c e) {
            e.printStackTrace();
        }
        if (byteBuffer != null) {
            try {
                byteBuffer.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            byteBuffer = null;
        }
        if (dataOut != null) {
            try {
                dataOut.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            dataOut = null;
        }
        release();
	}
  
}
