/*
 * Nine-patch that loads its texture from the internal img/ folder. draw brackets the Graphics
 * batch and turns y into y+800-h, so y=0 with h=100 draws at batch y=700.
 */
package com.belrinix.pub;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;

import st.Graphics;

public class MyNinePatch extends NinePatch{
	public MyNinePatch(String file,int left,int right,int top,int bottom)
	{
		super(new Texture(Gdx.files.internal("img/"+file)),left,right,top,bottom);
	}
	public MyNinePatch(Texture tex,int left,int right,int top,int bottom)
	{
		super(tex,left,right,top,bottom);
	}
	public void draw(Graphics g,int x,int y,int w,int h) {
		g.batchBegin();
		draw(g.batch,x,y+800-h,w,h);
		g.batchEnd();
	}
}
