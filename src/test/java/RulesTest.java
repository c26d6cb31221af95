/*
 * Tests the rules the comparison rests on: ComparisonDriver.withinColor on a single channel,
 * withinPixel searching around a position, and Boundary's range checks. It ends with
 * compareRectangle on a one-row image.
 */
import static org.junit.Assert.*;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.Test;

/**
 * The rules the comparison rests on: color deviation, pixel offset and growing boxes.
 */
public class RulesTest
{
	@Test
	public void withinColorChecksOnlyTheDominantChannelInPercent()
	{
		// 0xC8 is 200 and 10 percent of that is 20, so red from 180 (0xB4) to 220 (0xDC) passes
		// and 179 or 221 fails. The other channels of the second color are ignored.
		assertTrue(ComparisonDriver.withinColor(0xC80000, 0xB4FFFF, 10));
		assertTrue(ComparisonDriver.withinColor(0xC80000, 0xDC0000, 10));
		assertFalse(ComparisonDriver.withinColor(0xC80000, 0xB30000, 10));
		assertFalse(ComparisonDriver.withinColor(0xC80000, 0xDD0000, 10));
		// Red is 0 in both colors, so the allowance is 0: any green or blue passes, but red 1
		// fails.
		assertTrue(ComparisonDriver.withinColor(0x000000, 0x00FFFF, 50));
		assertFalse(ComparisonDriver.withinColor(0x000000, 0x010000, 50));
	}

	@Test
	public void withinColorTiesFavourRedThenBlue()
	{
		// Red ties with blue and is compared ahead of it. When green ties with blue, blue is
		// compared.
		assertTrue(ComparisonDriver.withinColor(0x640064, 0x640000, 0));
		assertFalse(ComparisonDriver.withinColor(0x640064, 0x000064, 0));
		assertTrue(ComparisonDriver.withinColor(0x006464, 0x000064, 0));
		assertFalse(ComparisonDriver.withinColor(0x006464, 0x006400, 0));
	}

	@Test
	public void withinPixelFindsAMatchAnywhereWithinTheOffset()
	{
		BufferedImage img = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
		img.setRGB(7, 2, 0xFFFFFF);
		// The asserts read row then column: row 0, column 9 is two steps from the white pixel at
		// row 2, column 7 in each direction, so it matches. Row 5 is three rows away and fails. A
		// negative offset finds nothing, even on the pixel itself.
		assertTrue(ComparisonDriver.withinPixel(img, 0, 9, 0xFFFFFF, 2, 0));
		assertFalse(ComparisonDriver.withinPixel(img, 5, 7, 0xFFFFFF, 2, 0));
		assertFalse(ComparisonDriver.withinPixel(img, 2, 7, 0xFFFFFF, -1, 0));
	}

	@Test
	public void boundaryGrowsByAtMostOffsetPlusOne()
	{
		Boundary box = new Boundary(4, 10, 10, 2);
		// With offset 2, withIn accepts 7 to 13 around 10, three each way, and rejects 6 and 14.
		assertTrue(box.withIn(7, 13));
		assertTrue(box.withIn(13, 7));
		assertFalse(box.withIn(6, 10));
		assertFalse(box.withIn(10, 14));
		// upByOne accepts 13 but not 14 or 9, and downByOne accepts 7 but not 6 or 11.
		assertTrue(box.upByOne(2, 13));
		assertFalse(box.upByOne(2, 14));
		assertFalse(box.upByOne(2, 9));
		assertTrue(box.downByOne(0, 7));
		assertFalse(box.downByOne(0, 6));
		assertFalse(box.downByOne(0, 11));
		// in one row with offset 2, column 5 joins the box at column 2 and column 9 starts a new one
		BufferedImage[] imgs = {new BufferedImage(20, 1, BufferedImage.TYPE_INT_RGB), new BufferedImage(20, 1, BufferedImage.TYPE_INT_RGB)};
		imgs[0].setRGB(2, 0, 0xFFFFFF);
		imgs[0].setRGB(5, 0, 0xFFFFFF);
		imgs[0].setRGB(9, 0, 0xFFFFFF);
		// Column 5 is 3 from column 2, within offset plus one, so that box spans width 3. Column 9
		// is 4 from column 5, so it starts its own zero-width box.
		Rectangle[] expected = {new Rectangle(2, 0, 3, 0), new Rectangle(9, 0, 0, 0)};
		assertArrayEquals(expected, ComparisonDriver.compareRectangle(imgs, 2, 0));
	}
}
