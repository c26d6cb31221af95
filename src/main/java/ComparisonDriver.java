/*
 * Finds where a second image differs from the first and groups the differing pixels into boxes.
 * compareRectangle walks every pixel in the area both images share, uses withinPixel to test it
 * against a small neighbourhood in the second image, and withinPixel uses withinColor for each
 * colour test. Each differing pixel either grows the first nearby Boundary or starts a new one,
 * and all the boxes come back as Rectangles.
 */
import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.Vector;

public class ComparisonDriver
{
	public static Rectangle[] compareRectangle(BufferedImage[] imgs, int offset, int deviation)
	{
		Vector boundaries = new Vector();

		int height = Math.min(imgs[0].getHeight(), imgs[1].getHeight());
		
		int width = Math.min(imgs[0].getWidth(), imgs[1].getWidth());

		// Any exception here stops the scan, but the boxes found so far are still returned.
		try
		{
			for (int h = 0; h != height; h ++)
			{
				for (int w = 0; w != width; w ++)
				{
					int compare = imgs[0].getRGB(w,h);

					if (!withinPixel(imgs[1], h, w, compare, offset, deviation))
					{
						boolean match = false;
						// Only the first box that accepts the pixel grows, so overlapping boxes
						// are not merged.
						for (int b = 0; (match == false) && (b != boundaries.size()); b ++)
						{
							Boundary tempB = (Boundary)boundaries.get(b);

							if (tempB.withIn(h,w))
							{
								match = true;

								// Each edge moves only when the pixel lies outward of it by at
								// most offset + 1. With offset 1 and a box at row 5, column 10,
								// pixel (6,12) moves right to 12 and bottom to 6, giving
								// Rectangle(10,5,2,1).
								if (tempB.downByOne(0,h)) // top
									tempB.set(0,h);
								if (tempB.downByOne(1,w)) // left
									tempB.set(1,w);
								if (tempB.upByOne(2,w)) // right
									tempB.set(2,w);
								if (tempB.upByOne(3,h)) // bottom
									tempB.set(3,h);

								boundaries.set(b,tempB);
							}
						}

						if (match == false)
							boundaries.add(new Boundary(4,h,w,offset));
					}
				}
			}
		}
		catch (Exception e) {e.printStackTrace();}

		Rectangle[] returnBounds = new Rectangle[boundaries.size()];
		for (int boundsI = 0; boundsI != returnBounds.length; boundsI ++)
		{
			returnBounds[boundsI] = ((Boundary)boundaries.get(boundsI)).returnRectangle();
		}

		return returnBounds;
	}

	/**
	 * Tests the (2*offset+1) squared pixels around (w,h) and is true if any one passes
	 * withinColor. Offset 0 checks only the same position, and a negative offset checks nothing
	 * and returns false.
	 */
	public static boolean withinPixel(BufferedImage img, int h, int w, int rgb, int offset, int deviation)
	{
		boolean deviationOK = false;

		for (int pixOff = -1 * offset; pixOff <= offset; pixOff ++)
		{
			for (int pixOff2 = -1 * offset; pixOff2 <= offset; pixOff2 ++)
			{
				try
				{
					// Neighbours past the image edge make getRGB throw, and the empty catch skips
					// them.
					if (withinColor(rgb,img.getRGB(w + pixOff2,h + pixOff),deviation))
						deviationOK = true;
				}
				catch (Exception e) {}
			}
		}

		return deviationOK;
	}

	/* only the dominant channel of the original color is checked against the deviation */
	public static boolean withinColor(int compare, int compared, double deviation)
	{
		// Turns the percentage into a fraction, so 10 becomes 0.1.
		deviation /= 100;

		boolean valid = false;

		Color compareColor = new Color(compare);
		Color comparedColor = new Color(compared);

		double deviationLessOne = 1 - deviation;
		double deviationMoreOne = 1 + deviation;

		boolean redBoolean = ((comparedColor.getRed() >= (deviationLessOne * compareColor.getRed()))
				&& (comparedColor.getRed() <= (deviationMoreOne * compareColor.getRed())));
		boolean blueBoolean = ((comparedColor.getBlue() >= (deviationLessOne * compareColor.getBlue()))
				&& (comparedColor.getBlue() <= (deviationMoreOne * compareColor.getBlue())));
		boolean greenBoolean = ((comparedColor.getGreen() >= (deviationLessOne * compareColor.getGreen()))
				&& (comparedColor.getGreen() <= (deviationMoreOne * compareColor.getGreen())));

		// Ties go to red, then blue. For an original of (200,50,50) with deviation 10, the result
		// depends only on whether the compared red lies in 180..220. A dominant channel of 0
		// demands exactly 0.
		if ((compareColor.getRed() >= compareColor.getBlue()) && (compareColor.getRed() >= compareColor.getGreen()))
			valid = redBoolean;
		else if ((compareColor.getBlue() >= compareColor.getRed()) && (compareColor.getBlue() >= compareColor.getGreen()))
			valid = blueBoolean;
		else if ((compareColor.getGreen() >= compareColor.getBlue()) && (compareColor.getGreen() >= compareColor.getRed()))
			valid = greenBoolean;

		return valid;
	}
}
