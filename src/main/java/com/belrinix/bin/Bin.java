/*
 * Keeps one resource pack's bytes in memory, indexes each entry's offset and length from the
 * header, and turns entries into images on first use, caching one plain and one gray image per
 * entry. getBin must come first, since it alone fills the tables. The static live list is shared
 * between threads, so onPause and onResume can free and rebuild the textures of every cached image
 * at once. Images call back into dispose(int) and disposeGray to empty their cache slot.
 * dispose(true) also drops the bin from live and releases its bytes.
 */
package com.belrinix.bin;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.belrinix.pub.Image;

/**
 * One resource pack, read from assets/bin/&lt;name&gt;.bin. Layout (all ints big-endian):
 * int N, the entry count; N ints, the byte length of each entry in order; then the entries'
 * bytes one after another. An entry is either an encoded PNG/JPEG image or a text entry in the
 * format TextUtil.load reads. The whole file stays in memory so images can be rebuilt after a
 * context loss.
 */
public class Bin {
	/** Bins read and not yet disposed; onPause/onResume walk their images. */
	private static final Array<Bin> live = new Array<Bin>();

	/** The image last returned by loadRawTemp or loadGrayTemp. */
	public Image imgImageTemp;

	/**
	 * The whole file; offset and length give each entry's slice of it, and open reads straight
	 * from these bytes.
	 */
	private byte[] data;
	private int[] offset;
	private int[] length;
	/** Images made so far, by entry id: plain and gray. */
	private Image[] raws;
	private Image[] grays;

	/**
	 * Reads the file only; no texture is made here, since this runs on the loading thread.
	 */
	public static Bin getBin(String name)
	{
		Bin bin = new Bin();
		byte[] d = Gdx.files.internal("bin/" + name + ".bin").readBytes();
		// The entry count is the first four bytes, and the table of lengths follows at byte 4.
		int n = readInt(d, 0);
		bin.data = d;
		bin.offset = new int[n];
		bin.length = new int[n];
		bin.raws = new Image[n];
		bin.grays = new Image[n];
		// Entry bytes start after the 4-byte count and n 4-byte lengths, so with n = 3 the first
		// entry is at byte 16.
		int off = 4 + 4 * n;
		for(int i=0;i<n;i++)
		{
			bin.length[i] = readInt(d, 4 + 4 * i);
			bin.offset[i] = off;
			// Each offset is the previous offset plus the previous length, so with n = 3 and
			// lengths 10 and 20 the first two entries start at bytes 16 and 26.
			off += bin.length[i];
		}
		// Locked because getBin runs on the loading thread while onPause and onResume walk live on
		// another.
		synchronized(live)
		{
			live.add(bin);
		}
		return bin;
	}

	private static int readInt(byte[] d, int p)
	{
		// Masking each byte with 0xff stops sign extension; bytes 00 00 01 02 give 258.
		return ((d[p]&0xff)<<24) | ((d[p+1]&0xff)<<16) | ((d[p+2]&0xff)<<8) | (d[p+3]&0xff);
	}

	/** Frees the textures of every live bin's images; the Image objects stay valid. */
	public static void onPause()
	{
		synchronized(live)
		{
			for(Bin bin : live)
				for(int i=0;i<bin.raws.length;i++)
				{
					if(bin.raws[i] != null) bin.raws[i].disposeTexture();
					if(bin.grays[i] != null) bin.grays[i].disposeTexture();
				}
		}
	}

	/** Rebuilds the textures freed by onPause from the bin data. */
	public static void onResume()
	{
		synchronized(live)
		{
			for(Bin bin : live)
				for(int i=0;i<bin.raws.length;i++)
				{
					if(bin.raws[i] != null) bin.raws[i].reload();
					if(bin.grays[i] != null) bin.grays[i].reload();
				}
		}
	}

	/** Image of entry id, made on first use (GL thread) and kept; also stored in imgImageTemp. */
	public Image loadRawTemp(int id)
	{
		// Cached per id, so repeated calls share one Image; an id outside 0..n-1 throws
		// ArrayIndexOutOfBoundsException.
		if(raws[id] == null)
			raws[id] = Image.createImage(data, offset[id], length[id], this, id);
		imgImageTemp = raws[id];
		return imgImageTemp;
	}

	/** Gray copy of entry id, made on first use and kept; also stored in imgImageTemp. */
	public Image loadGrayTemp(int id)
	{
		if(grays[id] == null)
			grays[id] = Image.createGrayImage(data, offset[id], length[id], this, id);
		imgImageTemp = grays[id];
		return imgImageTemp;
	}

	/** Stream over the bytes of entry id. */
	public DataInputStream open(int id)
	{
		// The stream ends at this entry's length, not at the end of the file.
		return new DataInputStream(new ByteArrayInputStream(data, offset[id], length[id]));
	}

	public byte[] getBinaryArray() {return data;}
	public int getBinaryArrayOffset(int id) {return offset[id];}
	public int getBinaryArrayLength(int id) {return length[id];}

	/** Releases the plain image of entry id (called from Image.dispose). */
	public void dispose(int id)
	{
		release(raws, id);
	}

	/** This bin makes no white images, so none is held for id. */
	public void disposePure(int id)
	{
	}

	public void disposeGray(int id)
	{
		release(grays, id);
	}

	/** This bin makes no recolored images, so none is held for id. */
	public void disposeColor(int id, int colorIndex)
	{
	}

	private void release(Image[] imgs, int id)
	{
		Image img = imgs[id];
		// The slot is emptied first, so a second release of the same id returns at the null check.
		imgs[id] = null;
		if(img == null) return;
		// Keeps imgImageTemp from pointing at a released image.
		if(img == imgImageTemp) imgImageTemp = null;
		img.disposeForBin();
	}

	/** Releases every image and the bin data; the bin is dropped afterwards. */
	public void dispose()
	{
		dispose(true);
	}

	/**
	 * Releases every image made from this bin; with freeData the file bytes are dropped too and
	 * the bin can no longer be used.
	 */
	public void dispose(boolean freeData)
	{
		// raws and grays have the same length, so one loop releases both; the tables stay
		// allocated, so entries can be loaded again when freeData is false.
		for(int i=0;i<raws.length;i++)
		{
			release(raws, i);
			release(grays, i);
		}
		if(freeData)
		{
			synchronized(live)
			{
				live.removeValue(this, true);
			}
			data = null;
		}
	}
}
