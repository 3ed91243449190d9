package com.jalrevio.connect4;

/**
 * One cell of the grid: x is the column, y the row, with row 0 at the bottom.
 */
public final class Position
{
	private int x;
	private int y;

	public Position(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	public final int getX()
	{
		return x;
	}

	public final int getY()
	{
		return y;
	}

	public final int getColumn()
	{
		return x;
	}

	public final int getRow()
	{
		return y;
	}
}
