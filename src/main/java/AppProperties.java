/**
 * Holder of the descriptor's values, which constructorMainApp fills once at start; nothing resets
 * them.
 */
public final class AppProperties {
	public static String appName;
	public static String appProviderId;
	public static String appStatsId;
	public static String appVersion;
	public static String appVendor;

	public static int vendorCode;
}
