/*
 * Reads a nine-patch image stored as a two-byte big-endian chunk length, then the chunk bytes,
 * then an encoded bitmap, from an asset path or an open stream, and wraps it as a
 * NinePatchDrawable. The createImage overloads forward to createImageFromAsset and
 * createImageFromStream; the bitmap goes to the GameImage base and the chunk stays here until
 * getDrawable pairs them.
 */
package com.obrivel.game.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import java.io.IOException;
import java.io.InputStream;

public class GameNinePatchImage extends GameImage{

	public static GameImage createImage(Context c,String path)
			throws IOException {
		return createImageFromAsset(c,path);
	}

	public static GameImage createImage(InputStream in)
			throws IOException {
		return createImageFromStream(in);
	}

	private byte[] chunk;

	protected GameNinePatchImage(Bitmap image, byte[] chunk) {
		super(image);
		this.chunk = chunk;
	}

	/**
	 * 从程序内部的图片文件流建立GameImage实例
	 * 
	 * @param in
	 *            图片文件流
	 * @return 图片实例
	 * @throws IOException
	 */
	public static GameNinePatchImage createImageFromStream(InputStream in)
			throws IOException {

		byte[] buf = new byte[2];
		// 读取该图片被该工具所做的标记
		if (in != null) {
			try {
				in.read(buf, 0, 2);
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
		// 根据标记所表示的chunk大小读入chunk到 chunk[]里
		byte[] chunk = new byte[byteToShort(buf)];
		try {
			if (in.read(chunk, 0, chunk.length) < chunk.length)
				throw new IOException("nine-patch chunk is shorter than its header says");
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
		// Whatever is left, as the stream's available() reports it, is taken as the encoded
		// bitmap.
		byte[] imgbuf = new byte[in.available()];
		try {
			in.read(imgbuf, 0, imgbuf.length);
			if (in.available() != 0) {
				byte[] temp_buf = new byte[in.available()];
				in.read(temp_buf, 0, temp_buf.length);
				System.arraycopy(temp_buf, 0, imgbuf, imgbuf.length-temp_buf.length, temp_buf.length);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		BitmapFactory.Options options=new BitmapFactory.Options();
		options.inDensity=GameImageManager.getInstance().metric.densityDpi;
		Bitmap img = BitmapFactory.decodeByteArray(imgbuf, 0, imgbuf.length,options);
		in.close();
		return new GameNinePatchImage(img, chunk);
	}

	public static GameNinePatchImage createImageFromAsset(Context c,String path)
			throws IOException  {
		return createImageFromStream(c.getAssets().open(path));
	}

	/**
	 * Shifts the high byte left by 8 and adds the low byte masked to 0..255; a high byte of 0x80
	 * or more makes the result negative.
	 */
	private static short byteToShort(byte[] b) {
		return (short) ((b[0] << 8) + (b[1] & 0xFF));
	}

	private byte[] getChunk() {
		return chunk;
	}

	private NinePatch getNinePatch()  {
		return new NinePatch(getBitmap(), getChunk(), null);
	}

	@Override
	public Drawable getDrawable(Context context) {
		// Each call builds a new NinePatchDrawable over the same bitmap and chunk.
		return new NinePatchDrawable(getNinePatch());
	}
	
}
