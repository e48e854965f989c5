/*
 * Starts the MIDlet once in a headless MicroEmulator, copying standard output into a buffer and
 * collecting the URLs the emulator reports as platform requests. press and tap post events to the
 * phone's DisplayAccess, and settle waits until the display has handled them. choose runs a
 * command by its label on the display thread. WeaponData and the screens persist from test to
 * test, so each test starts where the one before left off: c ends on weapon 1, which d details,
 * and f chooses weapon 4, which g sends.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextBox;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

/**
 * Runs the jobs through SMSMidlet started once in a headless MicroEmulator, as a user's keys,
 * taps and menu commands reach it; the tests run in name order on that one started MIDlet.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SMSMidletTest {

	/**
	 * Prefix of the emulator message for each URL request; the rest of the text is the URL
	 * collected into requests.
	 */
	static final String URL_REQUEST = "MIDlet requests that the device handle the following URL: ";
	/**
	 * Copy-on-write, because the listener adds from emulator threads while tests read and clear
	 * the list.
	 */
	static final List<String> requests = new CopyOnWriteArrayList<>();
	static final ByteArrayOutputStream out = new ByteArrayOutputStream();
	static DisplayAccess phone;

	@BeforeClass
	public static void startPhone() throws Exception {
		final PrintStream console = System.out;
		// Each write goes to the buffer and still to the console, so g can search the sent SMS
		// text while the log stays visible.
		System.setOut(new PrintStream(out, true) {
			public void write(byte[] b, int off, int len) {
				super.write(b, off, len);
				console.write(b, off, len);
			}
		});
		Message.addListener((level, title, text, error) -> {
			if (text.startsWith(URL_REQUEST)) {
				requests.add(text.substring(URL_REQUEST.length()));
			}
		});
		// The jad property names the descriptor the MIDlet reads; the system class loader lets the
		// tests' references to WeaponData, AppProperties and SMSMidlet reach the same static
		// fields the running MIDlet changes.
		Headless.main(new String[] { "--appclassloader", "system", "--propertiesjad", System.getProperty("jad"), "SMSMidlet" });
		// Headless.main can return before the MIDlet has a display, so this polls until one
		// exists.
		waitFor(() -> MIDletBridge.getMIDletAccess() != null && MIDletBridge.getMIDletAccess().getDisplayAccess() != null);
		phone = MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Up to 200 polls 50 ms apart, about 10 seconds; the final check still passes a condition
		// that became true late.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
		assertTrue("waited 10 s in vain", condition.getAsBoolean());
	}

	/** Waits until the phone has handled every event put before. */
	static void settle() throws InterruptedException {
		final CountDownLatch done = new CountDownLatch(1);
		// callSerially runs after the events already queued, so the countdown marks them all
		// handled.
		phone.getDisplay().callSerially(done::countDown);
		assertTrue(done.await(10, TimeUnit.SECONDS));
	}

	static void press(int... gameActions) throws InterruptedException {
		for (int action : gameActions) {
			// Each game action becomes the current canvas's key code, which its getGameAction maps
			// back; the current screen must be a Canvas.
			phone.keyPressed(((Canvas) phone.getCurrent()).getKeyCode(action));
			phone.keyReleased(((Canvas) phone.getCurrent()).getKeyCode(action));
		}
		settle();
	}

	static void tap(int x, int y) throws InterruptedException {
		phone.pointerPressed(x, y);
		phone.pointerReleased(x, y);
		settle();
	}

	/** Chooses the current screen's command with this label, as its menu does. */
	static void choose(String label) throws Exception {
		final Displayable screen = phone.getCurrent();
		// getCommands is not public on Displayable, so reflection reads the commands the screen
		// was given.
		final Method commands = Displayable.class.getDeclaredMethod("getCommands");
		commands.setAccessible(true);
		for (Object c : (Vector<?>) commands.invoke(screen)) {
			if (((Command) c).getLabel().equals(label)) {
				final CountDownLatch done = new CountDownLatch(1);
				// The command runs on the display thread as a menu choice would, and the wait ends
				// only after commandAction returns.
				phone.getDisplay().callSerially(() -> {
					phone.commandAction((Command) c, screen);
					done.countDown();
				});
				assertTrue(done.await(10, TimeUnit.SECONDS));
				return;
			}
		}
		throw new AssertionError("no command " + label + " on " + screen);
	}

	static boolean destroyed() throws Exception {
		// Reads the private destroyed field of the emulator's MIDlet class for the running
		// SMSMidlet.
		final Field destroyed = javax.microedition.midlet.MIDlet.class.getDeclaredField("destroyed");
		destroyed.setAccessible(true);
		return destroyed.getBoolean(SMSMidlet.midlet);
	}

	static void show(Displayable screen) throws InterruptedException {
		phone.getDisplay().setCurrent(screen);
		// setCurrent can take effect later, so this waits until the screen is really current.
		waitFor(() -> phone.getCurrent() == screen);
	}

	@Test
	public void a_startShowsAdThenSplashThenMainCanvas() throws Exception {
		waitFor(() -> phone.getCurrent() instanceof ResultCanvas);
		// The ad stub sets this flag only after the ad is left, so it is still false while the ad
		// shows.
		assertFalse(VservManager.startMainApp);
		choose("Close");
		waitFor(() -> phone.getCurrent() instanceof SplashCanvas);
		assertEquals("Weapons SMS", AppProperties.appName);
		assertEquals("Version 1.0.0", AppProperties.appVersion);
		assertEquals("Weapons SMS Team", AppProperties.appVendor);
		assertEquals("1207-stats", AppProperties.appStatsId);
		assertEquals(1207, AppProperties.vendorCode);
		waitFor(() -> phone.getCurrent() instanceof MainCanvas);
		// Leaving the ad by Close opens no URL.
		assertTrue(requests.isEmpty());
	}

	@Test
	public void b_adLinkOpensByOkTapAndRightFire() throws Exception {
		// Visit, a tap on the ad, and RIGHT then FIRE each open the AD-URL, while LEFT then FIRE
		// only closes the ad, so exactly three requests arrive; each leaves the ad, hence show
		// before the next.
		final ResultCanvas ad = ResultCanvas.getInstance();
		show(ad);
		choose("Visit");
		show(ad);
		// The ad is taller than 100 px, so it is stretched over the whole screen: a corner is on it.
		waitFor(() -> { ad.repaint(); return ad.isShown(); });
		settle();
		tap(ad.getWidth() - 1, ad.getHeight() - 1);
		show(ad);
		// FIRE after LEFT closes the ad and opens nothing.
		press(Canvas.LEFT, Canvas.FIRE);
		show(ad);
		press(Canvas.RIGHT, Canvas.FIRE);
		waitFor(() -> requests.size() >= 3);
		// The pause gives a stray fourth request time to arrive before the count is checked.
		Thread.sleep(300);
		assertEquals(3, requests.size());
		for (String url : requests) {
			assertEquals("http://www.example.com/ad", url);
		}
		requests.clear();
		assertFalse(destroyed());
		// Puts the main canvas back for the tests that follow.
		SMSMidlet.midlet.callMainCanvas();
	}

	@Test
	public void c_browseWrapsRoundByKeysAndDrag() throws Exception {
		final Canvas main = (Canvas) phone.getCurrent();
		assertEquals(0, WeaponData.columnIndex);
		// From weapon 0, LEFT wraps to the last of the ten, 9; two RIGHTs then wrap through 0 to
		// 1.
		press(Canvas.LEFT);
		assertEquals(9, WeaponData.columnIndex);
		press(Canvas.RIGHT, Canvas.RIGHT);
		assertEquals(1, WeaponData.columnIndex);
		// A drag from near the right edge to x 10 is longer than an eighth of the width leftwards,
		// so it moves on to weapon 2; the reverse drag below returns to 1.
		phone.pointerPressed(main.getWidth() - 10, 50);
		phone.pointerDragged(main.getWidth() / 2, 50);
		phone.pointerReleased(10, 50);
		settle();
		assertEquals(2, WeaponData.columnIndex);
		phone.pointerPressed(10, 50);
		phone.pointerDragged(main.getWidth() - 10, 50);
		phone.pointerReleased(main.getWidth() - 10, 50);
		settle();
		assertEquals(1, WeaponData.columnIndex);
		assertEquals(0, WeaponData.mode);
	}

	@Test
	public void d_detailTextScrollsAndReturns() throws Exception {
		final String detail = WeaponData.weaponDetails[1];
		// A tap with no drag on the weapon's view opens weapon 1's detail text.
		tap(20, 20);
		assertEquals(1, WeaponData.mode);
		press(Canvas.DOWN);
		assertEquals("a text that fits the screen does not scroll", 0, WeaponData.rowIndex);
		// Tripling the detail makes it longer than a screen; lastRow rewraps on every key, so the
		// longer text counts at once.
		WeaponData.weaponDetails[1] = detail + " " + detail + " " + detail;
		press(Canvas.UP);
		assertEquals(0, WeaponData.rowIndex);
		// Scrolling stops at the last screenful.
		for (int i = 0; i < 30; i++) {
			press(Canvas.DOWN);
		}
		final int last = WeaponData.rowIndex;
		// Put back before asserting, so the later tests see the original detail.
		WeaponData.weaponDetails[1] = detail;
		// Thirty DOWNs overshoot a last row between 1 and 29, which shows scrolling stops there.
		assertTrue(last > 0 && last < 30);
		press(Canvas.UP);
		assertEquals(last - 1, WeaponData.rowIndex);
		press(Canvas.FIRE);
		assertEquals(0, WeaponData.mode);
		assertEquals(0, WeaponData.rowIndex);
		choose("Detail");
		assertEquals(1, WeaponData.mode);
		choose("Back");
		assertEquals(0, WeaponData.mode);
	}

	@Test
	public void e_helpAndDisclaimer() throws Exception {
		choose("Help");
		assertEquals(2, WeaponData.mode);
		choose("Disclaimer");
		assertEquals(3, WeaponData.mode);
		choose("Back");
	}

	@Test
	public void f_topTenChoosesTheWeapon() throws Exception {
		final Displayable main = phone.getCurrent();
		choose("Top Ten");
		waitFor(() -> phone.getCurrent() instanceof TopTenCanvas);
		// After d and e the weapon is 1: two UPs stop at 0 without wrapping, and three DOWNs then
		// reach 3.
		press(Canvas.UP, Canvas.UP);
		assertEquals(0, WeaponData.columnIndex);
		press(Canvas.DOWN, Canvas.DOWN, Canvas.DOWN);
		press(Canvas.FIRE);
		waitFor(() -> phone.getCurrent() == main);
		assertEquals(3, WeaponData.columnIndex);
		choose("Top Ten");
		waitFor(() -> phone.getCurrent() instanceof TopTenCanvas);
		// Seven DOWNs from 3 would reach 10 but stop at the last index, 9.
		press(Canvas.DOWN, Canvas.DOWN, Canvas.DOWN, Canvas.DOWN, Canvas.DOWN, Canvas.DOWN, Canvas.DOWN);
		assertEquals(9, WeaponData.columnIndex);
		// A tap on the fifth row chooses it.
		tap(5, 4 * javax.microedition.lcdui.Font.getFont(0, 0, 8).getHeight() + 1);
		waitFor(() -> phone.getCurrent() == main);
		assertEquals(4, WeaponData.columnIndex);
	}

	@Test
	public void g_smsSendsTheWeaponsText() throws Exception {
		final Displayable main = phone.getCurrent();
		choose("Send SMS");
		waitFor(() -> phone.getCurrent() instanceof TextBox);
		final TextBox numberBox = (TextBox) phone.getCurrent();
		// OK on the empty box raises the warning alert, and the alert's OK leads back to the box
		// without sending.
		choose("OK");
		waitFor(() -> phone.getCurrent() instanceof Alert);
		choose("OK");
		waitFor(() -> phone.getCurrent() == numberBox);
		numberBox.setString("+15550100");
		choose("OK");
		waitFor(() -> phone.getCurrent() instanceof Form);
		choose("Send");
		waitFor(() -> phone.getCurrent() instanceof Alert);
		final String sent = out.toString("UTF-8");
		// f left weapon 4 chosen, so the printed message is its name and alternative text.
		assertTrue(sent.contains("SMS to sms://+15550100: XM307 ACSW Advanced Heavy Machine Gun: "
				+ WeaponData.weaponDetailsAlt[4] + "\n"));
		// The first and last SMS line being one and the same shows only a single send.
		assertEquals("one message, none for the empty number", sent.indexOf("SMS to "), sent.lastIndexOf("SMS to "));
		choose("OK");
		waitFor(() -> phone.getCurrent() == main);
	}

	@Test
	public void h_moreOpensTheWebAddressOrTheDefault() throws Exception {
		choose("More");
		// More opens the descriptor's WWWD address; the empty and the ftp address are each
		// expected to come through as an empty request, in that order.
		SMSMidlet.midlet.iOpenUrl("");
		SMSMidlet.midlet.iOpenUrl("ftp://www.example.com/");
		waitFor(() -> requests.size() >= 3);
		assertEquals(Arrays.asList("http://www.example.com/weapons", "", ""), requests);
	}

	@Test
	public void i_pauseAndResumeKeepTheScreen() throws Exception {
		final Displayable main = phone.getCurrent();
		// Pausing and restarting must leave the same main canvas current.
		MIDletBridge.getMIDletAccess().pauseApp();
		MIDletBridge.getMIDletAccess().startApp();
		settle();
		assertSame(main, phone.getCurrent());
	}

	@Test
	public void z_exitDestroysTheMIDlet() throws Exception {
		assertFalse(destroyed());
		// Exit calls midpStop; the test then waits until the MIDlet counts as destroyed, which is
		// why it runs last by name.
		choose("Exit");
		waitFor(() -> {
			try {
				return destroyed();
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
	}
}
