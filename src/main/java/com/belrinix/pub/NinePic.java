/*
 * Draws an image stretched over any rectangle by cutting it into a 3×3 grid of equal cells. The
 * four corner cells are drawn once at the zoomed cell size, the edge cells repeat along the
 * borders, and the middle cell is scaled to fill what is left. setImage must run before setZoom,
 * because setZoom scales the cell size that setImage computes, and draw reads both. Every piece is
 * clipped so that, in a box smaller than two cells, opposite corners and edges meet at the box's
 * centre instead of overlapping.
 */
package com.belrinix.pub;

import com.badlogic.gdx.graphics.Color;

import st.Graphics;

public class NinePic {
	public Image img = null;
	
	private float zoomH = 1.0f;
	private float zoomV = 1.0f;
	
	/**
	 * Width and height of one grid cell in source pixels, as integer thirds of the image; a 100×60
	 * image gives 33×20, so source column 99 is never sampled.
	 */
	private int TileW   = 0;
	private int TileH   = 0;
	
	/**
	 * On-screen cell size after zoom; only setZoom sets it, so setZoom must be called again
	 * whenever setImage changes the cell size.
	 */
	private int TargetW = 0;
	private int TargetH = 0;

	/**
	 * Clip extents recomputed on every draw call; each corner is limited to the smaller of one
	 * cell and the distance from its edge to the box centre.
	 */
	private int minRightTopX;
	private int minLeftTopX;
	private int minLeftBottomX;
	private int minRightBottomX;
	private int minRightTopY;
	private int minLeftTopY;
	private int minLeftBottomY;
	private int minRightBottomY;
	private int centerY;
	private int centerX;
	private Color color = Color.WHITE;
	
    public void setImage(Image img) {
        this.img = img;
        TileW = img.Width / 3;
        TileH = img.Height / 3;
    }
    
    public void setZoom(float h, float v) {
    	zoomH = h;
    	zoomV = v;
    	
        // Rounded up so repeated cells leave no gap; a 33-pixel cell at zoom 1.5 gives ceil(49.5)
        // = 50.
        TargetW = (int)Math.ceil(TileW * zoomH);
        TargetH = (int)Math.ceil(TileH * zoomV);
    }

