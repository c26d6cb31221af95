/*
 * Command-line entry point. It loads the two images, finds where they differ using the pixel
 * offset and colour deviation arguments, and opens windows showing the result.
 */
import java.awt.image.BufferedImage;

public class ImageComparison
{
	public static void main(String[] args)
	{
		// Any first argument containing "?" also shows the usage text.
		if (args.length != 4 || args[0].indexOf("?") != -1)
		{
			System.out.println("ImageComparison; Created by Alex Sample, c2003, for academic use only!\n");
			System.out.println("Usage: java ImageComparison <original pic> <comparison pic> <pixel offset> <color deviation %>");
		}
		else
		{
			try
			{
				BufferedImage[] imgs = ImageDriver.load(args[0],args[1]);
				// Offset and deviation must be whole numbers; a parse failure lands in the catch
				// below.
				new ImageLoader(imgs,ComparisonDriver.compareRectangle(imgs,Integer.parseInt(args[2]),Integer.parseInt(args[3])));
			}
			catch (Exception e) {System.out.println(e.getMessage());e.printStackTrace();}
		}
	}
}
