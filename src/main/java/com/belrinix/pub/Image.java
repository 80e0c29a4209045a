/*
 * Wraps one libGDX texture with a region, sprite, actor and drawable cut from it, built from
 * internal or external files, slices of a Bin byte array, or an atlas region. All factories except
 * the atlas one go through createImage(Pixmap), which pads the pixels to power-of-two sizes, so
 * Width/Height keep the visible size and realWidth/realHeight the texture size. Images made from
 * files are kept in a fixed static registry, so onPause can free their textures and onResume can
 * rebuild them through reload. Reload swaps in a fresh texture while keeping the existing region
 * and sprite. The type and source fields recorded by the setType methods decide how reload
 * rebuilds an image and how dispose releases it.
 */
package com.belrinix.pub;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.belrinix.bin.Bin;

import st.ColorGroup;

public class Image {
	public enum IMGType
	{
		File,Bin,Pure,Gray,Color,Atlas,External;
	}
	/**
	 * Fixed registry of 25 slots, where a null entry is free; once all are taken, add returns -1
	 * and the image is simply not tracked, and remove ignores that -1.
	 */
	private static Image[] ManagedImgs = new Image[25];
	private static int add(Image img)
	{
		for(int i=0;i<ManagedImgs.length;i++)
		{
			if(ManagedImgs[i] == null)
			{
				ManagedImgs[i] = img;
				return i;
			}
		}
		return -1;
	}
	
	private static void remove(int index)
	{
		if(index>=0)
			ManagedImgs[index] = null;
	}
	
	/**
	 * Pairs with onPause, which freed these textures; each registered image rebuilds its texture
	 * from its recorded source.
	 */
	public static void onResume()
	{
		for(int i=0;i<ManagedImgs.length;i++)
		{
			if(ManagedImgs[i] != null)
			{
				ManagedImgs[i].reload();
			}
		}
	}
	
	/**
	 * Frees the GPU texture of each registered image but leaves its registry entry, region and
	 * sprite in place so onResume can reload it.
	 */
	public static void onPause()
	{
		for(int i=0;i<ManagedImgs.length;i++)
		{
			if(ManagedImgs[i] != null)
			{
				ManagedImgs[i].disposeTexture();
			}
		}
	}
	
	
	public DCActor actor = null;
	public IMGType type = IMGType.File;
	public TextureRegion region = null;
	public Texture tex = null;
	/**
	 * GL handle of the texture at build time; reload does not update it.
	 */
	public int texID = -1;
	/**
	 * Slot in the static registry, or -1 when not registered; only createImage(String) and
	 * createExternalImage set it.
	 */
	public int managedID = -1;
	public int getWidth() {return Width;}
	public int getHeight() {return Height;}
	public Sprite sprite = null;
	public TextureRegionDrawable drawable = null;
	public float cr = 1, cg=1, cb=1, ca=1;
	private String filename = "";
	private Bin bin = null;
	private int binId = -1;
	/**
	 * Index into ColorGroup.Colors used only by Color images; -1 otherwise.
	 */
	private int colorIndex = -1;
	/**
	 * Width/Height are the visible size of the source, realWidth/realHeight the padded
	 * power-of-two texture size; both pairs are equal for atlas regions.
	 */
	public int Width,Height;
	public int realWidth,realHeight;
	
