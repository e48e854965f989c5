import javax.microedition.io.Connector;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * Sends the current weapon's text by SMS: numberBox asks for the phone number, smsForm shows
 * the message and sends it on a thread of its own.
 */
public final class SmsNumberScreen implements CommandListener, Runnable {

	public TextBox numberBox;

	public Form smsForm;

	private SMSMidlet midlet;

	private Display display;

	private String number;

	private String message;

	private Command okCommand = new Command("OK", Command.OK, 1);

	private Command sendCommand = new Command("Send", Command.OK, 1);

	private Command backCommand = new Command("Back", Command.BACK, 2);

	public SmsNumberScreen(SMSMidlet aMidlet) {

		midlet = aMidlet;

		numberBox = new TextBox("Phone number", "", 20, TextField.PHONENUMBER);

		numberBox.addCommand(okCommand);

		numberBox.addCommand(backCommand);

		numberBox.setCommandListener(this);

		smsForm = new Form("Send SMS");

		smsForm.addCommand(sendCommand);

		smsForm.addCommand(backCommand);

		smsForm.setCommandListener(this);

	}

	public void setNumber(Display aDisplay, String aNumber) {

		display = aDisplay;

		number = aNumber;

		// The message is the weapon's name, a space and its alternative text, both taken at
		// columnIndex now; it is fixed here, so browsing afterwards does not change what Send
		// sends.
		message = WeaponData.weaponNames[WeaponData.columnIndex] + " "
				+ WeaponData.weaponDetailsAlt[WeaponData.columnIndex];

		// Clearing first keeps a second visit to one To line and one message rather than stacking
		// the old ones.
		smsForm.deleteAll();

		smsForm.append(new StringItem("To: ", number));

		smsForm.append(message);

	}

	/**
	 * Back, and the dismissal of the alert that tells how the sending went, return to the main
	 * canvas.
	 */
	public void commandAction(Command c, Displayable d) {

		if (c == okCommand) {

			if (numberBox.getString().length() == 0) {

				// The two-argument setCurrent names numberBox as the screen after the warning, so
				// dismissing it returns to the box and nothing reaches the midlet.
				SMSMidlet.display.setCurrent(new Alert("Send SMS", "Please enter a phone number", null,
						AlertType.WARNING), numberBox);

			} else {

				midlet.callSmsNumber(numberBox.getString());

			}

		} else if (c == sendCommand) {

			// The blocking open and send run off the thread that delivers commands.
			new Thread(this).start();

		} else {

			// Back from either screen and the result alert's dismissal both end here, since run
			// makes this object that alert's listener.
			midlet.callMainCanvas();

		}

	}

	public void run() {

		Alert alert;

		try {

			final MessageConnection connection = (MessageConnection) Connector.open("sms://" + number);

			final TextMessage sms = (TextMessage) connection.newMessage(MessageConnection.TEXT_MESSAGE);

			sms.setPayloadText(message);

			connection.send(sms);

			connection.close();

			alert = new Alert("Send SMS", "Message sent to " + number, null, AlertType.CONFIRMATION);

		} catch (Exception e) {

			// Any exception from opening, building, sending or closing skips to this alert, which
			// shows the exception's message.
			alert = new Alert("Send SMS", "Message not sent: " + e.getMessage(), null, AlertType.ERROR);

		}

		alert.setCommandListener(this);

		display.setCurrent(alert);

	}

}
