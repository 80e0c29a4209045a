// Stand-in for the phone's GPU and its GL thread (a device, not here). The GL answers what libGDX asks
// (names for glGen*, strings for glGetString, a maximum texture size) and draws nothing; the thread plays
// the device's GL thread by calling the backend's own renderer callbacks: surface created, surface
// changed to 480x800, then one frame per tick until stop(), also while the activity pauses or finishes.
package device;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

import android.opengl.GLSurfaceView;

public class GLDevice implements Runnable {
	public static final int WIDTH = 480, HEIGHT = 800;
	private final GLSurfaceView.Renderer renderer;
	private final GL11 gl;
	private final Thread thread = new Thread(this, "GLThread (stand-in)");
	private volatile boolean running = true;
	private int nextName = 1;
	/** Frames drawn so far. */
	public volatile long frames;
	/** What stopped the GL thread, if it died as it would on a phone. */
	public volatile Throwable error;

	public GLDevice(GLSurfaceView.Renderer renderer) {
		this.renderer = renderer;
		gl = (GL11)Proxy.newProxyInstance(GL11.class.getClassLoader(), new Class<?>[] {GL11.class},
			(proxy, m, args) -> answer(m, args));
		thread.setDaemon(true);
		thread.start();
	}

	public void run() {
		try {
			// Passes null for the EGLConfig, where GLSurfaceView hands the renderer the config it
			// chose.
			renderer.onSurfaceCreated(gl, null);
			renderer.onSurfaceChanged(gl, WIDTH, HEIGHT);
			while (running) {
				renderer.onDrawFrame(gl);
				frames++;
				Thread.sleep(1);
			}
		} catch (Throwable t) {
			error = t;
			t.printStackTrace();
		}
	}

	public void stop() throws InterruptedException {
		running = false;
		thread.join(5000);
	}

	private Object answer(Method m, Object[] args) {
		String name = m.getName();
		if (name.startsWith("glGen") && args.length == 3) {
			int[] ids = (int[])args[1];
			for (int i = 0; i < (Integer)args[0]; i++) ids[(Integer)args[2] + i] = nextName++;
		} else if (name.startsWith("glGen") && args.length == 2) {
			IntBuffer ids = (IntBuffer)args[1];
			for (int i = 0; i < (Integer)args[0]; i++) ids.put(ids.position() + i, nextName++);
		} else if (name.equals("glGetIntegerv") && (Integer)args[0] == GL10.GL_MAX_TEXTURE_SIZE) {
			if (args[1] instanceof int[]) ((int[])args[1])[(Integer)args[2]] = 2048;
			else ((IntBuffer)args[1]).put(((IntBuffer)args[1]).position(), 2048);
		} else if (name.equals("glGetString")) {
			return (Integer)args[0] == GL10.GL_VERSION ? "OpenGL ES-CM 1.1" : (Integer)args[0] == GL10.GL_EXTENSIONS ? "" : "stand-in";
		} else if (name.equals("toString")) {
			return "GL11 stand-in";
		} else if (name.equals("hashCode")) {
			return System.identityHashCode(this);
		} else if (name.equals("equals")) {
			return args[0] == gl;
		}
		// Any other GL call does nothing and returns false, 0, 0f or null, where a real driver
		// would carry it out and report its own state.
		Class<?> r = m.getReturnType();
		if (r == boolean.class) return Boolean.FALSE;
		if (r == int.class) return 0;
		return r == float.class ? (Object)0f : null;
	}
}
