/*
 * Holds one region of differing pixels as a box of four coordinates in the order top, left, right,
 * bottom, which only grows while new pixels land near it. The comparison code asks withIn whether
 * a pixel is near enough, uses upByOne and downByOne to decide which edges may move, then turns
 * the box into a Rectangle.
 */
import java.awt.Rectangle;

public class Boundary
{
	/* pixel order: top, left, right, bottom */
	int[] points;
	/**
	 * Extra slack in pixels, added to the one-pixel margin used by every proximity test.
	 */
	int offset;

	/**
	 * Starts as a single pixel, so top equals bottom and left equals right; numPoints below 4
	 * makes the later stores throw.
	 */
	public Boundary(int numPoints, int topPoint, int rightPoint, int offset)
	{
		this.offset = offset;

		points = new int[numPoints];

		points[0] = topPoint;

		points[1] = rightPoint;

		points[2] = rightPoint;

		points[3] = topPoint;
	}

	public void set(int index, int value)
	{
		points[index] = value;
	}

	/**
	 * With offset 1 and a box covering rows 5..5 and columns 10..10, a pixel at row 6, column 12
	 * is inside, because the accepted rows are 3..7 and the columns are 8..12.
	 */
	public boolean withIn(int top, int right)
	{
		return ((top <= (points[3] + 1 + offset)) && (top >= (points[0] - 1 - offset)) && (right <= (points[2] + 1 + offset)) && (right >= (points[1] - 1 - offset)));
	}

	/**
	 * True when value is at or past the stored edge by no more than offset + 1.
	 */
	public boolean upByOne(int point, int value)
	{
		return (((value - points[point]) <= offset + 1) && ((value - points[point]) >= 0));
	}

	public boolean downByOne(int point, int value)
	{
		return (((points[point] - value) <= offset + 1) && ((points[point] - value) >= 0));
	}

	/**
	 * Width and height are edge differences, so a one-pixel box yields a zero-size Rectangle.
	 */
	public Rectangle returnRectangle()
	{
		return new Rectangle(points[1],points[0],points[2] - points[1], points[3] - points[0]);
	}
}
