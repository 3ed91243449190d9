/*
 * Describes a straight run of grid cells between two end positions, as produced by the board scan
 * in Connect4MIDlet. The direction comes from how the end coordinates compare, and the length and
 * the cell list follow from that direction. The constructor also stores the cell just beyond each
 * end, before and after, or null where that neighbor would leave the board; these come from the
 * board size current at construction. The AI reads the direction, length, first cell and both
 * neighbors to score the columns where a run could be extended.
 */
package com.jalrevio.connect4;

public final class WinningLine
{
	
	public static final int VERTICAL    = 0;
	public static final int HORIZONTAL  = 1;
	public static final int DIAGONAL1   = 2;
	public static final int DIAGONAL2   = 3;

	private Position start;
	private Position end;

	private Position before;
	private Position after;
	
	/**
	 * start must be the lower end of the run (smaller y, or smaller x for a horizontal run); then
	 * before lies past start and after lies past end. Example: a DIAGONAL1 line from (3,1) to
	 * (2,2) gives before (4,0) and after (1,3).
	 */
	public WinningLine(Position s, Position e)
	{
		start = s;
		end = e;
		
		switch(this.getDirection())
		{
		case VERTICAL:
			// For a run that reaches the top row, after has y equal to nbrOfRows, which is outside
			// the grid.
			before = null;
			if(end.getY() < Connect4MIDlet.getNbrOfRows())
				after = new Position(end.getX(), end.getY() + 1);
			else
				after = null;
			break;
		case HORIZONTAL:
			if(start.getX() > 0)
				before = new Position(start.getX() - 1, start.getY());
			else
				before = null;
			if(end.getX() < Connect4MIDlet.getNbrOfColumns() - 1)
				after = new Position(end.getX() + 1, end.getY());
			else
				after = null;
			break;
		case DIAGONAL1:
			if(start.getX() < Connect4MIDlet.getNbrOfColumns() - 1
				&& start.getY() > 0)
				before = new Position(start.getX() + 1, start.getY() - 1);
			else
				before = null;
			if(end.getX() > 0
				&& end.getY() < Connect4MIDlet.getNbrOfRows())
				after = new Position(end.getX() - 1, end.getY() + 1);
			else
				after = null;
			break;
		case DIAGONAL2:
			if(start.getX() > 0
					&& start.getY() > 0)
				before = new Position(start.getX() - 1, start.getY() - 1);
			else
				before = null;
			if(end.getX() < Connect4MIDlet.getNbrOfColumns() - 1
					&& end.getY() < Connect4MIDlet.getNbrOfRows())
				after = new Position(end.getX() + 1, end.getY() + 1);
			else
				after = null;
			break;
		}
	}
	
	/**
	 * Equal ends, or ends given in the other order, match no case and give -1.
	 */
	public final int getDirection()
	{
		if((start.getX() == end.getX())
			&& (start.getY() < end.getY()))
		{
			return VERTICAL;
		}
		else if((start.getX() < end.getX())
				&& (start.getY() == end.getY()))
		{
			return HORIZONTAL;
		}
		else if((start.getX() > end.getX())
				&& (start.getY() < end.getY()))
		{
			return DIAGONAL1;
		}
		else if((start.getX() < end.getX())
				&& (start.getY() < end.getY()))
		{
			return DIAGONAL2;
		}
		else
			return -1;
	}
	
	public final int getLength()
	{
		int length;
		
		switch(this.getDirection())
		{
		case VERTICAL:
			length = Math.abs(start.getY() - end.getY()) + 1;
			break;
		case HORIZONTAL:
		case DIAGONAL1:
		case DIAGONAL2:
			// Diagonal cells move one column per step, so the x difference gives the length: (3,1)
			// to (2,2) is 2.
			length = Math.abs(start.getX() - end.getX()) + 1;
			break;
		default:
			length = -1;
		}
		
		return length;
	}
	
	/**
	 * Cells are listed from start to end, so cells[0] is the start cell.
	 */
	public final Position[] getCells()
	{
		Position[] cells = new Position[this.getLength()];
		
		switch(this.getDirection())
		{
		case VERTICAL:
			for(int i = 0; i < this.getLength(); i++)
			{
				cells[i] = new Position(start.getX(), start.getY() + i);
			}
			break;
		case HORIZONTAL:
			for(int i = 0; i < this.getLength(); i++)
			{
				cells[i] = new Position(start.getX() + i, start.getY());
			}
			break;
		case DIAGONAL1:
			for(int i = 0; i < this.getLength(); i++)
			{
				cells[i] = new Position(start.getX() - i, start.getY() + i);
			}
			break;
		case DIAGONAL2:
			for(int i = 0; i < this.getLength(); i++)
			{
				cells[i] = new Position(start.getX() + i, start.getY() + i);
			}
			break;
		default:
			for(int i = 0; i < this.getLength(); i++)
			{
				cells[i] = new Position(0, 0);
			}
			break;
		}
		
		return cells;
	}
	
	public final String toString()
	{
		return "(" + start.getX() + ", " + start.getY() + ")" + "x"
		       + "(" + end.getX() + ", " + end.getY() + ")";
	}
	
	public final Position getBefore()
	{
		return before;
	}
	
	public final Position getAfter()
	{
		return after;
	}
}
