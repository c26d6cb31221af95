/*
 * Shows one image as a Swing panel and, while draw is true, outlines the given rectangles in
 * magenta over it. The panel's preferred size is the image size.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

public class Image extends JPanel
{
	BufferedImage img;
	Rectangle[] bounds;

	boolean draw;

	public Image(BufferedImage img)
	{
		this(img,null);
	}

	/**
	 * img must not be null, because its size is read here. bounds may be null, and then nothing is
	 * outlined.
	 */
	public Image(BufferedImage img,Rectangle[] bounds)
	{
		this.img = img;
		this.bounds = bounds;

		draw = true;

		setBackground(Color.WHITE);
		setPreferredSize(new Dimension(this.img.getWidth(), this.img.getHeight()));
	}

	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);

		Graphics2D g2 = (Graphics2D)g;

		if (img != null)
			g2.drawImage(img, null, 0, 0);

		if ((bounds != null) && (draw))
		{
			g2.setColor(Color.MAGENTA);
			for (int i = 0; i != bounds.length; i ++)
				g2.draw(bounds[i]);
		}
	}

	/**
	 * Only stores the flag; the caller must call repaint to show the change.
	 */
	public void setDraw(boolean draw)
	{
		this.draw = draw;
	}
	
	public boolean getDraw()
	{
		return draw;
	}
}
