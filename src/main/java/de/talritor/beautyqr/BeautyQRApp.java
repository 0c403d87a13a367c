/*
 * Main screen that turns typed or shared content into an encoding and hands it to the result
 * screen. onCreate first rejects displays that report zero size or landscape. It then inspects the
 * launching intent: shared text, vCards, images, mailto and call intents each set pendingEncoding.
 * A plain launch instead wires the start button and shows one-time dialogs. processPendingEncoding
 * forwards any pending encoding to openResultScreen, which also records the text in the history
 * set. That set is read from shared preferences in onStart and written back in onStop, feeding the
 * input field's autocomplete.
 */
package de.talritor.beautyqr;

import a_vcard.android.syncml.pim.vcard.VCardException;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import de.talritor.beautyqr.licensing.BaseLicenseChecker;
import de.talritor.beautyqr.enc.MailEncoding;
import de.talritor.beautyqr.enc.MeCardEncoding;
import de.talritor.beautyqr.enc.PlainEncoding;
import de.talritor.beautyqr.enc.QREncodings;
import de.talritor.beautyqr.enc.TelEncoding;
import de.talritor.beautyqr.enc.UrlEncoding;
import de.talritor.beautyqr.help.BQRHelpActivity;
import de.talritor.beautyqr.util.DecodeImgFromExternalApp;
import de.talritor.beautyqr.util.ExportSharer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

/**
 * Main entry point for app. Allows to enter text and returns encoded image, to
 * be used as QR Code.
 */
public class BeautyQRApp extends Activity {

  /** Unique key, to fetch shared preferences from this app. */
  private static final String PREFS_NAME = "BeautyQRAppPrefsFile";
  
  /** Key of history strings in shared prefs */
  private static final String HISTORY_KEY = "history";

  /**
   * Intent extra keys that openResultScreen fills: the text to encode, the lucky flag as the
   * string true or false, and the QREncodings.Types name.
   */
  public static final String EXTRA_MSG_VALUE = "msgValue";

  public static final String EXTRA_LUCKY_VALUE = "luckyValue";

  public static final String EXTRA_MSG_TYPE = "msgType";

  /**
   * Menu item ids added in onCreateOptionsMenu and matched in onOptionsItemSelected; as switch
   * cases they must differ from each other and from R.id.menu_settings.
   */
  private static final int HELP_MENU_ID = 3;

  private static final int GOPRO_MENU_ID = 5;
  
  /**
   * Request code for the settings screen; onActivityResult acts only on PROCESSING_REQUEST, so
   * results carrying this code pass without effect.
   */
  private static final int USER_SETTINGS_REQUEST = 6;

  private static final int PROCESSING_REQUEST = 2;
  
  /**
   * Filled in onCreate and used only for the size and orientation check there.
   */
  private DisplayMetrics mDisplayMetrics;

  private Handler mHandler;
  
  /**
   * Obtained in onCreate; every call on it is wrapped in a catch-all, so a failing tracker never
   * interrupts the screen's flow.
   */
  protected com.google.android.apps.analytics.GoogleAnalyticsTracker analyticsTracker;

  private BaseLicenseChecker licenseChecker;

  ProgressDialog progressDialog;

  /**
   * Bound in loadHistory, so it is set only once onStart has run; both start handlers read their
   * text from it.
   */
  private AutoCompleteTextView msgInput;

  static {
    // Runs once when the class loads; if the native library cannot be found, class initialisation
    // fails with an UnsatisfiedLinkError.
    System.loadLibrary("iconv");
  }
  
  /** History of entered texts */
  private Set history = new HashSet();

  /**
   * Assigned in initAds.
   */
  private AdView adView;

  /**
   * If at startup the encoding was set (by share activity) this field holds the
   * encoding temporarily, until the activity was fully initialized.
   */
  private QREncodings pendingEncoding = null;

  TextView statusText;

  /**
   * Attached to the start button only on a plain launch, not when the activity was opened by a
   * send or call intent.
   */
  private View.OnClickListener startClickListener = new StartProcessingClickListener(this);
  
  /** Logs the result of the processing activity. */
  @Override
  public synchronized void onActivityResult(int requestCode,
      int resultCode, Intent intent) {

    if (requestCode == PROCESSING_REQUEST) {
      if (resultCode == Activity.RESULT_OK) {
         Log.d("BeautyQR", "START_PROCESSING::RESULT_OK");
      } else if (resultCode == Activity.RESULT_CANCELED) {
        Log.d("BeautyQR", "START_PROCESSING::RESULT_CANCELED");
      }
    }
  }

