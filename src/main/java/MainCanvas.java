import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The weapon browser. Its state lives in WeaponData: columnIndex is the weapon shown, mode what
 * is shown (0 the weapon, 1 its detail text, 2 help, 3 disclaimer) and rowIndex the first row of
 * a text longer than the screen.
 */
public final class MainCanvas extends Canvas implements CommandListener {

	private SMSMidlet midlet;

	private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

	private Command detailCommand = new Command("Detail", Command.SCREEN, 1);

	private Command backCommand = new Command("Back", Command.BACK, 1);

	private Command topTenCommand = new Command("Top Ten", Command.SCREEN, 2);

	private Command smsCommand = new Command("Send SMS", Command.SCREEN, 3);

	private Command helpCommand = new Command("Help", Command.SCREEN, 4);

	private Command disclaimerCommand = new Command("Disclaimer", Command.SCREEN, 5);

	private Command moreCommand = new Command("More", Command.SCREEN, 6);

	private Command exitCommand = new Command("Exit", Command.EXIT, 7);

	private int pressX;

	private boolean dragged;

	public MainCanvas(SMSMidlet aMidlet) {

		midlet = aMidlet;

		addCommand(detailCommand);
		addCommand(backCommand);
		addCommand(topTenCommand);
		addCommand(smsCommand);
		addCommand(helpCommand);
		addCommand(disclaimerCommand);
		addCommand(moreCommand);
		addCommand(exitCommand);

		setCommandListener(this);

	}

	/**
	 * The text of modes 1 to 3.
	 */
	private String text() {

		if (WeaponData.mode == 1) {

			return WeaponData.weaponDetails[WeaponData.columnIndex];

		} else if (WeaponData.mode == 2) {

			return WeaponData.helpText;

		}

		return WeaponData.disclaimerText;

	}

	/**
	 * Splits a text into rows of whole words that fit the screen width; a word wider than the
	 * screen stands alone on its row.
	 */
	private Vector wrap(String text) {

		final Vector rows = new Vector();

		String row = "";

		int i = 0;

		while (i < text.length()) {

			int j = text.indexOf(' ', i);

			if (j < 0) {

				j = text.length();

			}

			final String word = text.substring(i, j);

			final String joined = row.length() == 0 ? word : row + " " + word;

			if ((row.length() == 0) || (font.stringWidth(joined) <= getWidth() - 4)) {

				row = joined;

			} else {

				rows.addElement(row);

				row = word;

			}

			i = j + 1;

		}

		if (row.length() > 0) {

			rows.addElement(row);

		}

		return rows;

	}

	/**
	 * The highest rowIndex that still fills the screen.
	 */
	private int lastRow() {

		return Math.max(0, wrap(text()).size() - getHeight() / font.getHeight());

	}

	private void show(int aMode) {

		WeaponData.mode = aMode;

		WeaponData.rowIndex = 0;

		repaint();

	}

	/**
	 * Steps to the previous or next weapon, wrapping round at both ends.
	 */
	private void move(int step) {

		final int count = WeaponData.weaponNames.length;

		WeaponData.columnIndex = (WeaponData.columnIndex + step + count) % count;

		repaint();

	}

	public void paint(Graphics g) {

		final int h = font.getHeight();

		g.setColor(0xFFFFFF);

		g.fillRect(0, 0, getWidth(), getHeight());

		g.setFont(font);

		int y = 0;

		Vector rows;

		if (WeaponData.mode == 0) {

			// Blank placeholder for the weapon's picture
			g.setColor(0xC0C0C0);

			g.drawRect(4, 4, getWidth() - 9, getHeight() / 2 - 8);

			g.setColor(0x000000);

			g.drawString((WeaponData.columnIndex + 1) + "/" + WeaponData.weaponNames.length,
					getWidth() / 2, getHeight() - h, Graphics.HCENTER | Graphics.TOP);

			rows = wrap(WeaponData.weaponNames[WeaponData.columnIndex]);

			y = getHeight() / 2;

		} else {

			rows = wrap(text());

		}

		g.setColor(0x000000);

		for (int i = WeaponData.rowIndex; i < rows.size() && y < getHeight(); i++) {

			g.drawString((String) rows.elementAt(i), 2, y, Graphics.LEFT | Graphics.TOP);

			y += h;

		}

	}

	protected void keyPressed(int keyCode) {

		switch (getGameAction(keyCode)) {

		case Canvas.LEFT:

			if (WeaponData.mode == 0) {

				move(-1);

			}

			break;

		case Canvas.RIGHT:

			if (WeaponData.mode == 0) {

				move(1);

			}

			break;

		case Canvas.UP:

			if (WeaponData.rowIndex > 0) {

				WeaponData.rowIndex--;

			}

			break;

		case Canvas.DOWN:

			if (WeaponData.rowIndex < lastRow()) {

				WeaponData.rowIndex++;

			}

			break;

		case Canvas.FIRE:

			show(WeaponData.mode == 0 ? 1 : 0);

			break;

		default:

			break;

		}

		repaint();

	}

	protected void pointerPressed(int x, int y) {

		pressX = x;

		dragged = false;

	}

	protected void pointerDragged(int x, int y) {

		dragged = true;

	}

	/**
	 * A tap with no drag acts as FIRE; a horizontal drag of more than an eighth of the screen
	 * goes to the previous weapon (rightwards) or the next (leftwards).
	 */
	protected void pointerReleased(int x, int y) {

		if (!dragged) {

			show(WeaponData.mode == 0 ? 1 : 0);

		} else if (WeaponData.mode == 0 && x - pressX > getWidth() / 8) {

			move(-1);

		} else if (WeaponData.mode == 0 && pressX - x > getWidth() / 8) {

			move(1);

		}

	}

	public void commandAction(Command c, Displayable d) {

		if (c == detailCommand) {

			show(1);

		} else if (c == backCommand) {

			show(0);

		} else if (c == helpCommand) {

			show(2);

		} else if (c == disclaimerCommand) {

			show(3);

		} else if (c == topTenCommand) {

			midlet.callShowTopTen();

		} else if (c == smsCommand) {

			midlet.ShowNumberbox();

		} else if (c == moreCommand) {

			midlet.iOpenUrl(midlet.getAppProperty("WWWD"));

		} else if (c == exitCommand) {

			midlet.midpStop();

		}

	}

}
