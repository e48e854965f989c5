/**
 * Holds static state and text tables for the app, all set in one static initializer the first time
 * the class is used. It has no methods; other classes read and assign the public fields directly.
 * weaponNames, weaponDetails and weaponDetailsAlt are parallel arrays indexed by the same
 * position, and disclaimerText and helpText are single strings. Because every field is public,
 * static and non-final, one change made anywhere is seen by every reader, and nothing here checks
 * that an index stays below the arrays' length of ten.
 */
public final class WeaponData {
	/**
	 * Starts at 0 and can be changed by any class; nothing in this class bounds it against the
	 * array lengths.
	 */
	public static int rowIndex;

	public static int columnIndex;
	/**
	 * Set to 0 in the static block below, which matches the default for a static int.
	 */
	public static int mode;
	/**
	 * Assigned 0x8000 in the static block, which is 32768, the single bit 15.
	 */
	public static int mask;  
	/**
	 * Ten entries, each ending in a colon, matching the ten descriptions at the same indexes.
	 */
	public static String[] weaponNames;
	/**
	 * weaponDetails and weaponDetailsAlt are separate array objects, so an assignment into one
	 * does not show in the other.
	 */
	public static String[] weaponDetails;
	public static String[] weaponDetailsAlt;
	public static String disclaimerText;
	public static String helpText;

	