    public void draw(Graphics g, int x, int y, int w, int h) {
    	
    	boolean useBuffer = true;
    	g.save();
        // The shift halves the size as an integer, so ceil has nothing to round; x = 10, w = 101
        // gives centerX = 60.
        centerX = (int)Math.ceil((w >> 1) + x);
        centerY = (int)Math.ceil((h >> 1) + y);
        //左上
        minLeftTopX = Math.min(centerX - x, TargetW);
        minLeftTopY = Math.min(centerY - y, TargetH);
        // The clip keeps this corner inside the top-left quarter, so a box narrower than two cells
        // shows only the left part of the corner cell.
        g.setClip(x, y, minLeftTopX, minLeftTopY);
        g.drawPartImage(img, 0, 0, TileW, TileH, x, y, TargetW, TargetH, 20, 0);
        
        //右上
        minRightTopX = Math.min(x + w - centerX, TargetW);
        minRightTopY = Math.min(centerY - y, TargetH);
        g.setClip(x + w - minRightTopX, y, minRightTopX, minRightTopY);
        g.drawPartImage(img, (TileW << 1), 0, TileW, TileH, x + w - TargetW, y, TargetW, TargetH, 20, 0);
        	
        //上边部分
        if (w > (TargetW << 1)) {
        	if(useBuffer ) {
        		g.setBuffer(true);
        		g.batch.begin();
        	}
        	// The height is capped at centerY - y so the top strip stays in the upper half when
        	// the box is short.
        	g.setClip(TargetW+x, y, w-(TargetW<<1), Math.min(TargetH, centerY - y));
            for (int i = x + TargetW; i < x + w - TargetW; i += TargetW) {
            	g.drawPartImage(img, TileW, 0, TileW, TileH, i, y, TargetW, TargetH, 20, 0);
            }
            if(useBuffer) {
	            g.batch.end();
	            g.setBuffer(false);
	        }
        }
        
        //左边部分
        if (h > (TargetH << 1)) {
        	if(useBuffer ) {
        		 g.setBuffer(true);
        		 g.batch.begin();
        	}
        	
        	g.setClip(x, TargetH+y, Math.min(TargetW, centerX - x), h - (TargetH << 1));
            for (int i = y + TargetH; i < y + h - TargetH; i += TargetH) {
            	g.drawPartImage(img, 0, TileH, TileW, TileH, x, i, TargetW, TargetH, 20, 0);
            }
           
            if(useBuffer) {
	            g.batch.end();
	            g.setBuffer(false);
	        }
        }
        
        //左下
        minLeftBottomX = Math.min(centerX - x, TargetW);
        minLeftBottomY = Math.min(y + h - centerY, TargetH);
        g.setClip(x, y + h - minLeftBottomY, minLeftBottomX, minLeftBottomY);
        // The bottom and right pieces pass the far edge (x + w or y + h) as their position,
        // together with a different anchor value, while the clip alone confines them to their
        // region.
        g.drawPartImage(img, 0, (TileH << 1), TileW, TileH, x, y+h, TargetW, TargetH, 36, 0);
        
        //右下
        minRightBottomX = Math.min(x + w - centerX, TargetW);
        minRightBottomY = Math.min(y + h - centerY, TargetH);
        g.setClip(x + w - minRightBottomX, y + h - minRightBottomY, minRightBottomX, minRightBottomY);
        g.drawPartImage(img, (TileW << 1), (TileH << 1), TileW, TileH, x + w, y + h, TargetW, TargetH, 40, 0);
        
        //右边部分
        
        if (h > (TargetH << 1)) {
        	if(useBuffer ) {
        		 g.setBuffer(true);
        		 g.batch.begin();
        	}
            // Starting the clip at the larger of the inner edge and centerX keeps the right strip
            // in the right half and off the left strip.
            g.setClip(Math.max(x + w - TargetW, centerX), TargetH + y, Math.min(TargetW, x + w - centerX), h - (TargetH << 1));
            for (int i = y + TargetH; i < y + h - TargetH; i += TargetH) {
            	g.drawPartImage(img, (TileW << 1), TileH, TileW, TileH, x + w, i, TargetW, TargetH, 24, 0);
            } 
            if(useBuffer) {
	            g.batch.end();
	            g.setBuffer(false);
	        }
        }

        //下边部分
        if (w > (TargetW << 1)) {
        	if(useBuffer ) {
        		g.setBuffer(true);
        		g.batch.begin();
        	}
        	g.setClip(TargetW+x, Math.max(y + h - TargetH, centerY), w-(TargetW << 1), Math.min(TargetH, y + h - centerY));
            for (int i = x + TargetW; i < x + w - TargetW; i += TargetW) {
            	g.drawPartImage(img, TileW, (TileH << 1), TileW, TileH, i, y + h, TargetW, TargetH, 36, 0);
            }
            if(useBuffer) {
	            g.batch.end();
	            g.setBuffer(false);
	        }
        }

        //中间
        if (w > (TargetW << 1) && h > (TargetH << 1)) {
        	g.setClip(TargetW+x, TargetH + y, w - (TargetW << 1), h - (TargetH << 1));
        	g.drawPartImage(img, TileW,TileH, TileW, TileH, x + TargetW, y + TargetH, w - (TargetW << 1), h - (TargetH << 1), 20, 0);
        }
        // Undoes every clip set above, so callers get back their own graphics state.
        g.restore();
    }
    
    public void dispose() {
    	img = null;
	}

	/**
	 * The colour is stored and pushed to the current image only; setImage does not reapply it to a
	 * new image.
	 */
	public void setColor(Color c) {
		this.color = c;
		if(img!=null) {
			img.setColor(c);
		}
	}
}