  /**
   * Long URLs are offered for shortening, other URLs become a UrlEncoding and
   * anything else a PlainEncoding.
   */
  private void handleSharedText(Intent intent) {
    // A missing EXTRA_TEXT does nothing; whitespace-only text shows the empty-text toast and sets
    // no encoding.
    String txt = intent.getStringExtra(Intent.EXTRA_TEXT);
    if (txt != null) {
      if (txt.trim().equals("")) {
        Toast.makeText(this, getString(R.string.err_empty_txt), Toast.LENGTH_SHORT).show();
      } else {
        try {
          analyticsTracker.trackPageView("/bqrExtTxt");
          analyticsTracker.dispatch();
        } catch (Exception e1) {
          // ignore
        }
        // The long-URL test must come first, because every long URL also passes isUrl. The shorten
        // dialog path leaves pendingEncoding null, so the processPendingEncoding call at the end
        // of onCreate opens nothing for it.
        if (isLongUrl(txt)) {
          DialogHelper.showUrlShortenDialog(this, txt, false, true);
        } else if (isUrl(txt)) {
          pendingEncoding = new UrlEncoding(txt);
        } else {
          pendingEncoding = new PlainEncoding(txt);
        }
      }
    }
  }

  private boolean isLongUrl(String txt) {
    // A URL counts as long only when it parses and has more than 20 characters. For example, a
    // 21-character URL is offered for shortening, while one of exactly 20 is encoded as it is.
    return isUrl(txt) && txt.length() > 20;
  }

  /**
   * Uses java.net.URL parsing as the test, so only text that starts with a protocol the runtime
   * knows, such as http or https, counts. A bare host name like example.com has no protocol,
   * throws MalformedURLException and is treated as plain text.
   */
  private boolean isUrl(String txt) {
    boolean isUrl = false;
    try {
      new URL(txt);
      isUrl = true;
    } catch (MalformedURLException e) {
    }
    return isUrl;
  }