	static {
		// These run once at class initialization; rowIndex, columnIndex and mode would be 0 even
		// without them, so only mask gets a non-default starting value.
		rowIndex = 0;
		columnIndex = 0;
		mode = 0; 
		mask = 0x8000;

		// Index i names the weapon described at index i of weaponDetails and weaponDetailsAlt, so
		// add or remove entries in all three together.
		weaponNames = new String[]
				{
				"DSR-Precision DSR 50 Sniper rifle:",
				"Thompson M1921 Submachine Gun:","Uzi Sub-machine Gun:","Kalashnikov AK-47 Assault Rifle:",
				"XM307 ACSW Advanced Heavy Machine Gun:", "MG3 Machine Gun:","F-2000 Assault Rifle:",
				"Accuracy International AS50 Sniper Rifle:",  "Heckler and Koch HK416 Assault Rifle:",
				"Heckler Koch HK MG4 MG 43 Machine Gun:"
				};

		// Ten descriptions. weaponDetailsAlt holds the same text in the same order, and both contain
		// non-ASCII characters (× and ’), so the source encoding must match the compiler's.
		weaponDetails = new String[] {
				"The bolt action, anti-material rifle hailing from Germany has the capability to fire the new and more powerful .50 round."+
				" A feature such as cheek piece and butt stock, the holder for spare magazines is installed in the front of the gun to minimize reloading time.)."
				,

				"Invented by the American John T. Thompson in 1919, this weapon is popularly known as Tommy gun."+
				" Favored by soldiers,officers as well as criminals due to its compactness,reliability and high volume of automatic fire,it is still very widely used in the world..)."
				,

				"Designed in Israel by Major Uzil Gal, the weapon is related to the family of Bolt and Blowback operated sub-machine guns."+
				" Using a telescoping bolt design, its prototype was completed in 1950 and since then it has been widely used as a devastating weapon.)."
				,

				"Designed in the Soviet Union by Mikhail Kalashnikov,the gun had started developing in WW2 and was presented for military trials in 1946."+
				" The gas operated 7.62×39 mm is still the most popularly used Assault Rifle in the world even after six generations have passed.)."
				,

				"Designed to be lightweight and be operated by two men, the Advanced Crew Served Weapon (ACSW),"+
				"has a range of 2000 meters when it comes to killing people and that range ranges to 1000 meters when it comes to armored vehicles. Designed by the U.S Army,"+
				" this gun has a range of over 2 kilometers and can fire about 260 rounds per minute..)."
				,

				"A gun from Germany,the MG3 was originally created in 1951 and still after a long time is still one of the most popular guns around. Chambered for the 7.62x51mm NatoCartridge..)"
				,

				"Manufactured by the Belgian company FN Herstal, this gun was first displayed during an exhibition at Abu Dhabi in 2001. "+
				"With a compact 5.56x45m NATO caliber and consisting of two main assemblies,with a removable hand guard, this is one of the most lethal weapons"+
				" available in the market..)."
				,

				"Manufactured by the British firm Accuracy International, the sniper rifle weighs 14.1 kgs and can hold five rounds of 0.50 BMG in a single magazine."
				+" Adding to that the fact that it can be disassembled within three minutes without an actual usage of tools."+
				" The ability to focus on its targets from a very long range with great accuracy just attributes to make this one hell of a deadly weapon..)."
				,

				"Another beautiful design by the German company, this is the best gun in the market created by the German company."+
				" With a weight of 5.56mm,this is an upgraded version of the American M4..)"

				,


				"Originally created by German company Heckler and Koch, the belt-fed machine gun has a measurement of 5.56mm."+
				" The gun was originally developed in the late 90’s but its first display was made during 2001,although it was produced a long time ago but"+
				" it has removed all of its competition due to its reliability as well as its lethalness..)"

		};

		// A second array built from the same literals; replacing an entry in weaponDetails does
		// not change this one, so code that expects both to match must update both.
		weaponDetailsAlt = new String[] {
				"The bolt action, anti-material rifle hailing from Germany has the capability to fire the new and more powerful .50 round."+
				" A feature such as cheek piece and butt stock, the holder for spare magazines is installed in the front of the gun to minimize reloading time.)."

				,

				"Invented by the American John T. Thompson in 1919, this weapon is popularly known as Tommy gun."+
				" Favored by soldiers,officers as well as criminals due to its compactness,reliability and high volume of automatic fire,it is still very widely used in the world..)."
				,

				"Designed in Israel by Major Uzil Gal, the weapon is related to the family of Bolt and Blowback operated sub-machine guns."+
				" Using a telescoping bolt design, its prototype was completed in 1950 and since then it has been widely used as a devastating weapon.)."
				,

				"Designed in the Soviet Union by Mikhail Kalashnikov,the gun had started developing in WW2 and was presented for military trials in 1946."+
				" The gas operated 7.62×39 mm is still the most popularly used Assault Rifle in the world even after six generations have passed.)."
				,

				"Designed to be lightweight and be operated by two men, the Advanced Crew Served Weapon (ACSW),"+
				"has a range of 2000 meters when it comes to killing people and that range ranges to 1000 meters when it comes to armored vehicles. Designed by the U.S Army,"+
				" this gun has a range of over 2 kilometers and can fire about 260 rounds per minute..)."
				,

				"A gun from Germany,the MG3 was originally created in 1951 and still after a long time is still one of the most popular guns around. Chambered for the 7.62x51mm NatoCartridge..)"
				,

				"Manufactured by the Belgian company FN Herstal, this gun was first displayed during an exhibition at Abu Dhabi in 2001. "+
				"With a compact 5.56x45m NATO caliber and consisting of two main assemblies,with a removable hand guard, this is one of the most lethal weapons"+
				" available in the market..)."
				,

				"Manufactured by the British firm Accuracy International, the sniper rifle weighs 14.1 kgs and can hold five rounds of 0.50 BMG in a single magazine."
				+" Adding to that the fact that it can be disassembled within three minutes without an actual usage of tools."+
				" The ability to focus on its targets from a very long range with great accuracy just attributes to make this one hell of a deadly weapon..)."
				,

				"Another beautiful design by the German company, this is the best gun in the market created by the German company."+
				" With a weight of 5.56mm,this is an upgraded version of the American M4..)"

				,


				"Originally created by German company Heckler and Koch, the belt-fed machine gun has a measurement of 5.56mm."+
				" The gun was originally developed in the late 90’s but its first display was made during 2001,although it was produced a long time ago but"+
				" it has removed all of its competition due to its reliability as well as its lethalness..)"


		};


		// Built from three literals joined with +, so the whole is one compile-time constant
		// string; any space between the parts has to be written inside the literals themselves.
		disclaimerText = "Application is only for entertainment purpose .All images used in this application, are believed to be in the public domain."+
		"If you are the rightful owner of any photo or images used here, and believe that it should not be displayed or that suitable credit is required, then please email the info@app-support.example "+
		"and arrangements will be made for the image to be removed or alternatively credit will be provided where it is due.";


		// One constant string, kept separate from the arrays, so changing it does not affect any
		// index.
		helpText ="Move Right Left key / drag screen to navigate cigarette , click on detail to check detail about that cigarette";

	}

}
