// Stand-in for Android's native GL binding (the GPU is a device, not here): EGLContext's class set-up creates one.
package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

public class GLImpl implements GL {
}
