/*
 * Stand-in for the ad SDK's VservManager, an outside ad service that is not rebuilt here. At the
 * start it shows the ad through the project's own ResultCanvas and, once the ad is left, starts
 * the application; at the end it only ends the MIDlet. The ad settings it is given are not read.
 */
import java.util.Hashtable;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class VservManager implements Runnable {

	public static boolean startMainApp;

	private final MIDlet midlet;

	public VservManager(MIDlet midlet, Hashtable config) {
		this.midlet = midlet;
	}

	public void showAtStart() {
		new Thread(this).start();
	}

	public void showAtEnd() {
		midlet.notifyDestroyed();
	}

	// fetchResults blocks until the ad is loaded, so the start runs here, off the MIDlet's thread.
	public void run() {
		if (ResultCanvas.fetchResults(midlet) != null) {
			ResultCanvas ad = ResultCanvas.getInstance();
			ad.addCommand(new Command("Visit", Command.OK, 1));
			ad.addCommand(new Command("Close", Command.EXIT, 1));
			ad.setCommandListener(ad);
			ResultCanvas.running = true;
			Display.getDisplay(midlet).setCurrent(ad);
			Thread repainter = new Thread(ad);
			repainter.setDaemon(true);
			repainter.start();
			// openLink and closeCanvas clear running when the ad is left.
			while (ResultCanvas.running) {
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					return;
				}
			}
		}
		startMainApp = true;
		((SMSMidlet) midlet).constructorMainApp();
	}
}
