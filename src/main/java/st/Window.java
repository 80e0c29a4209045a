package st;

public class Window {
	public static final int DO_TYPE_GAMEMAIN			=	0;
	public static final int DO_TYPE_SPECIAL			=	1;
	private static final int STEP = 3;
	private static IWindow iWindow;
	private static int id;
	private static int doType;
	private static boolean show;
	private static boolean in;
	private static int frame;
	private static int color;
	
	public static void init(IWindow iW){
		iWindow = iW;
	    show = false;
	    in = true;
	    frame = 0;
	}
	public static int getDoType(){
		return doType;
	}
	public static int getID(){
		return id;
	}
	public static boolean isShown(){
		return show;
	}
	public static void show(int id){
		show(id,0);
	}
	public static void show(int id,int doType){
		show(id,doType,0);
	}
	/**
	 * Restarts the fade from 0 even if one is already running.
	 */
	public static void show(int id,int doType,int color){
		Window.id=id;
		Window.doType=doType;
		Window.show = true;
		Window.in = true;
		Window.frame = 0;
		Window.color=color;
	}
	public static void paint(Graphics g){
		if (Window.show){
		    if (Window.in){
		      // Rising by 3 per paint, frame reaches 100 after 34 paints (102 clamped to 100). The
		      // fade out takes the same count.
		      Window.frame += STEP;
		      if (Window.frame >= 100){
		    	Window.frame = 100;
		        iWindow.toDo();
		        Window.in = false;
		      }
		    }
		    else{
		      Window.frame -= STEP;
		      if (frame <= 0){
		        frame = 0;
		        Window.show = false;
		      }
		    }
		    GameMain.fillAlphaRect(g, 0, 0, 480, 800, color,Window.frame);
		}
	}
}
