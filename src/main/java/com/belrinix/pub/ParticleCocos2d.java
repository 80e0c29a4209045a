/*
 * Keeps static registries: a 100-slot table of particle objects, and two parallel 20-slot arrays
 * that pair a long key with an Image. init must run before addImage or disposeImage, because it
 * creates the image arrays and marks every key slot as free with -1.
 */
package com.belrinix.pub;

import com.badlogic.gdx.Gdx;

public class ParticleCocos2d {
	public static long[] imgIDs;
	public static Image[] imgs;
	
	private static ParticleCocos2d[] ManagedParticleCocos2d;
	static {
		ManagedParticleCocos2d = new ParticleCocos2d[100];
	}
	
	private long id = -1;
	private String filename = "";
	private int managedID = -1;
	private int posX;
	private int posY = 0;
	private float duration = 0.0f;
	
	//add one particlecocos2d to ManagedParticleCocos2d
	//return the slot index when success otherwise -1.
	private static int add(ParticleCocos2d particle){
		int pos = -1;
		for (int i = 0; i < ManagedParticleCocos2d.length; i++) {
			if(ManagedParticleCocos2d[i] == null){
				pos = i;
				ManagedParticleCocos2d[i] = particle;
				break;
			}
		}
		return pos;
	}
	
	private static void remove(int index){
		if(index >= 0){
			ManagedParticleCocos2d[index] = null;
		}
	}
	
	public static void onResume(){
	}
	
	public static void init(){
		imgIDs = new long[20];
		imgs = new Image[20];
		for (int i = 0; i < imgIDs.length; i++) {
			// -1 is the free-slot marker that addImage searches for.
			imgIDs[i] = -1;
		}
	};
	
	public static void addImage(long pointer , Image img){
		for (int i = 0; i < imgIDs.length; i++) {
			if(imgIDs[i] == -1){
				imgIDs[i] = pointer;
				imgs[i] = img;
				return;
			}
		}
		 // When all 20 slots are taken, the image is not stored and only an error is logged.
		 Gdx.app.error("COCOS2DParticle", "COCOS2DX粒子缓冲已满");
	}
	
	public static void disposeImage(long pointer) {
		for (int i = 0; i < imgIDs.length; i++) {
			// The loop does not stop at the first match, so every slot holding this key is freed
			// and its image disposed.
			if(imgIDs[i] == pointer){
				imgIDs[i] = -1;
				if (imgs[i] != null) {	
					imgs[i].dispose();
					imgs[i] = null;
				}
			}
		}
	}
	
	public long getId() {
		return id;
	}
}
