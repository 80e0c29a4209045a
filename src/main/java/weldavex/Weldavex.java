/*
 * Holds one grid puzzle: a solution grid of filled and empty cells, row and column run-length
 * clues derived from it, and a grid of Cell objects that track the player's marks and screen
 * positions. Callers set the base position and load the solution with initFromString, which also
 * builds the clues. They then call init to create the cells, because init reads BaseX, BaseY,
 * InfoRow and InfoCol. Deal applies one tap to a cell, complete reports whether every filled
 * solution cell is revealed, and dispose drops both grids, after which complete returns false.
 */
package weldavex;

import java.lang.reflect.Array;

import st.Sound;

public class Weldavex
{
	/**
	 * STATUS_X marks a filled cell, STATUS_0 an empty or marked-empty one and STATUS_U an
	 * undecided one; rightData uses only the first two.
	 */
	public static final byte STATUS_0 = 0;
	public static final byte STATUS_X = 1;
	public static final byte STATUS_U = 2;

	/**
	 * Set true in init for each column, and in passRow for each row, whose clue is null because it
	 * holds no filled cell.
	 */
	public boolean[] passCol;

	public boolean[] passRow;

	private int row;
	private int col;
	public int CELL_WH = 17;
	/**
	 * For each row, the lengths of its runs of filled cells from left to right, or null for a row
	 * with none; InfoCol does the same for each column from top to bottom.
	 */
	public byte[][] InfoRow;
	public byte[][] InfoCol;
	public int BaseX;
	public int BaseY;
	public int BaseW;
	public int BaseH;
	public byte[][] rightData;
	public Cell[][] dataCell;
	public int Sel_Row;
	public int Sel_Col;
	private String name = "";
	
	public byte Sel_Status = STATUS_X;

	public void init(int row, int col)
	{
		dataCell = new Cell[row][col];
		int CELL_W_OFFSET = 3;
		int CELL_H_OFFSET = 3;
		// Grids of 20 and 15 rows get smaller offsets from the base; any other row count uses 3
		// for both offsets.
		if (row == 20)
			CELL_W_OFFSET = 2;
		else if (row == 10)
			CELL_W_OFFSET = 3;
		else if (row == 15)
			CELL_W_OFFSET = 2;
		else
			CELL_W_OFFSET = 3;

		if (row == 20)
			CELL_H_OFFSET = 2;
		else if (row == 10)
			CELL_H_OFFSET = 3;
		else if (row == 15)
			CELL_H_OFFSET = 1;
		else
			CELL_H_OFFSET = 3;
		for (int i = 0; i < row; i++)
			for (int j = 0; j < col; j++)
			{

				// Stores the centre of each cell: in a 10-row grid, column 2 sits at BaseX + 3 +
				// 34 + 8 = BaseX + 45.
				dataCell[i][j] = new Cell(BaseX + CELL_W_OFFSET + CELL_WH * j + CELL_WH / 2, BaseY + CELL_H_OFFSET + CELL_WH * i + CELL_WH / 2,
						STATUS_U);

			}

		passRow = new boolean[row];
		passCol = new boolean[col];
		// Rows and columns without filled cells are pre-marked empty and flagged as passed, so the
		// player never has to clear them.
		for (int i = 0; i < InfoRow.length; i++)
		{
			if (InfoRow[i] == null)
			{
				for (int j = 0; j < col; j++)
				{
					dataCell[i][j].status = Weldavex.STATUS_0;
				}
				passRow[i] = true;
			}

		}

		for (int i = 0; i < InfoCol.length; i++)
		{
			if (InfoCol[i] == null)
			{
				for (int j = 0; j < row; j++)
				{
					dataCell[j][i].status = Weldavex.STATUS_0;
				}
				passCol[i] = true;
			}

		}

	}

    /** 从字符串初始化
     * @param data
     */
    public void initFromString(String data){
	    if(data==null||data.trim().equals(""))
        {
            System.out.println("initFromString : data is null.");
            return ;
        }
	    
	    // Up to 225 characters the grid is square, so 100 characters give 10 by 10; anything
	    // longer is read as 20 rows of 15 columns.
	    if(data.length() <= 225)
	    	row = col = (int)Math.sqrt(data.length());
	    else
	    {
	    	row = 20;
	    	col = 15;
	    }

	    System.out.println("initFromString : row : "+row + " col : "+col +"data.length() == " + data.length());
	    
	    rightData = new byte[row][col];
        for( int index = 0;index < data.length(); index++)
        {
        	char c = data.charAt(index);

        	// Characters fill the grid row by row; with 10 columns, index 23 lands at row 2,
        	// column 3. Only 'X' counts as filled and every other character as empty.
        	rightData[index/col][index%col] = (c == 'X' ? Weldavex.STATUS_X : Weldavex.STATUS_0);
        }
        
        initInfo(rightData);
    }
    
