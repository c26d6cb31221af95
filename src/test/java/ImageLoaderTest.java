/*
 * Tests ImageLoader's two windows, so a display is needed. The first test opens a red original and
 * a green comparison with one box and reads the screen to check the titles and the side-by-side
 * placement. It then paints each panel to see where the magenta box is drawn and how a click on a
 * panel changes that. The second test starts this class's main in a child JVM once for each window
 * and expects the child to end with status 0 after that window gets a closing event. The tests
 * read ImageLoader's back, orig and comp fields directly.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * The window jobs; they need a display (xvfb-run -a mvn package on a machine with none).
 */
public class ImageLoaderTest
{
	/**
	 * The box corner at 5, 5 lies inside the 40x30 images, so boxShown can sample it.
	 */
	static final Rectangle BOX = new Rectangle(5, 5, 10, 10);

	static BufferedImage filled(Color color)
	{
		BufferedImage img = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
		Graphics g = img.getGraphics();
		g.setColor(color);
		g.fillRect(0, 0, 40, 30);
		g.dispose();
		return img;
	}

	static ImageLoader open()
	{
		return new ImageLoader(new BufferedImage[] {filled(Color.RED), filled(Color.GREEN)}, new Rectangle[] {BOX});
	}

	/* paints the panel into an image and looks for magenta at the box's corner */
	static boolean boxShown(Image panel)
	{
		BufferedImage shot = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics g = shot.getGraphics();
		panel.print(g);
		g.dispose();
		// Only the box's top-left pixel is checked, which is enough to tell whether the outline
		// was painted.
		return shot.getRGB(BOX.x, BOX.y) == Color.MAGENTA.getRGB();
	}

	static void click(ImageLoader loader, Image panel)
	{
		// mouseClicked is called directly with the panel as the event source, so no real click or
		// event queue is involved.
		loader.mouseClicked(new MouseEvent(panel, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
	}

	@Test
	public void windowsShowTheBoxesAndAClickTogglesThem() throws Exception
	{
		ImageLoader loader = open();
		try
		{
			Robot screen = new Robot();
			// Waiting for idle lets the windows appear before the screen pixels are read.
			screen.waitForIdle();
			assertEquals("Original Image", loader.back[0].getTitle());
			assertEquals("Comparison Image", loader.back[1].getTitle());
			// the screen, not getLocation: with no window manager AWT may keep a stale location
			assertEquals(Color.RED, screen.getPixelColor(20, 20));
			// The comparison window starts where the original's width ends, so x is that width
			// plus 20.
			assertEquals(Color.GREEN, screen.getPixelColor(loader.back[0].getWidth() + 20, 20));
			// At first only the comparison panel shows the box, and each click changes only the
			// panel that was clicked.
			assertFalse(boxShown(loader.orig));
			assertTrue(boxShown(loader.comp));
			click(loader, loader.orig);
			assertTrue(boxShown(loader.orig));
			assertTrue(boxShown(loader.comp));
			click(loader, loader.comp);
			assertTrue(boxShown(loader.orig));
			assertFalse(boxShown(loader.comp));
		}
		finally
		{
			// The windows are disposed in finally so that a failed assertion does not leave them
			// open.
			loader.back[0].dispose();
			loader.back[1].dispose();
		}
	}

	@Test
	public void closingEitherWindowEndsTheProgram() throws Exception
	{
		String java = System.getProperty("java.home") + "/bin/java";
		for (int frame = 0; frame != 2; frame ++)
		{
			// The frame index is passed as the child's argument, and inheritIO passes the child's
			// output through.
			Process child = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "ImageLoaderTest", "" + frame).inheritIO().start();
			boolean ended = child.waitFor(60, TimeUnit.SECONDS);
			// A child still running after 60 seconds is killed before the assertions run.
			child.destroyForcibly();
			assertTrue("window " + frame + " closed but the program went on", ended);
			assertEquals(0, child.exitValue());
		}
	}

	/* the child of closingEitherWindowEndsTheProgram: opens the windows and closes the one named */
	public static void main(String[] args)
	{
		ImageLoader loader = open();
		// args[0] picks the window that gets the closing event.
		WindowEvent closing = new WindowEvent(loader.back[Integer.parseInt(args[0])], WindowEvent.WINDOW_CLOSING);
		Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(closing);
	}
}
