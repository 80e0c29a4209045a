package st;

import com.badlogic.gdx.Input;
import com.belrinix.bin.Bin;
import com.belrinix.pub.GCanvas;
import com.belrinix.pub.Game;
import com.belrinix.pub.Image;
import com.belrinix.pub.Tools;
import com.belrinix.text.TextContainer;

import weldavex.Cabinet;
import weldavex.Weldavex;
import weldavex.Tutorial;

public class GameMain implements Game,Input.TextInputListener{

	public static int alphaTuto=180;
	public static int colorTuto=131148;
	private static int yMpaBase=800;
	private int NPCPos;
	private int NPCXOffset;
	private int arcH;
	private int arcW;
	private int arcX;
	private int arcY;
	private int cntTuto;
	private int handX;
	private int handY;
	private Particle pCircle;
	public Weldavex weldavex_2;
	boolean showNPC;
	private TextContainer tutoText;
	private int[][] NPCPosXY;

	private void drawTutoFront(){
		// Negative IDs, and IDs with no case, draw nothing.
		if(Tutorial.TuTo_ID>=0){
		switch(Tutorial.TuTo_ID){
		case 2:
		case 7:
		case 17:
			if(yMpaBase<=800){
				int x=180;
				int y=510;
				int w=120;
				int h=100;
				// alphaTuto*100/255 rescales 0..255 to 0..100 with integer division: 180*100/255 =
				// 70.
				fillRectOpp(x, y, w, h, 131148, alphaTuto*100/255);
				GSPlay.stage.act();
				GSPlay.stage.draw();
			}
			break;
		case 3:
		case 9:
		case 18:
			drawNPC();
			break;
		case 4:
			{
				drawLightArc0(GCanvas.g);
				drawNPC();
			}
			break;
		case 5:
			{
			drawLightArc1(GCanvas.g);
			drawNPC();
			if(showNPC){
				// cntTuto counts frames while the NPC is shown. For the first 119 frames the hand
				// tracks the loop counter, and the particle restarts at frame 2. After that the
				// hand slides 2 px per frame until it reaches its limit, and the cycle starts
				// again from 0.
				cntTuto++;
				if(cntTuto<120)
				{
					handX=GSPlay.getCntLoop()+240;
					handY=GSPlay.getCntLoop()+430;
					if(cntTuto==2)pCircle.reset();
				}else
				{
					handX+=2;
					if(handX>=460)cntTuto=0;
				}

				for(int i=0;i<5;i++)
				{
					Res.binCell5.loadRawTemp(3);
					Tools.drawNumber(Res.binCell5.imgImageTemp,i+1,10,weldavex_2.BaseX+i*weldavex_2.CELL_WH+weldavex_2.CELL_WH/2,weldavex_2.BaseY+2*weldavex_2.CELL_WH+weldavex_2.CELL_WH/2,3,4,2);
				}

				GCanvas.g.drawParticle(pCircle,240,430);
				//指
				Res.binTutorial.loadRawTemp(12);
				GCanvas.g.drawImage(Res.binTutorial.imgImageTemp,handX,handY,20);
			}

			}
			break;
		case 6:
			{
			drawLightArc2(GCanvas.g);
			drawNPC();
			if(showNPC){
				cntTuto++;
				if(cntTuto<120)
				{
					handX=GSPlay.getCntLoop()+340;
					handY=GSPlay.getCntLoop()+330;
					if(cntTuto==2)pCircle.reset();
				}else
				{
					handY+=2;
					if(handY>=600)cntTuto=0;
				}

				for(int i=0;i<5;i++)
				{
					Res.binCell5.loadRawTemp(3);
					Tools.drawNumber(Res.binCell5.imgImageTemp,i+1,10,weldavex_2.BaseX+2*weldavex_2.CELL_WH+weldavex_2.CELL_WH/2,weldavex_2.BaseY+i*weldavex_2.CELL_WH+weldavex_2.CELL_WH/2,3,4,2);
				}

				GCanvas.g.drawParticle(pCircle,340,330);
				//指
				Res.binTutorial.loadRawTemp(12);
				GCanvas.g.drawImage(Res.binTutorial.imgImageTemp,handX,handY,20);
			}


			}
			break;
		case 8:
			{
			drawLightArc21(GCanvas.g);
			drawNPC();
			if(showNPC){
				cntTuto++;
				if(cntTuto<120)
				{
					handX=GSPlay.getCntLoop()+240;
					handY=GSPlay.getCntLoop()+430;
					if(cntTuto==2)pCircle.reset();
				}else
				{
					handX+=2;
					if(handX>=460)cntTuto=0;
				}

				for(int i=0;i<5;i++)
				{
					Res.binCell5.loadRawTemp(3);
					Tools.drawNumber(Res.binCell5.imgImageTemp,i+1,10,weldavex_2.BaseX+i*weldavex_2.CELL_WH+weldavex_2.CELL_WH/2,weldavex_2.BaseY+3*weldavex_2.CELL_WH+weldavex_2.CELL_WH/2,3,4,2);
				}

				GCanvas.g.drawParticle(pCircle,240,480);
				//指
				Res.binTutorial.loadRawTemp(12);
				GCanvas.g.drawImage(Res.binTutorial.imgImageTemp,handX,handY+50,20);
			}

			}
			break;
		case 10:
			{
			//实线框
			drawLightArc22(GCanvas.g);
			drawNPC();
			if(showNPC){
				cntTuto++;
				if(cntTuto<120)
				{
					handX=GSPlay.getCntLoop()+290;
					handY=GSPlay.getCntLoop()+380;
					if(cntTuto==2)pCircle.reset();
				}else
				{
					handY+=2;
					if(handY>=500)cntTuto=0;
				}

				for(int i=0;i<3;i++)
				{
					Res.binCell5.loadRawTemp(3);
					Tools.drawNumber(Res.binCell5.imgImageTemp,i+1,10,
							weldavex_2.BaseX+1*weldavex_2.CELL_WH+weldavex_2.CELL_WH/2,weldavex_2.BaseY+(i+1)*weldavex_2.CELL_WH+weldavex_2.CELL_WH/2,3,4,2);
				}

				GCanvas.g.drawParticle(pCircle,290,380);
				//指
				Res.binTutorial.loadRawTemp(12);
				GCanvas.g.drawImage(Res.binTutorial.imgImageTemp,handX,handY,20);
			}

			}
			break;
		case 11:
			{
			//实线框
			drawLightArc23(GCanvas.g);
			if(showNPC){
				cntTuto++;
				if(cntTuto<120)
				{
					handX=GSPlay.getCntLoop()+340;
					handY=GSPlay.getCntLoop()+381;
					if(cntTuto==2)pCircle.reset();
				}else
				{

					handY+=2;
					if(handY>=500)cntTuto=0;
				}

				for(int i=0;i<3;i++)
				{
					Res.binCell5.loadRawTemp(3);
					Tools.drawNumber(Res.binCell5.imgImageTemp,i+1,10,
							weldavex_2.BaseX+2*weldavex_2.CELL_WH+weldavex_2.CELL_WH/2,weldavex_2.BaseY+(i+1)*weldavex_2.CELL_WH+weldavex_2.CELL_WH/2,3,4,2);
				}

				GCanvas.g.drawParticle(pCircle,340,381);
				//指
				Res.binTutorial.loadRawTemp(12);
				GCanvas.g.drawImage(Res.binTutorial.imgImageTemp,handX,handY,20);
			}

			}
			break;
		case 12:
			{
			//实线框
			drawLightArc24(GCanvas.g);
			if(showNPC){
				cntTuto++;
				if(cntTuto<120)
				{
					handX=GSPlay.getCntLoop()+391;
					handY=GSPlay.getCntLoop()+381;
					if(cntTuto==2)pCircle.reset();
				}else
				{

					handY+=2;
					if(handY>=500)cntTuto=0;
				}

				for(int i=0;i<3;i++)
				{
					Res.binCell5.loadRawTemp(3);
					Tools.drawNumber(Res.binCell5.imgImageTemp,i+1,10,
							weldavex_2.BaseX+3*weldavex_2.CELL_WH+weldavex_2.CELL_WH/2,weldavex_2.BaseY+(i+1)*weldavex_2.CELL_WH+weldavex_2.CELL_WH/2,3,4,2);
				}

				GCanvas.g.drawParticle(pCircle,391,381);
				//指
				Res.binTutorial.loadRawTemp(12);
				GCanvas.g.drawImage(Res.binTutorial.imgImageTemp,handX,handY,20);
			}

			}



			break;
		case 13:
		case 16:
			{
			int x = 100;
			int y = 680;
			int w = 280;
			int h = 120;


			fillRectOpp(x,y, w, h, 131148, alphaTuto*100/255);

			GSPlay.stage.act();
			GSPlay.stage.draw();
				}
			break;
		case 14:{
			int y = 160;

			// The highlight and NPC appear only after the cabinet door offset reaches 480.
			if(Cabinet.xDoorOffset>=480){
				fillRectOpp(0,y, 480, 120, colorTuto, alphaTuto*100/255);
				drawNPC();
			}


			}
				break;
		case 15:
			if(Cabinet.xDoorOffset>=480){
				fillRectOpp(234,145, 100, 140, colorTuto, alphaTuto*100/255);
				drawNPC();
			}
			break;
		case 19:
			{
			drawLightArc31(GCanvas.g);
			drawNPC();
			if(showNPC){
				cntTuto++;
				// When cell [0][1] is filled, the hand and particle move 100 px down and the hand
				// slides to 530.
				boolean fillFirstCell=(weldavex_2.dataCell[0][1].status==1);
				if(cntTuto<120)
				{
					handX=GSPlay.getCntLoop()+290;
					handY=(fillFirstCell?100:0)+(GSPlay.getCntLoop()+330);
					if(cntTuto==2)pCircle.reset();
				}else if(fillFirstCell)
				{
					handY+=2;
					if(handY>=530)cntTuto=0;
				}else if(cntTuto>=100)
				{
					cntTuto=0;
				}

				// One image load serves all four numbers below. Each number sits at a cell centre:
				// Base + index*CELL_WH + CELL_WH/2.
				Res.binCell5.loadRawTemp(3);
				Tools.drawNumber(Res.binCell5.imgImageTemp,1,10,
						weldavex_2.BaseX+1*weldavex_2.CELL_WH+weldavex_2.CELL_WH/2,weldavex_2.BaseY+0*weldavex_2.CELL_WH+weldavex_2.CELL_WH/2,3,4,2);
				for(int i=0;i<3;i++)
				{
					Tools.drawNumber(Res.binCell5.imgImageTemp,i+1,10,
							weldavex_2.BaseX+1*weldavex_2.CELL_WH+weldavex_2.CELL_WH/2,weldavex_2.BaseY+(i+2)*weldavex_2.CELL_WH+weldavex_2.CELL_WH/2,3,4,2);
				}

				GCanvas.g.drawParticle(pCircle,290,(fillFirstCell?100:0)+330);
				//指
				Res.binTutorial.loadRawTemp(12);
				GCanvas.g.drawImage(Res.binTutorial.imgImageTemp,handX,handY,20);
			}
			}
			break;
		case 20:
			{
			drawLightArc32(GCanvas.g);
			drawNPC();
			if(showNPC){
				cntTuto++;
				boolean fillFirstCell=true;
				int i;
				// The check passes only if cells [0..2][3] all have status 1. Any other cell
				// leaves the flag false.
				for(i=0;i<3;i++)
				{
					if(weldavex_2.dataCell[i][3].status!=1)fillFirstCell=false;
				}
				if(cntTuto<120)
				{
					handX=GSPlay.getCntLoop()+390;
					handY=(fillFirstCell?200:0)+(GSPlay.getCntLoop()+330);
					if(cntTuto==2)pCircle.reset();
				}else if(!fillFirstCell)
				{
					handY+=2;
					if(handY>=450)cntTuto=0;
				}else if(cntTuto>=100)
				{
					cntTuto=0;
				}

				Res.binCell5.loadRawTemp(3);
				Tools.drawNumber(Res.binCell5.imgImageTemp,1,10,
						weldavex_2.BaseX+3*weldavex_2.CELL_WH+weldavex_2.CELL_WH/2,weldavex_2.BaseY+4*weldavex_2.CELL_WH+weldavex_2.CELL_WH/2,3,4,2);
				for(i=0;i<3;i++)
				{
					Tools.drawNumber(Res.binCell5.imgImageTemp,i+1,10,
							weldavex_2.BaseX+3*weldavex_2.CELL_WH+weldavex_2.CELL_WH/2,weldavex_2.BaseY+i*weldavex_2.CELL_WH+weldavex_2.CELL_WH/2,3,4,2);
				}

				GCanvas.g.drawParticle(pCircle,390,(fillFirstCell?200:0)+330);
				//指
				Res.binTutorial.loadRawTemp(12);
				GCanvas.g.drawImage(Res.binTutorial.imgImageTemp,handX,handY,20);
			}
			}
			break;
		case 21:
			drawNPC();
			if(showNPC){
				GSPlay.stage.act();
				GSPlay.stage.draw();
			}
			break;
		case 23:
		case 26:
			if(Cabinet.xDoorOffset>=480){
				fillRectOpp(344,157, 100, 140, colorTuto, alphaTuto*100/255);
				drawNPC();
				GSPlay.stage.act();
				GSPlay.stage.draw();
			}
			break;
		case 24:
			{
			int x = 42;
			int y = 120;
			int w = 110;
			int h = 110;


			fillRectOpp(x,y, w, h, colorTuto, alphaTuto*100/255);
			drawNPC();

			if(showNPC){
				GSPlay.stage.act();
				GSPlay.stage.draw();
			}
				}
				break;
		case 25:
			{
			int x = 420;
			int y = 60;
			int w = 60;
			int h = 60;


			fillRectOpp(x,y, w, h, 131148, alphaTuto*100/255);
			drawNPC();
			GSPlay.stage.act();
			GSPlay.stage.draw();
				}
				break;
		case 27:
			GSPlay.stage.act();
			GSPlay.stage.draw();
			break;
		default:
			break;
		}
		}
	}
	private void drawNPC(){
		int i=NPCPos;
		int x=0;
		int y=0;
		int j=0;
		int bx=NPCPosXY[i][0];
		int by=NPCPosXY[i][1];

		// Positions 0 and 1 slide in from the left, from -120 to 0. Positions 2 and 3 slide in
		// from the right, from 120 to 0. Each moves 5 px per frame, so a slide takes 24 frames.
		// NPCPos outside 0..3 leaves x, y and j at 0.
		if(i<=1){
			if(showNPC){
				NPCXOffset+=5;
				if(NPCXOffset>=0)NPCXOffset=0;
			}else{
				NPCXOffset-=5;
				if(NPCXOffset<=-120)NPCXOffset=-120;
			}
		}else{
			if(!showNPC){
				NPCXOffset+=5;
				if(NPCXOffset>=120)NPCXOffset=120;
			}else{
				NPCXOffset-=5;
				if(NPCXOffset<=0)NPCXOffset=0;
			}
		}

		bx=NPCPosXY[i][0]+NPCXOffset;
		switch(i){
		case 0:x=bx+180;y=by+40;j=30;break;
		case 1:x=bx+200;y=by+50;j=30;break;
		case 2:x=bx-120;y=by+50;j=-30;break;
		case 3:x=bx-90;y=by+20;j=-30;break;
		default:break;
		}

		if(i<=1){
			Bin binTutorial=Res.binTutorial;
			// Blink. During the first 6 ticks of every 60 this cycles frames 5,6,7,5,6,7;
			// otherwise it shows frame 5.
			binTutorial.loadRawTemp(5+(((GSPlay.count%60)<6)?((GSPlay.count%60)%3):0));
			GCanvas.g.drawImageRotation(Res.binTutorial.imgImageTemp,bx,by, Res.binTutorial.imgImageTemp.getWidth(),Res.binTutorial.imgImageTemp.getHeight(),j);
			Res.binTutorial.loadRawTemp(9);
			GCanvas.g.drawImageRotation(Res.binTutorial.imgImageTemp,bx+90,by+150, Res.binTutorial.imgImageTemp.getWidth(),Res.binTutorial.imgImageTemp.getHeight(),j);
		}else{
			//右侧的NPC水平翻转绘制
			Bin binTutorial=Res.binTutorial;
			binTutorial.loadRawTemp(5+(((GSPlay.count%60)<6)?((GSPlay.count%60)%3):0));
			GCanvas.g.drawImageRotation(Res.binTutorial.imgImageTemp,bx,by, Res.binTutorial.imgImageTemp.getWidth(),Res.binTutorial.imgImageTemp.getHeight(),j,true,false);
			Res.binTutorial.loadRawTemp(9);
			GCanvas.g.drawImageRotation(Res.binTutorial.imgImageTemp,bx+30,by+155, Res.binTutorial.imgImageTemp.getWidth(),Res.binTutorial.imgImageTemp.getHeight(),j,true,false);
		}

		// The dialog is drawn only once the NPC has fully slid in to offset 0.
		if(NPCXOffset==0){
			//对话框
			boolean dowm=(i==1 ||i==3 );
			Res.binTutorial.loadRawTemp(10);
			GCanvas.g.drawImage(Res.binTutorial.imgImageTemp,240,y-10+((dowm)?320:0),33,0);
				if(dowm)y+=280; else y-=40;
				if(i>1)x-=130;
				GCanvas.g.setFont(GSPlay.font_Dialog);

			//最多6行
			int line=(GSPlay.language==0)?((tutoText.getLines()<6)?22:20):22;
				// Centres the text in a six-line box. For 4 lines at 22 px the shift is 22. More
				// than 6 lines gives a negative shift and moves the text up.
				y+=(6-tutoText.getLines())*line/2;
				for(j=0;j<tutoText.getLines();j++){
					GCanvas.g.drawString(tutoText.getString(j),x-38+((i<=1)?0:15)-30-((dowm)?20:0),y-130,20);
				y+=line;
			}
		}
	}