  private void handleSharedImage(Intent intent) {
    // A missing EXTRA_STREAM skips everything inside the if, so the method ends without effect.
    Uri imageUri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
    Bitmap bitmap = null;
    try {
      if (imageUri != null) {
        // Only the size is read first: images wider or taller than 1024 pixels are rejected
        // before they are loaded; a 1024-wide image passes, a 1025-wide one gets the error toast.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        InputStream in = getContentResolver().openInputStream(imageUri);
        BitmapFactory.decodeStream(in, null, bounds);
        in.close();
        if (bounds.outWidth > Config.MAX_IMAGE_WIDTH
            || bounds.outHeight > Config.MAX_IMAGE_HEIGHT) {
          Toast.makeText(this, getString(R.string.err_img_intent), Toast.LENGTH_SHORT).show();
        } else {
          bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(),
              imageUri);
          DecodeImgFromExternalApp decoder = new DecodeImgFromExternalApp();
          String decodedTxt = null;
          try {
            // A decode failure shows the exception's own message and returns without setting an
            // encoding.
            decodedTxt = decoder.decodeBitmap(bitmap);
          } catch (DecodeImgFromExternalApp.DecodeImgException e) {
            Toast.makeText(this, e.getMessage(this), Toast.LENGTH_SHORT).show();
            return;
          }
          // Only non-empty decoded text becomes a PlainEncoding; null or empty text falls back to
          // the generic image error toast.
          if (decodedTxt != null && ! decodedTxt.equals("")) {
            try {
              analyticsTracker.trackPageView("/bqrExtTxt");
              analyticsTracker.dispatch();
            } catch (Exception e) {
              // ignore
            }
            pendingEncoding = new PlainEncoding(decodedTxt);
          } else {
            Toast.makeText(this, getString(R.string.err_img_intent), Toast.LENGTH_SHORT)
                .show();
          }
        }
      }
    } catch (IOException e) {
      // Loading the bitmap through the content resolver can fail with an IOException, which ends
      // in the same generic image error.
      Toast.makeText(this, getString(R.string.err_img_intent), Toast.LENGTH_SHORT).show();
    }
  }

  /** Opens the result screen, or the shortening dialog for long URLs. */
  private void startProcessing(String enteredText, boolean lucky) {
    // Whitespace-only input is rejected. Otherwise a long URL goes to the shorten dialog, and
    // anything else opens the result screen at once, typed URL or PLAIN and never shortened here.
    if (enteredText.trim().equals("")) {
      Toast.makeText(this, getString(R.string.err_empty_txt), Toast.LENGTH_SHORT).show();
    } else if (isLongUrl(enteredText)) {
      DialogHelper.showUrlShortenDialog(this, enteredText, lucky, false);
    } else {
      openResultScreen(false, enteredText, lucky, isUrl(enteredText) ? 
          QREncodings.Types.URL : QREncodings.Types.PLAIN);
    }
  }

  private void importVCard(Uri uri) throws VCardException, IOException {
    String charset = "UTF-8";
    InputStream is = getContentResolver().openInputStream(uri);
    StringBuffer sb = new StringBuffer("");

    // Each byte read is appended as one char with no decoding step; the charset above is only
    // handed to the parser.
    int i = -1;
    while ((i = is.read()) != -1) {
      sb.append((char) i);
    }
    is.close();
    String data = new String(sb);
    Log.i("TAG", "data: " + data);
    a_vcard.android.syncml.pim.vcard.VCardParser parser = new a_vcard.android.syncml.pim.vcard.VCardParser();
    a_vcard.android.syncml.pim.VDataBuilder vCard = new a_vcard.android.syncml.pim.VDataBuilder();
    // Parsing fills vCard; a false result becomes a VCardException, which onCreate catches, logs
    // and shows.
    if (!parser.parse(data, charset, vCard)) {
      throw new VCardException("Could not parse vCard file: " + uri);
    }
    List vNodes = vCard.vNodeList;
    // Only the first entry of vCard.vNodeList is used, and any extra entries are logged and dropped. An
    // empty list makes get(0) throw, which onCreate's catch-all also reports.
    if (vNodes.size() > 1) {
      Log.w("TAG", "warning; use the first value only. dropping #"
          + (vNodes.size() - 1));
    }

    a_vcard.android.syncml.pim.VNode vNode = (a_vcard.android.syncml.pim.VNode) vNodes.get(0);
    ArrayList props = vNode.propList;
    String lastName = null;
    String firstName = null;
    String number = null;
    String email = null;
    String web = null;
    String organisation = null;
    String address = null;
    String city = null;
    String state = null;
    String zip = null;
    String country = null;

    // Each property is matched on its propName against the vCard names. When a name repeats, the last
    // matching property wins: two TEL entries leave number set to the second.
    for (a_vcard.android.syncml.pim.PropertyNode p : (ArrayList<a_vcard.android.syncml.pim.PropertyNode>) props) {
      if ("N".equals(p.propName)) {
        // N is split on semicolons. For X;Y, lastName becomes X and firstName becomes Y; without
        // a semicolon, only lastName is set.
        String[] nameParts = p.propValue.split(";");
        if(nameParts != null && nameParts.length >= 1) {
          lastName = nameParts[0];
          if(nameParts.length >= 2) {
            firstName = nameParts[1];
          }
        }
      }
      if ("EMAIL".equals(p.propName)) {
        email = p.propValue;
      }
      if ("TEL".equals(p.propName)) {
        number = p.propValue;
      }
      if ("ORG".equals(p.propName)) {
        organisation = p.propValue;
      }
      if ("URL".equals(p.propName)) {
        web = p.propValue;
      }
      if ("ADR".equals(p.propName)) {
        // ADR needs at least seven parts, and parts 2 to 6 become street, city, state, zip and
        // country. For example, a;b;c;d;e;f;g gives address c and country g. String.split drops
        // trailing empty parts, so an ADR whose last fields are empty yields fewer than seven
        // parts and is skipped entirely.
        String[] addressParts = p.propValue.split(";");
        if(addressParts.length >= 7) {
          address = addressParts[2];
          city = addressParts[3];
          state = addressParts[4];
          zip = addressParts[5];
          country = addressParts[6];
        }
      }
    }
    
    // The result only becomes pendingEncoding, and onCreate's final processPendingEncoding call
    // opens it. Any field not found stays null.
    pendingEncoding = new MeCardEncoding(firstName, lastName, number, email, web, organisation, address, city, state, zip, country);

  }

  @SuppressWarnings("unchecked")
  private Hashtable getDefaultDemographics() {
    Hashtable demo = new Hashtable();
    demo.put("age", "25");
    demo.put("gender", "male");
    demo.put("zip", "21224");
    demo.put("marital", "single");
    demo.put("orientation", "straight");
    demo.put("ethnicity", "hispanic");
    demo.put("income", "50000");
    demo.put("children", "yes");
    demo.put("politics", "other");
    demo.put("keywords", "soccer");
    return demo;
  }

  /**
   * Add click listeners to main buttons.
   */
  private void setupMainButtons() {
    ((ImageView) findViewById(R.id.geoloc)).setOnClickListener(new GeoTypeClickListener(this));
    ((ImageView) findViewById(R.id.mailaddr)).setOnClickListener(new MailClickListener(this));
    ((ImageView) findViewById(R.id.sms)).setOnClickListener(new SmsClickListener(this));
    ((ImageView) findViewById(R.id.telephone)).setOnClickListener(new TelClickListener(this));
    ((ImageView) findViewById(R.id.wifilogin)).setOnClickListener(new WifiClickListener(this));
    ((ImageView) findViewById(R.id.mecard)).setOnClickListener(new MeCardTypeClickListener(this));
    // The promo buttons are wired here and again in initAds.
    setupPromoButtons();
  }
  
  private void setupPromoButtons() {
    ((ImageView) findViewById(R.id.goProImg)).setOnClickListener(new GoProClickListener(this));
    ((ImageView) findViewById(R.id.rateUseImg)).setOnClickListener(new RateUsClickListener(this));
  }
  
  private void loadHistory() {
    // The input field is looked up again on every onStart.
    msgInput = (AutoCompleteTextView) findViewById(R.id.editTextMsgString);
    SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
    // An absent preference reads as empty, which split turns into a single empty entry. Entries
    // are added to the existing set, so repeated starts merge rather than duplicate.
    String history = settings.getString(HISTORY_KEY, "");
    String[] historyArray = history.split("\n");
    this.history.addAll(Arrays.asList(historyArray));
    ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this,
        android.R.layout.simple_dropdown_item_1line, historyArray);
    // The dropdown is built from the stored array, so texts added during this run appear only
    // after the next save and load.
    msgInput.setAdapter(adapter1);
  }
  
  /** Convert history list to list of newline seperated strings */
  private String historyToString(){
    // Each entry is followed by a newline, so entries a and b become a, newline, b, newline. Split
    // in loadHistory drops the trailing empty piece, so the round trip keeps the same entries,
    // though HashSet order is not kept.
    StringBuffer sb = new StringBuffer();
    for(String hi : (Set<String>) history){
      sb.append(hi).append("\n");
    }
    return sb.toString();
  }

  /**
   * Start Screen to display results.
   */
  public void openResultScreen(final boolean shortenUrl,
      final String resultTxt, final boolean lucky, final QREncodings.Types type) {
    Intent i = new Intent(this, BeautyQRActivity.class);

    String enteredText = resultTxt;
    // When shortening is requested, the URL is shortened off the UI thread and the short one comes
    // back here, so both history and the extras carry the shortened form.
    if(shortenUrl) {
      new UrlShortenTask(this, false, lucky, type).execute(resultTxt);
      return;
    }
    
    // Every text opened here is remembered for autocomplete; the set keeps each text once however
    // often it is opened.
    history.add(enteredText);
    i.putExtra(EXTRA_MSG_VALUE, enteredText);
    // The flag is sent as the string true or false rather than a boolean extra; the type is sent
    // by enum name, for example URL.
    i.putExtra(EXTRA_LUCKY_VALUE, "" + lucky);
    i.putExtra(EXTRA_MSG_TYPE, type.name());
    startActivity(i);
  }

  public void postToast(String msg) {
    mHandler.post(new ResultTextUpdater(this, msg));
  }

  public void setEncodingFromText(boolean shortenUrls, String resultTxt) {
    // Whatever the input, the result is wrapped as a UrlEncoding and opened through
    // processPendingEncoding, at once or once it is shortened off the UI thread.
    if (shortenUrls) {
      new UrlShortenTask(this, true, false, null).execute(resultTxt);
      return;
    }
    pendingEncoding = new UrlEncoding(resultTxt);
    
    processPendingEncoding();
  }
  
  /**
   * Shows the ad banner and the promo buttons.
   */
  public void initAds() {
    statusText.setText("BeautyQR Light");
    adView = (AdView) findViewById(R.id.adView);
    adView.loadAd(new AdRequest());
    setupPromoButtons();
    
    // Ends by calling processPendingEncoding, so an encoding set after onCreate's own call is
    // still opened here.
    processPendingEncoding();
  }

  public void startLicenseCheck() {
    setProgressBarIndeterminateVisibility(true);
    progressDialog.show();
    statusText.setText("");
    licenseChecker.checkAccess();
  }
  
  /** Checks, if an encoding was set at startup. If so -> process it. */
  public void processPendingEncoding() {
    // The field is cleared before the screen opens, so a later call, for example from initAds
    // after onCreate, cannot open the same encoding twice.
    if(null != pendingEncoding) {
      String txt = pendingEncoding.getEncodedText();
      QREncodings.Types type = pendingEncoding.getType();
      pendingEncoding = null;
      openResultScreen(false, txt, false, type);
    }
  }

  /** Called when the activity is first created. */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The window feature must be requested before setContentView; the platform rejects the request
    // once content has been set.
    requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
    setContentView(R.layout.main);
    statusText = (TextView) findViewById(R.id.status_text);
    mHandler = new Handler();
    progressDialog = new ProgressDialog(this);
    progressDialog.setMessage(getString(R.string.check_lic_msg));
    progressDialog.setIndeterminate(true);
    progressDialog.setCancelable(false);
    licenseChecker = new BaseLicenseChecker(this);
    if (Config.LICENSE_STATE == Config$License.UNCHECKED) {
      startLicenseCheck();
    }
    analyticsTracker = com.google.android.apps.analytics.GoogleAnalyticsTracker.getInstance();
    try {
      // Setup failures are swallowed, so a failed tracker setup leaves the activity running.
      analyticsTracker.startNewSession("UA-XXXXXXX-X", this);
    } catch (Exception e1) {
      // ignore, to avoid crash due to wrong key
    }

    // Get intent, action and MIME type
    Intent intent = getIntent();
    String action = intent.getAction();
    String type = intent.getType();
    
    // check capabilities of the display -> prohibit landscape orientation
    mDisplayMetrics= new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
    // Zero-sized or landscape displays only get a toast. No buttons are wired and no intent is
    // handled, so shared content is dropped in those cases.
    if(mDisplayMetrics.heightPixels == 0 || mDisplayMetrics.widthPixels == 0) {
      Toast.makeText(this, getString(R.string.err_display_metrics),
          Toast.LENGTH_SHORT).show();
    } else if (mDisplayMetrics.heightPixels < mDisplayMetrics.widthPixels) {
      Toast.makeText(this, getString(R.string.err_display_landscape),
          Toast.LENGTH_SHORT).show();
    } else {
      setupMainButtons();
          
      // Only ACTION_SEND with a MIME type is treated as a share, and the type picks text, vCard or
      // image handling.
      if (Intent.ACTION_SEND.equals(action) && type != null) {
        if ("text/plain".equals(type)) {
          handleSharedText(intent); // Handle text being sent
        } else if ("text/x-vcard".equals(type)) {
          // The vCard comes from EXTRA_STREAM; any parse or read error is logged and shown as a
          // toast, leaving pendingEncoding unset.
          Uri uri = (Uri) intent.getExtras().get(Intent.EXTRA_STREAM);
  
          try {
            importVCard(uri);
          } catch (Exception e) {
            Log.i("TAG", "error msg: " + e.getMessage());
            Toast.makeText(this, getString(R.string.err_vcard), Toast.LENGTH_SHORT).show();
          }
        } else if (type.startsWith("image/")) {
          handleSharedImage(intent); // Handle image being sent
        } else {
          Log.w("BQR", "Warning unknown mime type: " + type);
        }
      } else if (Intent.ACTION_SENDTO.equals(action)) {
        try {
          String dataString = intent.getDataString();
          // Data such as mailto:x%40y splits into two parts, and the second is URL-decoded to x@y.
          // Data with more than one colon, or with a scheme other than mailto, is ignored.
          String[] splits = dataString.split(":");
          if (splits != null && splits.length == 2 && splits[0].equals("mailto")) {
            String address = URLDecoder.decode(splits[1], "UTF-8");
            pendingEncoding = new MailEncoding(address);
          }
        } catch (UnsupportedEncodingException e) {
          // ignore
        }
      } else if ("android.intent.action.CALL_PRIVILEGED".equals(action)) {
        String dataString = intent.getDataString();
        
        // Everything after the single colon is taken as the number, so tel:123 gives 123. Data
        // with no colon or with several colons is ignored.
        String[] splits = dataString.split(":");
        if (splits != null && splits.length == 2) {
          String telNr = splits[1];
          pendingEncoding = new TelEncoding(telNr);
        }
      } else {
        // A plain launch wires the start button and shows at most one dialog. The what's-new
        // dialog appears when the install is not yet tracked; otherwise the ad dialog appears
        // while the ad flag is still unset. Each flag is set right before its dialog.
        Button b = (Button) findViewById(R.id.start);
        b.setOnClickListener(startClickListener);
        
        ExportSharer es = new ExportSharer(this);
        if(!es.isWhatIsNewShown()) {
          try {
            analyticsTracker.trackPageView("/newInstallfalse");
            analyticsTracker.dispatch();
          } catch (Exception e1) {
            // ignore
          }
          es.setWhatIsNewShown();
          DialogHelper.showWhatsNewDialog(this);
        } else if(!es.isAqrAdsShown()) {
          try {
            analyticsTracker.trackPageView("/showAqrAdfalse");
            analyticsTracker.dispatch();
          } catch (Exception e1) {
            // ignore
          }
          es.setAqrAdsShown();
          DialogHelper.showAdDialog(this);
        }
        try {
          analyticsTracker.trackPageView("/bqrStart");
          analyticsTracker.dispatch();
        } catch (Exception e) {
        }
      }

      // Runs for every intent path and opens the result screen at once when a send or call intent
      // set pendingEncoding.
      processPendingEncoding();
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Both fixed items go into group 1 before the settings menu is inflated.
    menu.add(1, HELP_MENU_ID, Menu.NONE, getString(R.string.help_menu));
    menu.add(1, GOPRO_MENU_ID, Menu.NONE, getString(R.string.gopro_menu));
    
    MenuInflater menuInflater = getMenuInflater();
    menuInflater.inflate(R.menu.settings, menu);
    
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    licenseChecker.onDestroy();
    try {
      // Resets the static license state to its starting value, because static fields outlive the
      // activity within the same process.
      Config.LICENSE_STATE = Config.MARKET == Config$Market.Amazon ? Config$License.VALID : Config$License.UNCHECKED;
      analyticsTracker.trackPageView("/bqrExit");
      analyticsTracker.dispatch();
    } catch (Exception e) {
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
    case HELP_MENU_ID:
      Intent helpIntent = new Intent(getBaseContext(), BQRHelpActivity.class);
      startActivity(helpIntent);
      break;
    case GOPRO_MENU_ID:
      Config.openProVersion(this);
      break;
    case R.id.menu_settings:
      Intent in = new Intent(this, UserSettingActivity.class);
      startActivityForResult(in, USER_SETTINGS_REQUEST);
      break;
    default:
      break;
    }
    // Every branch still returns the superclass result.
    return super.onOptionsItemSelected(item);
  }
  
  @Override
  protected void onStart() {
    super.onStart();
    // History is reloaded on each start and saved on each stop.
    loadHistory();
  }
  
  @Override
  protected void onStop() {
    super.onStop();
    // Store values between instances here
    SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
    SharedPreferences.Editor editor = settings.edit();
    // commit writes synchronously, so the history is stored before onStop returns.
    editor.putString(HISTORY_KEY, historyToString());
    // Commit changes
    editor.commit();
  }

  /** called by on Click event of listener (button) */
  public void startProcessingActivity(View view) {
    String enteredText = msgInput.getText().toString();
    // The plain button passes lucky as false; the variant below passes true.
    startProcessing(enteredText, false);
  }

 /** called by on Click event of listener (button) */
@SuppressWarnings("unused")
  public void startProcessingActivityLucky(View view) {
    String enteredText = msgInput.getText().toString();
    startProcessing(enteredText, true);
  }

  @Override
  public void onBackPressed() {
    // super.onBackPressed is never called, so leaving always goes through the exit dialog.
    DialogHelper.showExitDialog(this);
  }

  public void setBusyIndicator(boolean isBusy) {
    mHandler.post(new ValidationFinishedRunnable(this, isBusy));
  }

}
