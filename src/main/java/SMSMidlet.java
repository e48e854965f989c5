/*
 * Runs the app's start and end around VservManager calls and switches the shared Display between
 * the app's screens. On its first call, startApp fills a Hashtable of ad settings and hands it to
 * VservManager.showAtStart. Later calls, once VservManager.startMainApp is true, go to
 * startMainApp instead. constructorMainApp copies JAD properties into AppProperties, builds the
 * screens and shows the splash canvas. The static display and midlet fields let other classes
 * reach this MIDlet, so the navigation methods only work after constructorMainApp has run.
 * destroyApp, reached directly or through midpStop, builds a similar table with the end template
 * and calls showAtEnd.
 */
import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class SMSMidlet extends MIDlet {

	public static Display display;
	private MainCanvas mainCanvas;
	public static SMSMidlet midlet = null;
	private String defaultUrl;
	static Hashtable configHashTable;
	private SmsNumberScreen smsNumberScreen;
	private TopTenCanvas topTenCanvas;
	static boolean isStartInstanceRunning;

	protected void startMainApp() {
	}

	
	protected void pauseMainApp() {
	}

	
	protected void destroyApp(boolean unconditional) {
	configHashTable = new Hashtable(); 	
	 configHashTable.put("staticAdOnlyOnFailure", "false"); 	
	 configHashTable.put("zoneId", "13643"); 	
	 configHashTable.put("viewMandatory", "true"); 	
	 configHashTable.put("staticAdResource", "Your_Resource_Name.Extention"); 	
	 configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90"); 	
	 configHashTable.put("staticAdPosition", "0"); 	
	 configHashTable.put("staticAdTemplate", "staticAd_end.txt"); 	
	 configHashTable.put("showAds", "true"); 	

	VservManager vservmanager = new VservManager(this,configHashTable); 	
	vservmanager.showAtEnd();
	
	}

	public void iOpenUrl(String a_url){

		// A null a_url throws NullPointerException here, outside the try below; any other address
		// not starting with "http" is replaced by defaultUrl.
		if ((a_url.length() == 0) || (!a_url.startsWith("http")))
		{
			a_url = defaultUrl;
		}

		try{

			System.out.println("iOpenUrl " + a_url);

			// The boolean from platformRequest is ignored, and every exception, including
			// ConnectionNotFoundException, is swallowed by the empty catch.
			platformRequest(a_url);
		}catch(Exception e){
		}
	}

	public void callSmsStoreCanvas(){

	}

	public void callShowTopTen(){
		display.setCurrent(topTenCanvas);
	}

	public void callMainCanvas(){
		display.setCurrent(mainCanvas);
	}

	public void ShowNumberbox()
	{
		display.setCurrent(smsNumberScreen.numberBox);

	}

	public void callSmsNumber(String a_number)
	{
		// smsNumberScreen and display are assigned in constructorMainApp, so calling this earlier
		// throws NullPointerException.
		smsNumberScreen.setNumber(display, a_number);
		display.setCurrent(smsNumberScreen.smsForm);
	}

	public void midpStop() {
		destroyApp(true);
	}

	protected void pauseApp() {
		// Pause is forwarded only after VservManager has set startMainApp; before that, pausing
		// does nothing.
		if(VservManager.startMainApp) {
			pauseMainApp();
		}
	}

	public void constructorMainApp() {
		defaultUrl = "";

		display = Display.getDisplay(this);
		midlet = this;

		try {

			AppProperties.appName = getAppProperty("MIDlet-Name");

			AppProperties.appProviderId = getAppProperty("SMID");

			AppProperties.appStatsId = getAppProperty("STATS");

			AppProperties.appVersion = "Version " + getAppProperty("MIDlet-Version");

			AppProperties.appVendor = getAppProperty("MIDlet-Vendor");

			getAppProperty("IA-X-appID");

			getAppProperty("WWWD");

			// This is the last statement in the try, so a missing or non-numeric SMID leaves only
			// vendorCode unset.
			AppProperties.vendorCode = Integer.parseInt(AppProperties.appProviderId);

		} catch (Exception e) {

		}

		SplashCanvas canvas = new SplashCanvas(this);

		smsNumberScreen = new SmsNumberScreen(this);

		topTenCanvas=new TopTenCanvas();

		mainCanvas = new MainCanvas(this);	

		// All screens are created before the splash is shown.
		display.setCurrent(canvas);


	}

	protected void startApp() {
	if(VservManager.startMainApp) {
	        startMainApp(); 
	        return;
		}
		// This flag is never cleared here, so a second startApp before startMainApp is set returns
		// without building the start ad again.
		if(isStartInstanceRunning) return;
		isStartInstanceRunning = true;
	configHashTable = new Hashtable(); 	
	 configHashTable.put("staticAdOnlyOnFailure", "false"); 	
	 configHashTable.put("staticAdTemplate", "staticAd_start.txt"); 	
	 configHashTable.put("zoneId", "13643"); 	
	 configHashTable.put("viewMandatory", "true"); 	
	 configHashTable.put("staticAdPosition", "0"); 	
	 configHashTable.put("staticAdResource", "Your_Resource_Name.Extention"); 	
	 configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90"); 	
	 configHashTable.put("showAds", "true"); 	

	VservManager vservmanager = new VservManager(this,configHashTable); 	
	vservmanager.showAtStart();
	}

}
