import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public final class ResultCanvas extends Canvas implements Runnable,
		CommandListener {

	private static ResultCanvas instance = new ResultCanvas();

	private static int screenWidth;

	private static int screenHeight;

	protected static MIDlet midletApp;

	private AdLoader engine;

	private static Object lock = new Object();

	private int pointerX;

	private int pointerY;

	private Image image;

	protected Vector results;

	private int imageWidth;
	private int imageHeight;

	private int offsetX;
	private int offsetY;

	private static boolean waiting = false;

	static boolean animating = false;

	static boolean running = false;

	private int keyState;
	static Hashtable configHashTable;

	/**
	 * Sizes go into static fields, so whichever instance was built last sets them for all uses.
	 */
	private ResultCanvas() {

		screenWidth = getWidth();

		screenHeight = getHeight();

	}

	/**
	 * Blocks the calling thread until wakeWaiter has been called, with no time limit. Returns
	 * results only for engine status 0 or 3; any other status or any exception gives null.
	 */
	public static Vector fetchResults(MIDlet aMidletApp) {
		try {

			midletApp = aMidletApp;

			getInstance().results = new Vector(2);

			ResultCanvas.animating = false; // NOT animating

			// Set before loading starts, so a load that ends before the wait below is not missed
			ResultCanvas.waiting = true;

			getInstance().engine = new AdLoader(midletApp, screenWidth,

			screenHeight);

			getInstance().engine.startLoading(false);

			// A non-positive value selects the untimed wait below.
			final long timeout = -1;

			// Block until wakeWaiter() is called
			synchronized (lock) {

				try {

					if (timeout > 0) {

						lock.wait(timeout);

					} else {

						while (ResultCanvas.waiting) {

							lock.wait();

						}

					}

				} catch (Exception err) {

					err.printStackTrace();

				}

			}

			if ((getInstance().engine.getStatus() == 0)

					|| (getInstance().engine.getStatus() == 3)) {

				return getInstance().results;

			}

		} catch (Exception err) {

		}

		return null;

	}

	static ResultCanvas getInstance() {

		if (instance != null) {

			return instance;

		}

		instance = new ResultCanvas();

		return instance;

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * javax.microedition.lcdui.CommandListener#commandAction(javax.microedition
	 * .lcdui.Command, javax.microedition.lcdui.Displayable)
	 */

	public final void commandAction(Command cmd, Displayable displayable) {

		// Other command types are ignored.
		if (cmd.getCommandType() == Command.OK) {

			openLink();

		} else if (cmd.getCommandType() == Command.EXIT) {

			closeCanvas();

		}

	}

	/**
	 * Opens the link...
	 */

	private void openLink() {

		// Cleared first so the animation loop in run stops.
		running = false;// Stop running...

		final String url = this.engine.getUrl();

		try {

			// Switch to the browser by launching the URL

			if (midletApp.platformRequest(url)) {

				configHashTable = new Hashtable(); 	
				 configHashTable.put("staticAdOnlyOnFailure", "false"); 	
				 configHashTable.put("zoneId", "13643"); 	
				 configHashTable.put("viewMandatory", "true"); 	
				 configHashTable.put("staticAdResource", "Your_Resource_Name.Extention"); 	
				 configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90"); 	
				 configHashTable.put("staticAdPosition", "0"); 	
				 configHashTable.put("staticAdTemplate", "staticAd_end.txt"); 	
				 configHashTable.put("showAds", "true"); 	

				VservManager vservmanager = new VservManager(midletApp,configHashTable); 	
				vservmanager.showAtEnd();
				} else {

				clearDisplay();

			}

		} catch (ConnectionNotFoundException err) {

			err.printStackTrace();

		}

	}

	/**
	 * Closes the canvas...
	 */

	private static void closeCanvas() {

		// Stop running

		running = false;

		// Under MIDP, a null current Displayable asks for the MIDlet to go to the background.
		final Display display = Display.getDisplay(midletApp);

		display.setCurrent(null);

	}

	/**
	 * Wake the canvas out of its waiting.
	 */

	protected static void wakeWaiter() {

		synchronized (lock) {

			try {

				lock.notify();

				ResultCanvas.waiting = false;

			} catch (Exception err) {

				err.printStackTrace();

			}

		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.microedition.lcdui.Canvas#pointerDragged(int, int)
	 */

	public final void pointerDragged(int x, int y) {

		this.pointerX = x;

		this.pointerY = y;

		this.repaint();

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.microedition.lcdui.Canvas#paint(javax.microedition.lcdui.Graphics)
	 */
	public final void paint(Graphics g) {

		// Copy the clip

		final int clip[] = { g.getClipX(), g.getClipY(), g.getClipWidth(),

		g.getClipHeight() };

		// Fill the screen and setup the graphics

		g.setColor(0xF5, 0xF5, 0xF5);

		g.setClip(0, 0, this.getWidth(), this.getHeight());

		// Background

		g.fillRect(0, 0, this.getWidth(), this.getHeight());

		if (null != getInstance().engine) {

		getInstance().image = getInstance().engine.getImage();

		if (null != getInstance().image) {

		// Calculate the centered offset (i.e. top left corner) of the
		// output image

		this.imageWidth = getInstance().image.getWidth();

		this.imageHeight = getInstance().image.getHeight();

		final Image dstimage;

		// Images taller than 100 px are stretched to exactly screenWidth by screenHeight in two
		// passes; shorter ones are drawn unscaled and centred.
		if (imageHeight > 100) {

			
			Image src,dst;
			// Variables:

			// src - source image
			// dst - destination image

			int i, j, x, y;

			// Source width & height

			x = (src = getInstance().image).getWidth();
			y = src.getHeight();

			// Variables

			int ox;
			int idx, idy;


			// Container

			dst = Image.createImage(screenWidth, y);
			Graphics dstGraphics = dst.getGraphics();

			// Do the horizontal scaling...

			ox = (idx = (x << 16) / screenWidth) / 2;

			for (i = 0; i < screenWidth; i++) {

				// The 1-pixel clip plus a left shift of the whole image copies one source column
				// into column i.
				dstGraphics.setClip(i, 0, 1, y);

				dstGraphics.drawImage(src, i - (ox >> 16), 0, Graphics.LEFT
						| Graphics.TOP);

				  ox += idx;

			}

			// Copy the horizontally stretched image into a screen-sized image

			final Image temp = Image.createImage(screenWidth, screenHeight);

			Graphics graphics = temp.getGraphics();

			// Do the vertical scaling...

			int oy = (idy = (y << 16) / screenHeight) / 2;

			for (j = 0; j < screenHeight; j++) {

				graphics.setClip(0, j, screenWidth, 1);

				graphics.drawImage(dst, 0, j - (oy >> 16), Graphics.LEFT
						| Graphics.TOP);

				oy += idy;

			}

			dstimage = temp;

			this.imageWidth = dstimage.getWidth();

			this.imageHeight = dstimage.getHeight();

		} else {

			dstimage = getInstance().image;

		}

		// Calculate centered offsets (i.e. top left)

		this.offsetX = (screenWidth - this.imageWidth) / 2;

		this.offsetY = (screenHeight - this.imageHeight) / 2;

		// Draw the image

		g.drawImage(dstimage, this.getWidth() >> 1, this.getHeight() >> 1,

		Graphics.HCENTER | Graphics.VCENTER);

		} else {

			clearDisplay();

		}

		}

		// Restore the clip

		g.setClip(clip[0], clip[1], clip[2], clip[3]);

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.microedition.lcdui.Canvas#pointerPressed(int, int)
	 */

	protected final void pointerPressed(int x, int y) {

		this.pointerX = x;

		this.pointerY = y;

		// Both edges count as inside. After a stretched paint the offsets are 0 and the area is
		// the whole screen.
		if ((this.pointerX >= this.offsetX)

		&& (this.pointerX <= this.offsetX + this.imageWidth)) {

			if ((this.pointerY >= this.offsetY)

			&& (this.pointerY <= this.offsetY + this.imageHeight)) {

				openLink();

			}

		}

		this.repaint();

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.microedition.lcdui.Canvas#pointerReleased(int, int)
	 */

	protected final void pointerReleased(int x, int y) {

		this.pointerX = x;

		this.pointerY = y;

		this.repaint();

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.microedition.lcdui.Canvas#keyReleased(int)
	 */

	protected final void keyReleased(int keyCode) {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.microedition.lcdui.Canvas#keyPressed(int)
	 */

	protected final void keyPressed(int keyCode) {

		switch (this.getGameAction(keyCode)) {

		case Canvas.RIGHT:

			// Remembers the last horizontal key: FIRE after RIGHT opens the link, and FIRE after
			// LEFT or with no prior key closes.
			this.keyState = 1;

			break;

		case Canvas.LEFT:

			this.keyState = 2;

			break;

		case Canvas.FIRE:

			if (this.keyState == 1) {

				openLink();

			} else {

				closeCanvas();

			}

			break;

		default:

			break;

		}

		this.repaint();

	}

	/**
	 * Clear the display for this midlet.
	 */

	private static void clearDisplay() {

		final Display display = Display.getDisplay(midletApp);

		display.setCurrent(null);

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */

	public final void run() {

		// fetchResults always sets animating to false, so from there this loop repaints every 50
		// ms until the ad is left, and never reaches the animation branch below.
		if (ResultCanvas.animating == false) {

			while (ResultCanvas.running) {

				try {

					this.repaint();

					synchronized (this) {

						this.wait(50);

					}

				} catch (Exception err) {

					err.printStackTrace();

				}

				continue;

			}

		}

		if ((this.engine != null) && (null != getInstance().engine.getImage())) {

			while (ResultCanvas.running) {

				// A frame is shown for its own delay, and serviceRepaints paints it before the
				// sleep. Clearing running ends the loop only after the current pass.
				int i, count = this.engine.animation.getFrameCount();

				for (i = 0; i < count; i++) {

					this.engine.setFrame(this.engine.animation.getFrame(i));

					final int delay = this.engine.animation.getDelay(i);

					this.repaint();

					this.serviceRepaints();

					try {

						Thread.sleep(delay);

					} catch (Exception ignore) {

					}

				}

			}

		}

	}

}