	private Image(Texture tex, int w,int h, int rw, int rh)
	{
		init(tex,w,h,rw,rh);
	}
	/**
	 * Wraps an atlas region without copying pixels; linear filtering is set on the whole atlas
	 * page texture the region belongs to.
	 */
	private Image(TextureRegion region)
	{
		type = IMGType.Atlas;
		this.region = region;
		tex = region.getTexture();
		Width = region.getRegionWidth(); Height = region.getRegionHeight();
		realWidth = Width; realHeight = Height;
		this.region.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		sprite = new Sprite(this.region);
		actor = new DCActor(this.region);
		drawable = new TextureRegionDrawable(this.region);
		texID = this.region.getTexture().getTextureObjectHandle();
	}
	private void init(Texture tex, int w,int h, int rw, int rh)
	{
		this.tex = tex;
		Width = w; Height = h; realWidth = rw; realHeight = rh;
		// The region covers only the top-left Width x Height of the padded texture, so the padding
		// never shows.
		region = new TextureRegion(tex,this.Width, this.Height);
		region.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		sprite = new Sprite(region);
		actor = new DCActor(region);
		drawable = new TextureRegionDrawable(region);
		texID = region.getTexture().getTextureObjectHandle();
	}
	/**
	 * Order matters: setRegion first sets fresh texture coordinates for the visible area, then
	 * both axes are flipped.
	 */
	public void resetSprite()
	{
		sprite.setRegion(region, 0, 0, Width, Height);
		sprite.setPosition(0,0);
		sprite.setOrigin(0,0);
		sprite.setSize(Width, Height);
		sprite.setScale(1, 1);
		sprite.setRotation(0);
		sprite.flip(true, true);
	}
	/**
	 * Makes a new actor over a pixel rectangle of tex, separate from the image's own actor; reload
	 * does not retarget it.
	 */
	public DCActor createActor(int x,int y, int w, int h){
		return new DCActor(new TextureRegion(tex, x,y,w,h));
	}
	public TextureRegionDrawable createDrawable(int x,int y, int w, int h){
		return new TextureRegionDrawable(new TextureRegion(tex, x,y,w,h));
	}
	public void setTypeFile(String filename){type= IMGType.File; this.filename = filename;}
	public void setTypeBin(Bin bin, int id){type= IMGType.Bin; this.bin = bin; binId = id;}
	/**
	 * Builds a temporary image from the same source, takes its texture, then strips the temporary.
	 * The texture must be copied before disposeButTexture(), which nulls tex and also frees the
	 * temporary's registry slot.
	 */
	public void reload()
	{
		Image img = null;
		switch(type)
		{
		case File:
			img = Image.createImage(filename);
			break;
		case External:
			img = createExternalImage(filename);
			break;
		case Bin:
			img = createImage(bin.getBinaryArray(), bin.getBinaryArrayOffset(binId), bin.getBinaryArrayLength(binId),bin, binId);
			break;
		case Pure:
			img = createPureImage(bin.getBinaryArray(), bin.getBinaryArrayOffset(binId), bin.getBinaryArrayLength(binId),bin, binId);
			break;
		case Gray:
			img = createGrayImage(bin.getBinaryArray(), bin.getBinaryArrayOffset(binId), bin.getBinaryArrayLength(binId),bin, binId);
			break;
		case Color:
			img = createColorImage(bin.getBinaryArray(), bin.getBinaryArrayOffset(binId), bin.getBinaryArrayLength(binId),bin, binId,colorIndex);
			break;
		default:
			break;
		}	
		tex = img.tex;
		img.disposeButTexture();
		// Only region and sprite are given the new texture here.
		region.setTexture(tex);
		sprite.setTexture(tex);
	}
	
	/**
	 * File and External images free their own texture and strip themselves; every other type hands
	 * the release to the Bin under binId.
	 */
	public void dispose()
	{
		switch(type)
		{
		case File:
		case External:
			disposeForBin();
			break;
		case Bin:
			bin.dispose(binId);
			break;
		case Pure:
			bin.disposePure(binId);
			break;
		case Gray:
			bin.disposeGray(binId);
			break;
		case Color:
			bin.disposeColor(binId,colorIndex);
			break;
		case Atlas:
			bin.dispose(binId);
			break;
		}
	}
	/**
	 * Exceptions from dispose are swallowed and tex is not nulled, so the reference stays until
	 * reload overwrites it.
	 */
	public void disposeTexture()
	{
		switch(type)
		{
		case Atlas:
			bin.dispose(binId);
			break;
		case File:
		case External:
		case Bin:
		case Pure:
		case Gray:
		case Color:
			if(tex != null)
			{
				try{
					tex.dispose();
				}catch(Exception ex){}
			}
			break;
		}
	}
	
	public void disposeForBin()
	{
		if(type != IMGType.Atlas)
		{
			try{
				tex.dispose();
			}catch(Exception ex){
				
			}
		}
		disposeButTexture();
	}
	
