/*
 * Sets up scene2d actors for image icons: each call resets an actor's actions, anchor, origin,
 * position, colour and scale, attaches a preset action for the chosen id, and adds the actor to
 * GCanvas.stage. One overload can build a fresh actor from the image's region instead of reusing
 * img.actor, and the egg overload animates an egg between the four GameMain.EggPos slots. Because
 * img.actor is shared, a new call replaces whatever animation was running on it.
 */
package st;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.belrinix.pub.DCActor;
import com.belrinix.pub.GCanvas;
import com.belrinix.pub.Image;

/**
 * Action ids for initActor. Any other value gets no action; the actor is only reset and placed.
 */
public class ActorManager {
	public final static byte Action_FlyToCenter = 0;
	public final static byte Action_Large = 1;
	public final static byte Action_SwitchEggLeft = 2;
	public final static byte Action_SwitchEggRight = 3;
	public final static byte Action_EggUp = 4;
	
	/**
	 * img显示的图标
	 * @param initType定义动作类型
	 * @param x,y主体坐标
	 * **/ 
	public static void initActor(Image img, byte initType, int x, int y, int alpha, int rf, boolean ifClim){
		// With ifClim a new actor is built from img.region, so img.actor is left alone. Otherwise
		// the shared img.actor is reset and reused.
		DCActor actorTemp = null;
		if (ifClim) {
			actorTemp = new DCActor(img.region);
		}else {
			actorTemp = img.actor;	
		}
		// Old actions are cleared first so new ones don't run alongside those of an earlier call.
		actorTemp.clearActions();
		// alpha goes to setAnchor, so it carries anchor bits, not transparency.
		actorTemp.setAnchor(alpha);
		// The origin sits at the image centre, so scaling and rotation happen about the middle.
		actorTemp.setOrigin(img.getWidth() / 2, img.getHeight() / 2);
		actorTemp.setX(x);
		actorTemp.setY(y);
		// rf is applied as a rotation in degrees.
		actorTemp.setRotation(rf);
		// Colour and scale are reset so a reused actor drops any fade or scale left by an earlier
		// action.
		actorTemp.setColor(1, 1, 1, 1);
		actorTemp.setScale(1, 1);
		switch(initType){
			case Action_Large:
				// Starts from scale 0, grows to 2 over 0.4 s, then eases to 1.5 in 0.2 s and stays
				// there.
				actorTemp.setScale(0, 0);
				// The forever part repeats a scaleTo that is already at 1.5, so the action stays
				// attached until the next reset.
				actorTemp.addAction(Actions.sequence(Actions.delay(0.01f, Actions.scaleTo(2, 2, 0.4f)), 
													 Actions.forever(Actions.parallel(Actions.scaleTo(1.5f, 1.5f, 0.2f)))));
				break;
			case Action_EggUp:
				// Net drop is -100 + 40 - 40 + 50 - 400 = -450 px over 1.4 s.
				actorTemp.addAction(Actions.sequence(Actions.parallel(Actions.moveBy(0, -100, 0.5f)), 
													 Actions.parallel(Actions.moveBy(0, 40, 0.2f)),
													 Actions.parallel(Actions.moveBy(0, -40, 0.2f)),
													 Actions.parallel(Actions.moveBy(0, 50, 0.2f)),
													 Actions.parallel(Actions.moveBy(0, -400, 0.3f))));
				break;
			case Action_FlyToCenter:
				// Moves to x = 240 keeping y. Repeating moveTo the same spot holds it there after
				// 0.5 s.
				actorTemp.addAction(Actions.forever(Actions.sequence(Actions.parallel(Actions.moveTo(240, y, 0.5f)))));
				break;
		}
		// scene2d's addActor takes an actor off its old parent first, so calling again never adds
		// it twice.
		GCanvas.stage.addActor(actorTemp);
	}
	//	蛋的滑动效果
	/**
	 * img显示的图标
	 * @param initType定义动作类型
	 * @param x,y主体坐标
	 * @param pos表示当前蛋所处的位置（pos位于0~3）
	 * **/
	public static void initActor(Image img, byte initType, int x, int y, int alpha, int pos){
		// Always the shared img.actor; this overload has no option to build a new one.
		DCActor actorTemp = img.actor;
		actorTemp.clearActions();
		actorTemp.setAnchor(alpha);
		actorTemp.setOrigin(img.getWidth() / 2, img.getHeight() / 2);
		// x, y only sets the start; the move targets below come from EggPos.
		actorTemp.setX(x);
		actorTemp.setY(y);
		actorTemp.setColor(1, 1, 1, 1);
		// Slot scales: 0 is full size, 2 is 0.6, 1 and 3 are 0.7. pos must be 0..3.
		if(pos == 0){
			actorTemp.setScale(1, 1);
		}else if(pos == 2){
			actorTemp.setScale(0.6f, 0.6f);
		}else{
			actorTemp.setScale(0.7f, 0.7f);
		}
		int toX;
		int toY;
		float toScale;
		switch(initType){
			case Action_SwitchEggLeft:
				// Moving left wraps slot 0 to 3. The 19 px y offset is dropped only when landing
				// in slot 0.
				toX = GameMain.EggPos[pos == 0 ? 3 : pos - 1][0];
				// From pos 2, the target is slot 1 at its EggPos y plus 19.
				toY = GameMain.EggPos[pos == 0 ? 3 : pos - 1][1] + (pos == 1 ? 0 : 19);
				// The target scale matches the landing slot: 1 for slot 0, 0.6 for slot 2, else
				// 0.7.
				if(pos == 1){
					toScale = 1f;
				}else if(pos == 3){
					toScale = 0.6f;
				}else{
					toScale = 0.7f;
				}
				// Lift 20 px for 0.2 s, travel to 20 px below the target while rescaling over 0.5
				// s, then after 0.3 s settle 5 px (slot 0) or 10 px above it.
				actorTemp.addAction(Actions.sequence(Actions.parallel(Actions.moveBy(0, -20, 0.2f)),
													 Actions.parallel(Actions.moveTo(toX, toY - 20, 0.5f),
								   							 		 	 Actions.scaleTo(toScale,toScale, 0.5f)),
						                             Actions.parallel(Actions.delay(0.3f, 
						                             		 		  Actions.moveTo(toX, toY + (pos == 1 ? 5 : 10), 0.2f)))));
				break;
			case Action_SwitchEggRight:
				// Mirror of the left case: slot 3 wraps to 0, and pos 3 lands in slot 0 with no
				// offset and scale 1.
				toX = GameMain.EggPos[pos == 3 ? 0 : pos + 1][0];
				toY = GameMain.EggPos[pos == 3 ? 0 : pos + 1][1] + (pos == 3 ? 0 : 19);
				if(pos == 3){
					toScale = 1f;
				}else if(pos == 1){
					toScale = 0.6f;
				}else{
					toScale = 0.7f;
				}
				// About 1.2 s in all (0.2 s lift, 0.5 s travel, 0.3 s wait and 0.2 s settle), the
				// same as the left move.
				actorTemp.addAction(Actions.sequence(Actions.parallel(Actions.moveBy(0, -20, 0.2f)),
													 Actions.parallel(Actions.moveTo(toX, toY - 20, 0.5f),
								   							 		 	 Actions.scaleTo(toScale,toScale, 0.5f)),
						                             Actions.parallel(Actions.delay(0.3f, 
						                             		 		  Actions.moveTo(toX, toY + (pos == 3 ? 5 : 10), 0.2f)))));
				break;
		}
		GCanvas.stage.addActor(actorTemp);
	}
	/**
	 * Rotation 0 and no clone, so img.actor itself is reused.
	 */
	public static void initActor(Image img, byte initType, int x, int y, int alpha) {
		initActor(img, initType, x, y, alpha, 0, false);
		
	}
	/**
	 * Actions are cleared as well because removing an actor from the stage doesn't stop them.
	 */
	private void disposeActor(Image img) {
		img.actor.clearActions();
		img.actor.remove();
	}

	private void disposeActor(Actor actor) {
		actor.clearActions();
		actor.remove();
	}
}
