import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The first screen after the start ad: the app's name, version and vendor over a blank
 * placeholder for the splash art, then the main canvas after about two seconds.
 */
public final class SplashCanvas extends Canvas implements Runnable {

	private SMSMidlet midlet;

	public SplashCanvas(SMSMidlet aMidlet) {

		midlet = aMidlet;

	}

	protected void showNotify() {

		new Thread(this).start();

	}

	public void paint(Graphics g) {

		final Font font = Font.getDefaultFont();

		final int w = getWidth();

		final int h = getHeight();

		g.setColor(0xFFFFFF);

		g.fillRect(0, 0, w, h);

		// Blank placeholder for the splash art
		g.setColor(0xC0C0C0);

		g.drawRect(w / 4, h / 8, w / 2, h / 3);

		g.setColor(0x000000);

		g.setFont(font);

		g.drawString(AppProperties.appName, w / 2, h / 2, Graphics.HCENTER | Graphics.TOP);

		g.drawString(AppProperties.appVersion, w / 2, h / 2 + font.getHeight(), Graphics.HCENTER | Graphics.TOP);

		g.drawString(AppProperties.appVendor, w / 2, h / 2 + 2 * font.getHeight(), Graphics.HCENTER | Graphics.TOP);

	}

	public void run() {

		try {

			Thread.sleep(2000);

		} catch (InterruptedException e) {

		}

		midlet.callMainCanvas();

	}

}
