// Stand-in for the Spine runtime (served versions need a newer libGDX and another API): reads skeleton data; this one yields a skeleton with no slots.
package com.esotericsoftware.spine;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class SkeletonJson {
	public SkeletonJson(TextureAtlas atlas) {
	}

	public SkeletonData readSkeletonData(FileHandle file) {
		// Ignores the file; Spine's reader parses it.
		return new SkeletonData();
	}
}