	//遮住指定区域以外的屏幕
	public void fillRectOpp(int x,int y,int w,int h,int color,int alpha){
	    // The four fills tile the 480x800 screen around the window (x,y,w,h) and leave the window
	    // uncovered. For x=180, y=510, w=120, h=100: top 0..510, bottom from 610 with height 190,
	    // left width 180, right from 300 with width 180. The window must lie inside the screen, or
	    // some widths and heights go negative.
	    GCanvas.g.setClip(0,0,480,800);    //画布
	    GCanvas.g.fillRect(0,0,480,y,color,alpha);
	    GCanvas.g.fillRect(0,y+h,480,800-y-h,color,alpha);
	    GCanvas.g.fillRect(0,y,x,h,color,alpha);
	    GCanvas.g.fillRect(x+w,y,480-x-w,h,color,alpha);

	    Image imgArc = Res.binTutorial.loadRawTemp(8);
	    // The highlight image takes the raw 0..255 alpha, not the 0..100 value passed to the
	    // fills.
	    imgArc.setAlpha(alphaTuto);
	    // Save and restore keep the window clip from affecting later drawing. The image is drawn
	    // one pixel larger than the window, then clipped back to it.
	    GCanvas.g.save();
		GCanvas.g.setClip(x,y,w,h);
		GCanvas.g.drawImage(imgArc, x, y, w+1, h+1, 20, 0);
	    GCanvas.g.restore();

	}

