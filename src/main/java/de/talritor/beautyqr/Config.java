/*
 * Build-wide constants and helpers for store links and shared static app state. MARKET selects
 * which store prefix getMarketUrl and getPlayStoreUrl put before a package name. openProVersion
 * and openDonationPage turn links into view intents and only log when no app can handle them.
 * LICENSE_STATE is mutable static state that BeautyQRApp resets on destroy.
 */
package de.talritor.beautyqr;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class Config {
  
  /** Version of this app */
  public static final String VERSION_NAME = "v3.9";

  public static final String PLAY_STORE_URL = "https://play.google.com/store/apps/details?id=";

  /** Maximum image width, that could be processed by BeautyQR */
  public static final int MAX_IMAGE_WIDTH = 1024;

  /** Maximum image height, that could be processed by BeautyQR */
  public static final int MAX_IMAGE_HEIGHT = 1024;

  public static final int THUMBNAIL_SIZE = 512;

  public static final String MARKET_URL = "market://details?id=";

  public static final String AMAZON_URL = "http://www.amazon.com/gp/mas/dl/android?p=";

  public static final String RENBEREL_URL = "http://www.renberel.com/en/android/market/apps/app/";

  public static final String AQR_PACKAGE = "de.talritor.aqr";

  public static final boolean PRO_BUILD = false;

  public static final Config$Market MARKET = Config$Market.Google;
  
  /**
   * The default Google branch uses the market scheme prefix, while the other two markets get their
   * own web prefix; the package name is appended unchanged.
   */
  public static String getMarketUrl(String packageName) {
    switch (MARKET) {
    case Amazon:
      return AMAZON_URL + packageName;
    case RenbeRel:
      return RENBEREL_URL + packageName;
    default:
      return MARKET_URL + packageName;
    }
  }
    
  /**
   * Same as getMarketUrl, except that the default branch uses the web store address instead of the
   * market scheme.
   */
  public static String getPlayStoreUrl(String packageName) {
    switch (MARKET) {
    case Amazon:
      return AMAZON_URL + packageName;
    case RenbeRel:
      return RENBEREL_URL + packageName;
    default:
      return PLAY_STORE_URL + packageName;
    }
  }

  public static boolean adsEnabled = true;

  public static boolean multiChunkDecoding = true;

  /**
   * Starts VALID for one market constant and UNCHECKED for all others; BeautyQRApp.onDestroy
   * writes the same starting value back.
   */
  public static Config$License LICENSE_STATE = MARKET == Config$Market.Amazon ? 
   Config$License.VALID : Config$License.UNCHECKED;

  public static void openDonationPage(Context context) {
	  Uri flattrUri = Uri.parse("https://flattr.com/thing/000000/");
	  Intent intent = new Intent(Intent.ACTION_VIEW, flattrUri);
	  // NEW_TASK lets the start work from any Context, not only from an Activity.
	  intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	  try {
		  context.startActivity(intent);
	  } catch (ActivityNotFoundException e) {
		  Log.e("BQR", "Unable to find flattr app!");
	  }
  }
  
  public static void openProVersion(Context context) {
    // The pro listing is the app's own package name with pro appended, so x.y becomes x.ypro, and
    // it is then passed through the market prefix.
    Uri proUri = Uri.parse(Config.getMarketUrl(context.getPackageName()+"pro"));
	  Intent intent = new Intent(Intent.ACTION_VIEW, proUri);
	  intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	  try {
		  context.startActivity(intent);
	  } catch (ActivityNotFoundException e) {
		  Log.e("BQR", "Unable to find market app!");
	  }
  }
}