	/**
	 * Drops all views and the registry slot but leaves the texture object alive for whoever took
	 * it.
	 */
	public void disposeButTexture()
	{
		region = null;
		sprite = null;
		actor = null;
		drawable = null;
		remove(managedID);
		managedID = -1;
		tex = null;
	}
	public void setAlpha(int alpha)
	{
		// Values above 255 clamp to 1.0, and 128 gives about 0.502; unlike the setColor overloads,
		// this applies the colour to actor and sprite at once.
		ca =  (alpha>255?255:alpha)/255.0f;
		actor.setColor(cr,cg,cb,ca);
		sprite.setColor(cr,cg,cb,ca);
	}
	public void resetAlpha()
	{
		ca =  1.0f;
	}
	/**
	 * Only stores the components; actor and sprite keep their colour until setAlpha applies it.
	 */
	public void setColor(int r,int g, int b, int a)
	{
		cr = r/255.0f;
		cg = g/255.0f;
		cb = b/255.0f;
		ca = a/255.0f;
	}
	
	public void setColor(int ARGB)
	{
		// A zero alpha byte counts as opaque, so 0x00FF8000 becomes 0xFFFF8000 and yields r=255,
		// g=128, b=0, a=255; a fully transparent colour cannot be given this way.
		if(ARGB>>24 == 0)
			ARGB = ARGB|0xff000000;
		setColor((ARGB>>16)&0xff,(ARGB>>8)&0xff, ARGB&0xff,(ARGB>>24)&0xff);
	}
	public void setColor(Color c){
		cr = c.r;
		cb = c.b;
		cg = c.g;
		ca = c.a;
	}
	public void resetColor()
	{
		cr = 1;
		cg = 1;
		cb = 1;
		ca = 1;
	}
	/**
	 * getPixel returns RGBA8888 ints, so the low byte is alpha. Each pixel with non-zero alpha
	 * turns white and keeps that alpha, so 0x12345680 becomes 0xffffff80. Alpha-0 pixels stay as
	 * the transparent white fill.
	 */
	public static Image getWhiteImage(byte[] data, int offset, int length)
	{
		Pixmap pixmap = new Pixmap(data,offset,length);
		int w = pixmap.getWidth();
		int h = pixmap.getHeight();
		Pixmap newmap = new Pixmap(pixmap.getWidth(),pixmap.getHeight(),Pixmap.Format.RGBA8888);
		newmap.setColor(1.0f,1.0f,1.0f,0.0f);
		newmap.fill();
		for(int i=0;i<w;i++)
			for(int j=0;j<h;j++)
			{
				int color = pixmap.getPixel(i, j); 
				if ((color & 0xFF) > 0){
					color = color | 0xffffff00;
					newmap.drawPixel(i, j,color);
				}
			}
		pixmap.dispose();
		return Image.createImage(newmap);
	}
	/**
	 * Replaces R, G and B of each visible pixel by their integer mean and keeps alpha: 0x30609080
	 * gives (48+96+144)/3=96, so 0x60606080.
	 */
	public static Image getGrayImage(byte[] data, int offset, int length)
	{
		Pixmap pixmap = new Pixmap(data,offset,length);
		int w = pixmap.getWidth();
		int h = pixmap.getHeight();
		Pixmap newmap = new Pixmap(pixmap.getWidth(),pixmap.getHeight(),Pixmap.Format.RGBA8888);
		newmap.setColor(1.0f,1.0f,1.0f,0.0f);
		newmap.fill();
		for(int i=0;i<w;i++)
			for(int j=0;j<h;j++)
			{
				int color = pixmap.getPixel(i, j); 
				if ((color & 0xFF) > 0){
					int a = (((color >>8)&0xff) + ((color>>16)&0xff) + ((color>>24)&0xff))/3;
					color = (a<<24)+(a<<16)+(a<<8)+(color&0xff);
					newmap.drawPixel(i, j,color);
				}
			}
		pixmap.dispose();
		return Image.createImage(newmap);
	}
	/**
	 * Each visible pixel is mapped through the palette entry at colorIndex; transparent pixels
	 * stay clear.
	 */
	public static Image getColorImage(byte[] data, int offset, int length,int colorIndex)
	{
		Pixmap pixmap = new Pixmap(data,offset,length);
		int w = pixmap.getWidth();
		int h = pixmap.getHeight();
		Pixmap newmap = new Pixmap(w,h,Pixmap.Format.RGBA8888);
		newmap.setColor(1.0f,1.0f,1.0f,0.0f);
		newmap.fill();
		for(int i=0;i<w;i++)
			for(int j=0;j<h;j++)
			{
				int color = pixmap.getPixel(i, j); 
				if ((color & 0xFF) > 0){
					color = ColorGroup.Colors[colorIndex].getColor(color);
					newmap.drawPixel(i, j,color);
				}
			}
		pixmap.dispose();
		return Image.createImage(newmap);
	}
	