	private void drawLightArc0(Graphics g){
		arcX=160;arcY=250;arcW=300;arcH=308;

		//背景
		g.setClip(0,0,480,800);    //画布
		GCanvas.g.fillRect(0,0,480,arcY, colorTuto,  alphaTuto*100/255);//上
		GCanvas.g.fillRect(0,arcY,arcX,arcH, colorTuto,  alphaTuto*100/255);//中左
		GCanvas.g.fillRect(0,arcY+arcH,480,800-arcY-arcH, colorTuto,  alphaTuto*100/255);//下
		GCanvas.g.fillRect(arcX+50,arcY+50,480-(arcX+50),arcH-50);
	}

	private void drawLightArc1(Graphics g){
		arcX=160;arcY=406;arcW=51;arcH=51;
		//背景
		g.setClip(0,0,480,800);    //画布
		GCanvas.g.fillRect(0,0,480,arcY, colorTuto,  alphaTuto*100/255);//上
		GCanvas.g.fillRect(0,arcY,160,arcH, colorTuto,  alphaTuto*100/255);//中左
		GCanvas.g.fillRect(0,arcY+arcH,480,345, colorTuto,  alphaTuto*100/255);//下
		//光效
		Image imgArc = Res.binTutorial.loadRawTemp(8);
	    imgArc.setAlpha(alphaTuto);
	    g.save();
		g.setClip(arcX,arcY,arcW,arcH);
		g.drawImage(imgArc, arcX,arcY,arcW,arcH,20,0);
	    g.restore();
	}

}
