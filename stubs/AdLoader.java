/*
 * Stand-in for the ad SDK's AdLoader, an outside ad service that is not rebuilt here. It makes
 * a blank ad of the size it is given, whose link is the descriptor's AD-URL property, as one
 * still frame.
 */
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class AdLoader {

	public final Animation animation = new Animation();

	private final MIDlet midlet;
	private final int width;
	private final int height;
	private int status = -1;
	private Image image;
	private String url;

	public AdLoader(MIDlet midlet, int width, int height) {
		this.midlet = midlet;
		this.width = width;
		this.height = height;
	}

	// A blank ad needs no download, so it is ready, and its waiter woken, before this returns.
	public void startLoading(boolean refresh) {
		image = Image.createImage(width, height);
		url = midlet.getAppProperty("AD-URL");
		status = 0;
		ResultCanvas.wakeWaiter();
	}

	public int getStatus() {
		return status;
	}

	public Image getImage() {
		return image;
	}

	public String getUrl() {
		return url;
	}

	public void setFrame(Image frame) {
		image = frame;
	}

	public class Animation {
		public int getFrameCount() {
			return 1;
		}

		public Image getFrame(int index) {
			return image;
		}

		public int getDelay(int index) {
			return 100;
		}
	}
}
