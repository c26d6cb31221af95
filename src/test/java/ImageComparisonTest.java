/*
 * Tests the jobs of ImageComparison that need no window: the usage text on bad arguments, the
 * boxes found between two PNG files, and the messages printed when loading or parsing fails. png
 * draws each test image and writes it into the JUnit temporary folder, which is created fresh for
 * every test. run calls main with System.out swapped for an in-memory stream and returns whatever
 * main printed.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The jobs that need no window: usage, comparing two files, and the error messages.
 */
public class ImageComparisonTest
{
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/* writes a white 60x30 PNG with a black 3x3 square at each x, y pair */
	String png(String name, int... spots) throws Exception
	{
		BufferedImage img = new BufferedImage(60, 30, BufferedImage.TYPE_INT_RGB);
		Graphics g = img.getGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 60, 30);
		g.setColor(Color.BLACK);
		for (int i = 0; i < spots.length; i += 2)
			g.fillRect(spots[i], spots[i + 1], 3, 3);
		g.dispose();
		File file = new File(dir.getRoot(), name);
		ImageIO.write(img, "png", file);
		return file.getPath();
	}

	/* what main prints on standard output */
	static String run(String... args)
	{
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The swap is undone in the finally block, so a main that throws does not leave later
		// tests printing into this buffer.
		System.setOut(new PrintStream(printed, true));
		try
		{
			ImageComparison.main(args);
		}
		finally
		{
			System.setOut(out);
		}
		return printed.toString();
	}

	@Test
	public void wrongArgumentsPrintTheUsage()
	{
		// Three arguments instead of four are enough to get the usage text.
		assertTrue(run("a.png", "b.png", "1").contains("Usage:"));
		assertTrue(run("?", "b.png", "1", "10").contains("Usage:"));
	}

	@Test
	public void eachDifferenceGetsItsOwnBox() throws Exception
	{
		String spotted = png("spotted.png", 5, 5, 40, 20);
		String plain = png("plain.png");
		// A 3x3 square from 5 to 7 gives width and height 2, so a box spans from the first
		// differing pixel to the last rather than counting pixels.
		Rectangle[] expected = {new Rectangle(5, 5, 2, 2), new Rectangle(40, 20, 2, 2)};
		assertArrayEquals(expected, ComparisonDriver.compareRectangle(ImageDriver.load(plain, spotted), 0, 10));
		// Images with the same squares give no boxes at all, here with an offset of 1.
		assertEquals(0, ComparisonDriver.compareRectangle(ImageDriver.load(spotted, png("same.png", 5, 5, 40, 20)), 1, 10).length);
	}

	@Test
	public void loadAndNumberErrorsPrintTheirMessage() throws Exception
	{
		String plain = png("plain.png");
		String missing = new File(dir.getRoot(), "missing.png").getPath();
		try
		{
			ImageDriver.load(plain, missing);
			fail("a missing file loaded");
		}
		catch (RuntimeException e)
		{
			assertEquals("Error loading files.", e.getMessage());
		}
		// Through main, the same load failure is printed rather than thrown.
		assertEquals("Error loading files.", run(missing, plain, "1", "10").trim());
		// A fractional third argument prints the NumberFormatException message that
		// Integer.parseInt produces.
		assertEquals("For input string: \"1.5\"", run(plain, plain, "1.5", "10").trim());
	}
}