	public static Image createImage(String filename)
	{
		// Registering the image lets it survive pause and resume.
		Image img = Image.createImage(new Pixmap(Gdx.files.internal(filename)));
		img.setTypeFile(filename);
		img.managedID = add(img);
		
		return img;
	}
	/**
	 * Bin-based images are not registered, so onPause and onResume skip them.
	 */
	public static Image createImage(byte[] data, int offset, int length, Bin bin, int binid)
	{
		Image img = Image.createImage(new Pixmap(data,offset,length));
		img.setTypeBin(bin, binid);
		return img;
	}
	public static Image createPureImage(byte[] data, int offset, int length, Bin bin, int binid)
	{
		Image img = getWhiteImage(data,offset,length);
		img.setTypeBin(bin, binid);
		img.type = IMGType.Pure;
		return img;
	}
	public static Image createGrayImage(byte[] data, int offset, int length, Bin bin, int binid)
	{
		Image img = getGrayImage(data,offset,length);
		img.setTypeBin(bin, binid);
		img.type = IMGType.Gray;
		return img;
	}
	/**
	 * Returns null for a colorIndex outside 0..9 without reading data.
	 */
	public static Image createColorImage(byte[] data, int offset, int length, Bin bin, int binid,int colorIndex)
	{
		Image img =null;
		if(colorIndex>= 0 && colorIndex<10)
		{
			img = getColorImage(data,offset,length,colorIndex);
			img.setTypeBin(bin, binid);
			img.colorIndex = colorIndex;
			img.type = IMGType.Color;
		}
		return img;
	}
	public static Image createExternalImage(String filename)
	{
		Image img =createImage(new Pixmap(Gdx.files.external(filename)));
		img.setTypeFile(filename);
		img.type = IMGType.External;
		img.managedID = add(img);
		return img;
	}
	/**
	 * Takes ownership of pixmap, which is disposed either after being copied into the padded
	 * bitmap or as the bitmap itself once uploaded. For example, 100x100 is not a power of two, so
	 * it is copied into a 128x128 pixmap and the image keeps Width=100, realWidth=128.
	 */
	public static Image createImage(Pixmap pixmap)
	{
		int width = pixmap.getWidth();
		int height = pixmap.getHeight();
		boolean bPow2 = isPowerOfTwo( width ) && isPowerOfTwo( height );
		int realWidth = width;
		int realHeight = height;
		Pixmap bitmap = pixmap;
		// pad to power-of-two dimensions for the texture
		if( !( bPow2 ) ){
			realWidth = nextPowerOfTwo(width);
			realHeight = nextPowerOfTwo(height);
			bitmap = new Pixmap(realWidth,realHeight,Pixmap.Format.RGBA8888);
			bitmap.drawPixmap(pixmap,0,0);
			pixmap.dispose();
		}
		
		
		Texture tex = new Texture(bitmap);
		
		tex.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		bitmap.dispose();
		return new Image(tex,width,height,realWidth,realHeight);
	}
	public static Image createImage(TextureAtlas atlas, Bin bin, int binid)
	{
		
		// Regions are looked up by binid written with at least two digits: 7 gives "07", 12 gives
		// "12".
		TextureRegion r = atlas.findRegion(binid<10?"0"+binid:binid+"");
		Gdx.app.log("region", (r!=null)+"");
		Image img = new Image(r);
		img.setTypeBin(bin, binid);
		img.type = IMGType.Atlas;
		return img;
	}
	/**
	 * Takes the floor of log2 via doubles, then doubles once if that falls short: 100 gives 6, and
	 * 64 < 100, so the result is 128.
	 */
	private static int nextPowerOfTwo(int size)
	{
		int small;
		small = (int)(Math.log(size)/Math.log(2));
		return ( ( 1 << small ) >= size ) ? ( 1 << small ) : 1 << ( small + 1 ); 
	}
	
	/**
	 * True when w has at most one bit set, e.g. 64: 63&64 is 0; 0 also passes.
	 */
	public static boolean isPowerOfTwo( int w )
	{ 
		return ( ( w - 1 ) & w ) == 0; 
	}
}
