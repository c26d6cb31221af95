/*
 * Reads the two image files named by their paths. A missing file or any read error turns into a
 * RuntimeException after the stack trace is printed.
 */
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

public class ImageDriver
{
	public static BufferedImage[] load(String imgPath1, String imgPath2)
	{
		BufferedImage[] imgs = new BufferedImage[2];

		try
		{
			File imgFile1 = new File(imgPath1);
			File imgFile2 = new File(imgPath2);
			if (!imgFile1.exists() || !imgFile2.exists())
				throw new Exception("Either of the two files do not exist");
			// ImageIO.read returns null for a format it cannot decode, and that null is passed on.
			imgs[0] = ImageIO.read(imgFile1);
			imgs[1] = ImageIO.read(imgFile2);
		}
		catch (Exception e) {e.printStackTrace();throw new RuntimeException("Error loading files.");}

		return imgs;
	}
}
