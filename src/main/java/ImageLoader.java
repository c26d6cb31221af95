/*
 * Opens two windows, one for each image, sharing one array of difference rectangles. The
 * comparison window starts with its outlines shown and the original starts with them hidden.
 * Clicking either panel toggles its outlines, and closing either window ends the program.
 */
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;

public class ImageLoader implements MouseListener
{
	JFrame[] back;
	Image orig, comp;

	/**
	 * imgs must hold two images in the order original, comparison, matching the order
	 * compareRectangle used.
	 */
	public ImageLoader(BufferedImage[] imgs, Rectangle[] r)
	{
		back = new JFrame[2];

		back[0] = new JFrame("Original Image");
		back[1] = new JFrame("Comparison Image");

		orig = new Image(imgs[0],r);
		orig.setDraw(false);
		orig.addMouseListener(this);
		comp = new Image(imgs[1],r);
		comp.setDraw(true);
		comp.addMouseListener(this);

		back[0].getContentPane().add(orig);
		back[1].getContentPane().add(comp);

		back[0].pack();
		back[1].pack();

		// Places the comparison window just right of the original; this only works because both
		// windows were packed first and so have real widths.
		back[1].setLocation(back[0].getWidth(),0);

		back[0].show();
		back[1].show();

		// Either window's close exits the whole process, since the other window would be useless
		// alone.
		back[0].addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				System.exit(0);
			}
		});

		back[1].addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				System.exit(0);
			}
		});
	}

	/**
	 * Tells the panels apart by event source, so each click toggles and repaints only the clicked
	 * panel.
	 */
	public void mouseClicked(MouseEvent m)
	{
		if (m.getSource() == orig)
		{
			orig.setDraw(!orig.getDraw());
			orig.repaint();
		}
		else if (m.getSource() == comp)
		{
			comp.setDraw(!comp.getDraw());
			comp.repaint();
		}
	}

	public void mousePressed(MouseEvent m) {}

	public void mouseReleased(MouseEvent m) {}

	public void mouseEntered(MouseEvent m) {}

	public void mouseExited(MouseEvent m) {}
}
