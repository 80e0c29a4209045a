package st;
import com.badlogic.gdx.Input;
import com.belrinix.pub.GCanvas;
import com.belrinix.pub.Game;
import com.belrinix.pub.Key;
import com.belrinix.pub.Tools;
import weldavex.Weldavex;

//游戏主体，包括数据操作
public class GameMain implements Game,Input.TextInputListener {
	
	/**
	 * Each entry is a {row, col} pair. The draw methods label these cells 1..n in entry order.
	 */
	private int[][] Drage;
	private int cntPlay,cntTouch;
	public Weldavex weldavex;
	private boolean useVirKey,beDrage;
	private int alphaPlay;
	private int cntPen;

	/**
	 * Draws the board for the 10-px cell set in this order: background, frame, grid lines, cells,
	 * selection, then clue numbers. Each later layer covers the earlier ones.
	 */
	private void drawPlay_10(){
		Res.binCell10.loadRawTemp(4).setAlpha(alphaPlay);
		GCanvas.g.drawImage(Res.binCell10.imgImageTemp,weldavex.BaseX,weldavex.BaseY,20);
		
		// Only the background, faded by alphaPlay, is drawn until cntPlay reaches 30. Until then
		// no frame is drawn and no cell is registered as a button.
		if(cntPlay<30) return;

		//pain wall
		Res.binCell10.loadRawTemp(0);
		GCanvas.g.setBuffer(true);
		GCanvas.g.batch.begin();
		for(int i=0;i<5;i++){
			GCanvas.g.drawImage(Res.binCell10.imgImageTemp,weldavex.BaseX+2+weldavex.BaseW-Res.binCell10.imgImageTemp.getWidth()*i,weldavex.BaseY,40);
			GCanvas.g.drawImage(Res.binCell10.imgImageTemp,weldavex.BaseX,weldavex.BaseY+weldavex.BaseH+2-Res.binCell10.imgImageTemp.getWidth()*i,40,6);
		}
		GCanvas.g.batch.end();
		GCanvas.g.setBuffer(false);
		
		Res.binCell10.loadRawTemp(2);
		GCanvas.g.setBuffer(true);
		GCanvas.g.batch.begin();
		for(int i=0;i<=weldavex.getCol();i++)
			GCanvas.g.drawImage(Res.binCell10.imgImageTemp,weldavex.BaseX+2+weldavex.CELL_WH*i,weldavex.BaseY ,33);
		GCanvas.g.drawImage(Res.binCell10.imgImageTemp,weldavex.BaseX+1,weldavex.BaseY ,33);
		GCanvas.g.drawImage(Res.binCell10.imgImageTemp,weldavex.BaseX+1+weldavex.CELL_WH*weldavex.getCol(),weldavex.BaseY ,33);
		for(int i=0;i<=weldavex.getRow();i++)
			GCanvas.g.drawImage(Res.binCell10.imgImageTemp,weldavex.BaseX,weldavex.BaseY+3+weldavex.CELL_WH*i ,10,6);
		GCanvas.g.drawImage(Res.binCell10.imgImageTemp,weldavex.BaseX,weldavex.BaseY+2 ,10,6);
		GCanvas.g.drawImage(Res.binCell10.imgImageTemp,weldavex.BaseX,weldavex.BaseY+2+weldavex.CELL_WH*weldavex.getRow() ,10,6);

		GCanvas.g.batch.end();
		GCanvas.g.setBuffer(false);
		GCanvas.g.setBuffer(true);
		GCanvas.g.batch.begin();
		for(int i=0;i<weldavex.getRow();i++)
			for(int j=0;j<weldavex.getCol();j++){
				// Every cell is registered again as a button each frame, with id 256 + row*cols +
				// col. For example, row 2, col 3 on a 10-column board gives 279.
				Key.AddBtnAndRemoveOld(256+i*weldavex.getCol()+j, weldavex.BaseX+weldavex.CELL_WH*j , weldavex.BaseY+weldavex.CELL_WH*i,weldavex.CELL_WH,weldavex.CELL_WH);
				if(weldavex.dataCell[i][j].status==1){
					Res.binCell10.loadRawTemp(7);
					weldavex.dataCell[i][j].paint(Res.binCell10.imgImageTemp);
				}
			}
		GCanvas.g.batch.end();
		GCanvas.g.setBuffer(false);
		
		// Status-0 cells are drawn in a second batch after the status-1 cells, so their sprite
		// ends up on top.
		GCanvas.g.setBuffer(true);
		GCanvas.g.batch.begin();
		
		for(int i=0;i<weldavex.getRow();i++)
			for(int j=0;j<weldavex.getCol();j++){
				if(weldavex.dataCell[i][j].status==0){
					Res.binCell10.loadRawTemp(5);
					weldavex.dataCell[i][j].paint(Res.binCell10.imgImageTemp);
				}
			}
		
		GCanvas.g.batch.end();
		GCanvas.g.setBuffer(false);
		
		// The pen highlight shows only while cntPen is from 1 to 29.
		if(cntPen >0 && cntPen<30) drawSelectShadow(weldavex.Sel_Row,weldavex.Sel_Col);
		
		if(beDrage||useVirKey||cntTouch>0){
			// The shadow alpha scales with cntTouch: 6 gives 255 and 3 gives 127.
			drawSelectShadow(weldavex.Sel_Row,weldavex.Sel_Col,cntTouch*255/6);
			if(Drage!=null)
				for(int i=0;i<Drage.length;i++){
					Res.binCell10.loadRawTemp(3);
					Tools.drawNumber(Res.binCell10.imgImageTemp, i+1,10, weldavex.BaseX+2+weldavex.CELL_WH*Drage[i][1]+weldavex.CELL_WH/2,weldavex.BaseY+2+weldavex.CELL_WH*Drage[i][0] +weldavex.CELL_WH/2, 3,4, 2);			
				}			
		}
		
		//PAINT UP && LEFT
		int w = 10;
		Res.binCell10.loadRawTemp(3);
		GCanvas.g.setBuffer(true);
		GCanvas.g.batch.begin();
		// Row clues are drawn right to left from the last clue, starting 5 px left of the grid. A
		// null clue list is shown as a single 0.
		for(int i=0;i<weldavex.InfoRow.length;i++){
			int x = weldavex.BaseX-5;
			if(weldavex.InfoRow[i]!=null)	
				for(int j=weldavex.InfoRow[i].length-1;j>=0;j--){
					// Colour 1 marks the selected row only while dragging or using the virtual
					// keys. Any other row gets 3 if it has passed and 0 if not.
					Tools.drawNumber(Res.binCell10.imgImageTemp, weldavex.InfoRow[i][j],10, x, weldavex.BaseY+3+weldavex.CELL_WH*i+weldavex.CELL_WH/2,10,4, !beDrage&&!useVirKey||i!=weldavex.Sel_Row?(weldavex.passRow[i]?3:0):1);			
					// Moves left by the digit count times a tenth of the digit image width, plus
					// the gap w. For example, clue 12 with a 100-px image moves 2*10+10 = 30 px.
					x += -(((""+(int)weldavex.InfoRow[i][j]).length()*Res.binCell10.loadRawTemp(3).getWidth())/10)-w;
				}
			else
				Tools.drawNumber(Res.binCell10.imgImageTemp, 0,10, x, weldavex.BaseY+3+weldavex.CELL_WH*i+weldavex.CELL_WH/2, 10,4, !beDrage&&!useVirKey||i!=weldavex.Sel_Row?(weldavex.passRow[i]?3:0):1);			
		}
		for(int i=0;i<weldavex.InfoCol.length;i++){
			int y = weldavex.BaseY-5;
			if(weldavex.InfoCol[i]!=null)	
				for(int j=weldavex.InfoCol[i].length-1;j>=0;j--){
					Tools.drawNumber(Res.binCell10.imgImageTemp, weldavex.InfoCol[i][j],10, weldavex.BaseX+3+weldavex.CELL_WH*i+weldavex.CELL_WH/2,y,33,4, !beDrage&&!useVirKey||i!=weldavex.Sel_Col?(weldavex.passCol[i]?3:0):1);			
					// Column clues stack upward, so each step is one tenth of the image width plus
					// w, whatever the number of digits.
					y -= Res.binCell10.loadRawTemp(3).getWidth()/10+w;				
				}
			else
				Tools.drawNumber(Res.binCell10.imgImageTemp, 0,10,weldavex.BaseX+3+weldavex.CELL_WH*i+weldavex.CELL_WH/2,y,33,4, !beDrage&&!useVirKey||i!=weldavex.Sel_Col?(weldavex.passCol[i]?3:0):1);			
			}
		
		
		
		
		GCanvas.g.batch.end();
		GCanvas.g.setBuffer(false);		
		
	
	}
	
