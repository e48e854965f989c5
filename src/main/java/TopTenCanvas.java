/*
 * Draws each name in WeaponData.weaponNames on its own row, one font height tall and numbered from
 * 1, with the row at columnIndex on a dark blue bar. UP and DOWN move columnIndex between 0 and
 * the last index without wrapping. FIRE, a tap on a row, or the Back command call choose, which
 * returns to the main canvas through the static SMSMidlet.midlet.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The ten weapons by name, numbered 1 to 10. The highlighted row is WeaponData.columnIndex
 * itself, so the main canvas shows the weapon chosen here.
 */
public final class TopTenCanvas extends Canvas implements CommandListener {

	private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

	private Command backCommand = new Command("Back", Command.BACK, 1);

	public TopTenCanvas() {

		addCommand(backCommand);

		setCommandListener(this);

	}

	private void choose() {

		// Resetting mode and rowIndex opens the main canvas on the chosen weapon's own view at its
		// first row, whatever it showed before.
		WeaponData.mode = 0;

		WeaponData.rowIndex = 0;

		SMSMidlet.midlet.callMainCanvas();

	}

	public void paint(Graphics g) {

		final int h = font.getHeight();

		g.setColor(0xFFFFFF);

		g.fillRect(0, 0, getWidth(), getHeight());

		g.setFont(font);

		for (int i = 0; i < WeaponData.weaponNames.length; i++) {

			if (i == WeaponData.columnIndex) {

				g.setColor(0x000080);

				// Row i's top is i times the font height; the name is then drawn in white over the
				// bar.
				g.fillRect(0, i * h, getWidth(), h);

				g.setColor(0xFFFFFF);

			} else {

				g.setColor(0x000000);

			}

			g.drawString((i + 1) + ". " + WeaponData.weaponNames[i], 2, i * h, Graphics.LEFT | Graphics.TOP);

		}

	}

	protected void keyPressed(int keyCode) {

		switch (getGameAction(keyCode)) {

		case Canvas.UP:

			if (WeaponData.columnIndex > 0) {

				WeaponData.columnIndex--;

			}

			break;

		case Canvas.DOWN:

			if (WeaponData.columnIndex < WeaponData.weaponNames.length - 1) {

				WeaponData.columnIndex++;

			}

			break;

		case Canvas.FIRE:

			choose();

			break;

		default:

			break;

		}

		repaint();

	}

	protected void pointerPressed(int x, int y) {

		// Integer division picks the row under the tap, e.g. y 25 with a 12 px font is row 2, the
		// third weapon; a tap below the last row does nothing.
		final int row = y / font.getHeight();

		if (row < WeaponData.weaponNames.length) {

			WeaponData.columnIndex = row;

			choose();

		}

	}

	public void commandAction(Command c, Displayable d) {

		// Back is the only command, and it keeps any highlight moved by UP and DOWN rather than
		// restoring the weapon shown before.
		choose();

	}

}