    /** 释放格子数据和答案数据
     */
    public void dispose(){
      dataCell=null;
      rightData=null;
    }

    /**
     * 是否全部完成
     * @return
     */
    public boolean complete()
    {
    	boolean result = false;
    	if (dataCell == null || rightData == null)
    		return result;
    	for (int i = 0; i < row; i++)
    	{
    		for (int j = 0; j < col; j++)
    		{
    			// Only cells filled in the solution are checked, so solution-empty cells may be
    			// left undecided or marked.
    			if (rightData[i][j] == STATUS_X && dataCell[i][j].status != rightData[i][j])
    			{
    				return result;
    			}
    		}

    	}

    	return true;
    }
    
	/**获取关卡名字
	 * @return
	 */
	public String getName()
	{
		return name;
	}

	/**设置关卡名字
	 */
	public void setName(String name)
	{
		this.name = name;
	}
	
	
	public void initInfo(byte[][] rightdata)
	{
		// temp[i][k] collects the length of run k, and index is the number of runs seen minus one,
		// so it stays -1 for a row with no filled cell. For a row X X 0 X, the counts become 2 and
		// then 1, giving the clue {2, 1}.
		byte[][] temp = new byte[row][col];
		InfoRow = new byte[row][];


		//初始化行提示
		for (int i = 0; i < row; i++)  //row
		{
			int index = -1;
			for (int j = 0; j < col; j++)  //col
			{
				if (rightdata[i][j] == STATUS_X)
				{
					if (j == 0)
						index++;
					else if (rightdata[i][j - 1] == STATUS_0)
						index++;
					temp[i][index]++;
				}
				// The clue is copied out only at the last column, trimmed to the runs actually
				// found.
				if (j == col - 1)
				{
					if (index < 0)
						InfoRow[i] = null;
					else
					{
						InfoRow[i] = new byte[index + 1];
						for (int k = 0; k < InfoRow[i].length; k++)
							InfoRow[i][k] = temp[i][k];
					}
				}

			}
		}
		//初始化列提示

		
		temp = new byte[row][col];
		InfoCol = new byte[col][];
		// Runs the same scan down each column; the counts were reset just above so row totals do
		// not carry over.
		for (int i = 0; i < col; i++) // col
		{
			int index = -1;
			for (int j = 0; j < row; j++) // row
			{
				if (rightdata[j][i] == STATUS_X)
				{
					if (j == 0)
						index++;
					else if (rightdata[j - 1][i] == STATUS_0)
						index++;
					temp[i][index]++;
				}
				if (j == row - 1)
				{
					if (index < 0)
						InfoCol[i] = null;
					else
					{
						InfoCol[i] = new byte[index + 1];
						for (int m = 0; m <InfoCol[i].length; m++)
							InfoCol[i][m] = temp[i][m];
					}
				}

			}
		}
	}

	public void setBase(int x, int y, int w, int h)
	{
		this.BaseX = x;
		this.BaseY = y;
		this.BaseW = w;
		this.BaseH = h;
	}

	public void setSel(int selrow, int selcol)
	{
		this.Sel_Row = selrow;
		this.Sel_Col = selcol;
	}

	public int getRow()
	{
		return this.row;
	}
	public int getCol()
	{
		return this.col;
	}

	/**
	 * An X tap acts only on an undecided cell: a correct guess fills it, and a wrong one marks it
	 * empty and costs 5 gold through reduceGold. A 0 tap toggles between empty and undecided, so
	 * it can also clear the mark left by a wrong guess.
	 */
	public void Deal(int selrow, int selcol, byte status)
	{
		
		//已经完成 点击无效果
		if (dataCell[selrow][selcol].status == STATUS_X)
			return;

		//按格子 
		if (status == STATUS_X)
		{
			if (dataCell[selrow][selcol].status == STATUS_U)
			{
				if (rightData[selrow][selcol] == STATUS_X)
				{
					dataCell[selrow][selcol].setStatus(STATUS_X);
					Sound.playSound(Sound.SND_SOUND_FILL);
				}
				else
				{
					dataCell[selrow][selcol].setStatus(STATUS_0);
					dataCell[selrow][selcol].reduceGold(5);
					Sound.playSound(Sound.SND_SOUND_MISTAKE);
				}
			}
		}
		else if (status == STATUS_0)
		{

			//切换标记
			if (dataCell[selrow][selcol].status == STATUS_0)
				dataCell[selrow][selcol].status = STATUS_U;
			else
				dataCell[selrow][selcol].setStatus(STATUS_0);
		}
	}

	
}