	/**
	 * Uses the same layout as drawPlay_10, but with the 15-px cell set, smaller offsets and gap w
	 * = 8.
	 */
	private void drawPlay_15(){
		Res.binCell15.loadRawTemp(4).setAlpha(alphaPlay);
		GCanvas.g.drawImage(Res.binCell15.imgImageTemp,weldavex.BaseX,weldavex.BaseY,20);
		
		if(cntPlay<30) return;

		//pain wall
		Res.binCell15.loadRawTemp(0);
		GCanvas.g.setBuffer(true);
		GCanvas.g.batch.begin();
		// Eight frame tiles are drawn per edge. The eighth is drawn at half width: its right half
		// on the top edge and its left half on the left edge.
		for(int i=0;i<8;i++){
			if(i<7){
			GCanvas.g.drawImage(Res.binCell15.imgImageTemp,weldavex.BaseX+1+weldavex.BaseW-Res.binCell15.imgImageTemp.getWidth()*i,weldavex.BaseY,40);
			GCanvas.g.drawImage(Res.binCell15.imgImageTemp,weldavex.BaseX,weldavex.BaseY+1+weldavex.BaseH-Res.binCell15.imgImageTemp.getWidth()*i,40,6);
			}else{
				GCanvas.g.drawPartImage(Res.binCell15.imgImageTemp,weldavex.BaseX+1+weldavex.BaseW-Res.binCell15.imgImageTemp.getWidth()*i,weldavex.BaseY,
						Res.binCell15.imgImageTemp.getWidth()/2,0,Res.binCell15.imgImageTemp.getWidth()/2,Res.binCell15.imgImageTemp.getHeight(),40);
				GCanvas.g.drawPartImage(Res.binCell15.imgImageTemp,weldavex.BaseX,weldavex.BaseY+1+weldavex.BaseH-Res.binCell15.imgImageTemp.getWidth()*i,
						0,0,Res.binCell15.imgImageTemp.getWidth()/2,Res.binCell15.imgImageTemp.getHeight(),40,6);	
			}			
		}
		GCanvas.g.batch.end();
		GCanvas.g.setBuffer(false);
		
		Res.binCell15.loadRawTemp(2);
		GCanvas.g.setBuffer(true);
		GCanvas.g.batch.begin();
		for(int i=0;i<=weldavex.getCol();i++)
			GCanvas.g.drawImage(Res.binCell15.imgImageTemp,weldavex.BaseX+1+weldavex.CELL_WH*i,weldavex.BaseY ,33);
		GCanvas.g.drawImage(Res.binCell15.imgImageTemp,weldavex.BaseX+0,weldavex.BaseY ,33);
		GCanvas.g.drawImage(Res.binCell15.imgImageTemp,weldavex.BaseX+0+weldavex.CELL_WH*weldavex.getCol(),weldavex.BaseY ,33);
		for(int i=0;i<=weldavex.getRow();i++)
			GCanvas.g.drawImage(Res.binCell15.imgImageTemp,weldavex.BaseX,weldavex.BaseY+1+weldavex.CELL_WH*i ,10,6);
		GCanvas.g.drawImage(Res.binCell15.imgImageTemp,weldavex.BaseX,weldavex.BaseY+0 ,10,6);
		GCanvas.g.drawImage(Res.binCell15.imgImageTemp,weldavex.BaseX,weldavex.BaseY+0+weldavex.CELL_WH*weldavex.getRow() ,10,6);

		GCanvas.g.batch.end();
		GCanvas.g.setBuffer(false);
		GCanvas.g.setBuffer(true);
		GCanvas.g.batch.begin();
		for(int i=0;i<weldavex.getRow();i++)
			for(int j=0;j<weldavex.getCol();j++){
				Key.AddBtnAndRemoveOld(256+i*weldavex.getCol()+j, weldavex.BaseX+weldavex.CELL_WH*j , weldavex.BaseY+weldavex.CELL_WH*i,weldavex.CELL_WH,weldavex.CELL_WH);
				if(weldavex.dataCell[i][j].status==1){
					Res.binCell15.loadRawTemp(7);
					weldavex.dataCell[i][j].paint(Res.binCell15.imgImageTemp);
				}
			}
		GCanvas.g.batch.end();
		GCanvas.g.setBuffer(false);
		
		GCanvas.g.setBuffer(true);
		GCanvas.g.batch.begin();
		
		for(int i=0;i<weldavex.getRow();i++)
			for(int j=0;j<weldavex.getCol();j++){
				if(weldavex.dataCell[i][j].status==0){
					Res.binCell15.loadRawTemp(5);
					weldavex.dataCell[i][j].paint(Res.binCell15.imgImageTemp);
				}
			}
		
		GCanvas.g.batch.end();
		GCanvas.g.setBuffer(false);
		
		if(cntPen >0 && cntPen<30) drawSelectShadow(weldavex.Sel_Row,weldavex.Sel_Col);
		
		if(beDrage||useVirKey||cntTouch>0){
			drawSelectShadow(weldavex.Sel_Row,weldavex.Sel_Col,cntTouch*255/6);
			if(Drage!=null)
				for(int i=0;i<Drage.length;i++){
					Res.binCell15.loadRawTemp(3);
					Tools.drawNumber(Res.binCell15.imgImageTemp, i+1,10, weldavex.BaseX+weldavex.CELL_WH*Drage[i][1]+weldavex.CELL_WH/2,weldavex.BaseY+2+weldavex.CELL_WH*Drage[i][0] +weldavex.CELL_WH/2, 3,4, 2);			
				}			
		}
		
		//PAINT UP && LEFT
		int w = 8;		
		Res.binCell15.loadRawTemp(3);
		GCanvas.g.setBuffer(true);
		GCanvas.g.batch.begin();
		for(int i=0;i<weldavex.InfoRow.length;i++){
			int x = weldavex.BaseX-4;
			if(weldavex.InfoRow[i]!=null)	
				for(int j=weldavex.InfoRow[i].length-1;j>=0;j--){
					Tools.drawNumber(Res.binCell15.imgImageTemp, weldavex.InfoRow[i][j],10, x, weldavex.BaseY+1+weldavex.CELL_WH*i+weldavex.CELL_WH/2,10,4, !beDrage&&!useVirKey||i!=weldavex.Sel_Row?(weldavex.passRow[i]?3:0):1);			
					x += -(((""+(int)weldavex.InfoRow[i][j]).length()*Res.binCell15.loadRawTemp(3).getWidth())/10)-w;
				}
			else
				Tools.drawNumber(Res.binCell15.imgImageTemp, 0,10, x, weldavex.BaseY+1+weldavex.CELL_WH*i+weldavex.CELL_WH/2, 10,4, !beDrage&&!useVirKey||i!=weldavex.Sel_Row?(weldavex.passRow[i]?3:0):1);			
		}
		for(int i=0;i<weldavex.InfoCol.length;i++){
			int y = weldavex.BaseY-4;
			if(weldavex.InfoCol[i]!=null)	
				for(int j=weldavex.InfoCol[i].length-1;j>=0;j--){
					Tools.drawNumber(Res.binCell15.imgImageTemp, weldavex.InfoCol[i][j],10, weldavex.BaseX+2+weldavex.CELL_WH*i+weldavex.CELL_WH/2,y,33,4, !beDrage&&!useVirKey||i!=weldavex.Sel_Col?(weldavex.passCol[i]?3:0):1);			
					y -= Res.binCell15.loadRawTemp(3).getWidth()/10+w;				
				}
			else
				Tools.drawNumber(Res.binCell15.imgImageTemp, 0,10,weldavex.BaseX+2+weldavex.CELL_WH*i+weldavex.CELL_WH/2,y,33,4, !beDrage&&!useVirKey||i!=weldavex.Sel_Col?(weldavex.passCol[i]?3:0):1);			
			}
		
		
		
		
		GCanvas.g.batch.end();
		GCanvas.g.setBuffer(false);
		
	
	}

	
}
