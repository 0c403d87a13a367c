/*
 * Runs the interactive editor screen: a Processing sketch that renders a styled QR code with a
 * movable logo and two rows of buttons below it. setup picks the icon size from the screen width,
 * then builds BeautyQR and the buttons. Each draw frame turns touches into a logo box and redraws
 * the code only when something changed; otherwise it spends idle time on one background decode and
 * a delayed drop shadow. Taps reach the button handlers, which open pickers, colour choosers or
 * list screens, and their results return through onActivityResult. Picked images pass through an
 * external crop app into a temporary file before a texture task loads them.
 */
package de.talritor.beautyqr;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import de.talritor.beautyqr.crop.AppEntry;
import de.talritor.beautyqr.crop.AppListAdapter;
import de.talritor.beautyqr.enc.QREncodings;
import de.talritor.beautyqr.filter.BGTextureListActivity;
import de.talritor.beautyqr.filter.FGShapeListActivity;
import de.talritor.beautyqr.filter.FramingListActivity;
import de.talritor.beautyqr.help.BQRHelpActivity;
import de.talritor.beautyqr.util.ExportSharer;
import de.talritor.beautyqr.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import processing.core.PApplet;

public class BeautyQRActivity extends PApplet implements ShareHost {

	/**
	 * A utility type to indicate which type the texture is from.
	 */
	enum TEXTURE_TYPE {
		LOGO_IMAGE, BG_IMAGE, FG_IMAGE;
	}

	/**
	 * Simple enumerated type to indicate which touch operation is performed
	 * on the logo.
	 */
	enum TOUCH_MODE {NONE, SINGLE, MULTI}

	/**
	 * Starting value only; setup replaces it from the screen width before any layout, and it also
	 * names the icon folder through getIconPath.
	 */
	private int iconSize = 160;
	
	/**
	 * Square edge length asked of the crop app for background and foreground images; logos get
	 * only LOGO_CROP_HEIGHT and no fixed aspect.
	 */
	private static final int CROP_SIZE = 512;
	private static final int LOGO_CROP_HEIGHT = 256;
	private static final String ICONS_DIR = "icons";
	/**
	 * Every crop request names this path as its output, and the crop branches of
	 * onActivityResult read back the file at the same path.
	 */
	private static final String TEMP_LOGO_FILE = "tempLogo.png";
	
	private static final int MENU_HELP = 1;
	private static final int MENU_GOPRO = 3;
	
	/**
	 * Every request code must be distinct, since onActivityResult tells results apart only by this
	 * number; the per-texture groups are chosen from TEXTURE_TYPE by the get*RequestCode helpers.
	 */
	private static final int REQUEST_SETTINGS = 21;
	private static final int REQUEST_BG_TEXTURE = 4;
	private static final int REQUEST_FG_SHAPE = 5;
	private static final int REQUEST_FRAMING = 6;
	
	private static final int REQUEST_LOGO_CAMERA = 7;
	private static final int REQUEST_LOGO_CROP = 8;
	private static final int REQUEST_LOGO_PICK = 9;
	
	private static final int REQUEST_BG_CAMERA = 10;
	private static final int REQUEST_BG_CROP = 11;
	private static final int REQUEST_BG_PICK = 12;
	
	private static final int REQUEST_FG_CAMERA = 13;
	private static final int REQUEST_FG_CROP = 14;
	private static final int REQUEST_FG_PICK = 15;

	/** Idle time (ms) before a background decode of the QR code is started */
	private static final long DECODE_IDLE_TIME = 2000L;

	/** Idle time (ms) before the drop shadow is drawn */
	private static final long SHADOW_IDLE_TIME = 2500L;
	
	/**
	 * Time of the last idle frame counted by checkDecodeTimeout; a full redraw also sets it, so
	 * idle time is measured from the end of that redraw.
	 */
	private long lastUpdateTime;

	protected com.google.android.apps.analytics.GoogleAnalyticsTracker tracker;
	
	/**
	 * The width for the device screen in pixels, which is set when created
	 */
	public int screenWidth;

	/**
	 * The height for the device
	 */
	public int screenHeight;

	/* timer */
	long stableTime ;

	private final boolean legacyMode = false; 

	/**
	 * Height of the top button row; single-finger moves of the logo need mouseY above this value and
	 * below bottomEdge.
	 */
	private int touchMargin;

	/**
	 * Top of the two bottom button rows: the child row sits here and the main menu row one icon
	 * lower.
	 */
	private int bottomEdge;

	private MenuButton shareButton;
	private MenuButton framingButton;
	private MenuButton iconButton;

	private MenuButton helpButton;
	private MenuButton validationButton;
	private MenuButton bgMenuButton;

	private MenuButton fgMenuButton;

	MenuButton fxMenuButton;

	private MenuButton bgTextureButton;
	private MenuButton bgColorButton;
	private MenuButton bgCustomButton;
	private MenuButton bgBlankButton;
	private MenuButton bgBlankButton2;
	private MenuButton fgColor1Button;
	private MenuButton fgColor2Button;
	private MenuButton fgShapeButton;
	private MenuButton shadowButton;
	private processing.core.PFont titleFont;
	private int fontSize;

	protected processing.core.PImage cropLrImage;
	
	protected processing.core.PImage cropTdImage;
	
	/**
	 * Created in setup; drawing code checks beautyQR.ready before touching the logo image, since
	 * it may not be loaded yet.
	 */
	BeautyQR beautyQR;
	/**
	 * One tracker per supported finger, touchCount long; filled by surfaceTouchEvent and read by resolveTouchMode
	 * on the next frame.
	 */
	private TouchTracker touchPointers[];
	/**
	 * Top-left corner of the box the user positions; it starts at the screen centre, and the first
	 * ready frame shifts it up and left by half the default box.
	 */
	private float logoX; 
	private float logoY;
	/**
	 * Box size chosen by touch; zero means not set yet, which draw and resolveTouchMode replace
	 * with a default.
	 */
	private float logoWidthBox;
	private float logoHeightBox;
	/**
	 * Image size fitted inside the box with the image's aspect ratio kept; zeroed and recomputed
	 * on every frame.
	 */
	private float logoXdim;
	private float logoYdim;
	/**
	 * Offsets that centre the fitted image inside the box.
	 */
	private float xoffset;
	private float yoffset;

	public ProgressDialog progressDialog;
	
	/**
	 * Set by anything that changes the picture; the next draw does a full redraw and clears it.
	 */
	private boolean needsRedraw = true;

	/**
	 * Guards the idle-time decode started by checkDecodeTimeout; AnalyzeTask clears it when the
	 * decode ends, so a later idle period can start a new one.
	 */
	boolean decodeRunning = false;
	
	private QREncodings.Types messageType;

	private MenuButton fgCustomButton;

	/**
	 * Buttons of the fx menu.
	 */
	private MenuButton blurButton;
	private MenuButton logoBgButton;
	private MenuButton erodeButton;
	private MenuButton grayButton;
	private MenuButton noFilterButton;
	/** The slider to brighten the background */
	Slider brightnessSlider;

	private MenuButton invalidButton;
	private MenuButton validButton;
	private MenuButton unknownButton;

	/**
	 * Ratio that stretches five icons of iconSize across the screen width; all button coordinates
	 * are multiplied by it.
	 */
	float scale = 1f;

	Uri imageUri;
	Uri captureUri;
	Toast toastShort;
	Toast toastLong;
	private long lastShadowTime;
	ExportSharer fileHelper;

	/**
	 * Number of fingers tracked; pointers beyond this count are ignored.
	 */
	private int touchCount = 2;

	/**
	 * Top-level buttons only, in drawing and tap order; child buttons are reached through their
	 * parent menu button.
	 */
	private List buttons = new ArrayList();

	MenuButton pressedButton = null;

	/**
	 * Filter code passed to drawAt with the logo; -1 means no filter, and the fx buttons set the
	 * other codes.
	 */
	private int filterType = -1;

	private boolean dropShadowSelected = false;

	/**
	 * True after the frame that drew the shadow, which keeps it from being drawn again until a
	 * redraw without it clears the flag.
	 */
	private boolean shadowDrawn = false;

	/**
	 * Marks the frame whose redraw must include the shadow; recomputed at the start of every draw.
	 */
	private boolean shadowPending = false;

	/**
	 * Set by requestFinish; the activity is finished at the start of the next draw call rather
	 * than at once.
	 */
	private boolean finishPending = false; 

	/**
	 * Runs after the code image is drawn, so the logo and its touch overlay land on top; sX and sY
	 * are the centring offsets added to the box corner. Nothing happens until the logo image is
	 * ready.
	 */
	private void drawLogo(float sX, float sY, float w, float h, TOUCH_MODE touchStatus ){

		if ( beautyQR.logoLoaded ){
			noSmooth();
			beautyQR.drawAt( logoX + sX, logoY + sY, w, h, filterType );

			if (touchStatus != TOUCH_MODE.NONE ){
				//Draw window 
				stroke(244f, 161f, 31f); //border color
				noFill();
				// Each pass hands over the box grown by l pixels on every side, for l from 0 to 4,
				// so the outline spans five pixels outward from the image.
				for(int l = 0; l < 5; l++){
					rect(logoX + sX - l , logoY + sY - l , w + l * 2, h + l * 2);
				}


				if (touchStatus == TOUCH_MODE.MULTI ){
					// Handle size is a quarter icon; for example iconSize 160 at scale 1 gives 40,
					// and subtracting 20 centres each handle on the midpoint of the left, right,
					// top or bottom edge.
					float size = iconSize * scale/4;
					image(cropLrImage, logoX + sX - size/2, logoY + sY + h/2 - size/2, size, size);
					image(cropLrImage, logoX + sX + w - size/2, logoY + sY + h/2 - size/2, size, size);
					image(cropTdImage, logoX + sX + w/2 - size/2, logoY + sY - size/2, size, size);
					image(cropTdImage, logoX + sX + w/2 - size/2, logoY + sY + h - size/2, size, size);
				}
			}
		}
	}

	/**
	 * Show a dialog to choose the image source (camera or gallery)
	 * for the logo, the background or the foreground.
	 */
	private void showImageSourceDialog(TEXTURE_TYPE textureType){
		String options[] = new String[]{
				getString(R.string.diag_camera),
				getString(R.string.diag_gallery),
		};

		ArrayAdapter <String> itemsAdapter = new ArrayAdapter <String>(this,
				   android.R.layout.select_dialog_item, options);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.diag_select_img));
		builder.setAdapter(itemsAdapter, new ImageSourceListener(this, textureType));
		builder.create().show();
	}

	/**
	 * Dispatches on button identity. Dialogs and first-use help checks are posted through
	 * runOnUiThread, while list screens are started directly with a request code whose result
	 * lands in onActivityResult.
	 */
	void handleButtonClick( MenuButton tb){
		if (tb == helpButton){
			this.runOnUiThread(new HelpScreenLauncher(this));
		} else if (tb == shareButton){
			this.runOnUiThread(new ExportDialogLauncher(this));
		} else if (tb == validationButton){
			// validationButton is created selected, so while that holds a tap only shows a toast
			// and marks the status unknown. Otherwise a progress dialog is posted and
			// ValidationTask runs on its own thread.
			if (tb.selected){
				showToast(getString(R.string.validation_button_toast), true);
				beautyQR.qrStatus = QRAnalyzer.STATUS.UNKNOWN;
			} else {
				this.runOnUiThread(new ProgressDialogStarter(this));
				new Thread(new ValidationTask(this)).start();
			}
		} else if (tb == framingButton ){
			//Show the framing list
			Intent intent = new Intent(getBaseContext(), FramingListActivity.class);
			startActivityForResult(intent, REQUEST_FRAMING);
		} else if (tb == bgTextureButton){
			Intent intent = new Intent(getBaseContext(), BGTextureListActivity.class);
			startActivityForResult(intent, REQUEST_BG_TEXTURE);
		} else if (tb == bgColorButton){
			//Start the background color chooser
			BgColorListener bgcl = new BgColorListener(this);
			this.runOnUiThread(new ShowBgColorChooserTask(this, bgcl));
		} else if (tb == bgCustomButton){
			this.runOnUiThread(new BgImageOrHelpTask(this));
		} else if (tb ==fgColor1Button){
			Fg1ColorListener fgcl1 = new Fg1ColorListener(this);
			this.runOnUiThread(new ShowFg1ColorChooserTask(this, fgcl1));
		} else if ( tb == fgColor2Button ){
			Fg2ColorListener fgcl2 = new Fg2ColorListener(this);
			this.runOnUiThread(new ShowFg2ColorChooserTask(this, fgcl2));
		} else if ( tb == fgShapeButton ){
			Intent intent = new Intent(getBaseContext(), FGShapeListActivity.class);
			startActivityForResult(intent, REQUEST_FG_SHAPE);
		} else if ( tb == shadowButton ){
			// Same pattern: while selected, the button only shows its message. Toggling sets
			// lastShadowTime to 0, so the idle interval counts as long passed and the next frame
			// can draw the shadow at once.
			if (tb.selected){
				tb.showNotSupported();
			} else {
				dropShadowSelected = !dropShadowSelected;
				lastShadowTime = 0;
				needsRedraw = true;
			}
		} else if ( tb == fgCustomButton ){
			this.runOnUiThread(new FgImageOrHelpTask(this));
		} else if ( tb == iconButton ){
			this.runOnUiThread(new LogoImageOrHelpTask(this));
		} else if ( tb == blurButton ){
			showToast(getString(R.string.toast_filter_gauss), true);
			// Each filter change invalidates the BeautyQR cache, so the next redraw renders the
			// logo with the new filterType.
			filterType = BLUR;
			this.beautyQR.invalidateCache();
		} else if ( tb == logoBgButton ){
			// This fx button toggles the logo's image background instead of setting a filter.
			beautyQR.toggleLogoBackground();
			if ( beautyQR.enableLogoImgBG ){
				showToast(getString(R.string.toast_logo_img_bg_enabled),true);
			} else {
				showToast(getString(R.string.toast_logo_img_bg_disabled),true);
			}
		} else if ( tb == erodeButton ){
			showToast(getString(R.string.toast_filter_erode), true);
			
			filterType = ERODE;
			this.beautyQR.invalidateCache();
		} else if ( tb == grayButton ){
			showToast(getString(R.string.toast_filter_gray), true);
			filterType = GRAY;
			this.beautyQR.invalidateCache();
		} else if ( tb == noFilterButton ){
			showToast(getString(R.string.toast_no_filter), true);
			filterType = -1;
			this.beautyQR.invalidateCache();
		} else if ( tb == validButton || tb == invalidButton || tb == unknownButton ){
			Intent intent = new Intent(this,UserSettingActivity.class);
			startActivityForResult( intent,REQUEST_SETTINGS);
		}
	}

	/**
	 * LogoImageTask is handed the file produced by the crop step; processBgFile and processFgFile
	 * do the same for the other two slots.
	 */
	private void processLogoFile(File f){
		LogoImageTask logoTask = new LogoImageTask(this);
		logoTask.execute(f);
	}

	/**
	 * Show the toast immediately.
	 */
	void showToast(String msg, boolean shortDuration ){
		showToastOnUi(msg, shortDuration, true);
	}
	
	/**
	 * shortDuration picks the short or the long toast and its duration.
	 */
	private void showToastOnUi(String msg, boolean shortDuration, boolean immediate){
		this.runOnUiThread(new ShowToastTask(this, shortDuration, msg, shortDuration));
	}

	/**
	 * The three request-code helpers map a slot to its camera, pick or crop code; every
	 * TEXTURE_TYPE value has a case, so each returns a nonzero code.
	 */
	int getCameraRequestCode(TEXTURE_TYPE textureType) {
		int requestCode = 0;
		switch ( textureType ){
		case LOGO_IMAGE:
			requestCode = REQUEST_LOGO_CAMERA;
			break;
		case BG_IMAGE:
			requestCode = REQUEST_BG_CAMERA;
			break;
		case FG_IMAGE:
			requestCode = REQUEST_FG_CAMERA;
			break;
		}
		return requestCode;
	}

	private void processBgFile(File f) {
		BgTextureTask bgTask = new BgTextureTask(this);
		bgTask.execute(f);
	}

	int getPickRequestCode(TEXTURE_TYPE textureType) {
		int requestCode = 0;
		switch ( textureType ){
		case LOGO_IMAGE:
			requestCode = REQUEST_LOGO_PICK;
			break;
		case BG_IMAGE:
			requestCode = REQUEST_BG_PICK;
			break;
		case FG_IMAGE:
			requestCode = REQUEST_FG_PICK;
			break;
		}
		return requestCode;
	}

	private void processFgFile(File f) {
		FgTextureTask fgTask = new FgTextureTask(this);
		fgTask.execute(f);
	}

	/**
	 * Also used by startCrop: crop results come back under the crop code, so onActivityResult
	 * reads the temp file and hands it to the matching texture task.
	 */
	int getCropRequestCode(TEXTURE_TYPE textureType) {
		int requestCode = 0;
		switch ( textureType ){
		case LOGO_IMAGE:
			requestCode = REQUEST_LOGO_CROP;
			break;
		case BG_IMAGE:
			requestCode = REQUEST_BG_CROP;
			break;
		case FG_IMAGE:
			requestCode = REQUEST_FG_CROP;
			break;
		}
		return requestCode;
	}

	/**
	 * Runs after a pick, or a crop-code result, with imageUri set; it asks an installed app that
	 * handles the crop action to write a PNG into the temp file.
	 */
	private void startCrop(TEXTURE_TYPE textureType){
		//Start cropping the selected image
		ArrayList <AppEntry>cropAppList = new ArrayList<AppEntry>();
		Intent i = new Intent("com.android.camera.action.CROP");
		i.setType("image/*");

		//Check for apps that can crop images
		List<ResolveInfo> chooserList = getPackageManager().queryIntentActivities(i, 0);
		int listSize = chooserList.size();

		if (listSize == 0){
			Toast.makeText(this, getString(R.string.crop_app_failed), Toast.LENGTH_SHORT).show();
		} else {
			i.setData(imageUri);

			// Background and foreground crops are forced square at CROP_SIZE; the logo gets only a
			// fixed output height and no aspect constraint.
			if (textureType != TEXTURE_TYPE.LOGO_IMAGE ){
				i.putExtra("outputX", CROP_SIZE);
				i.putExtra("outputY", CROP_SIZE);
				i.putExtra("aspectX",1);
				i.putExtra("aspectY", 1);
			} else {
				i.putExtra("outputY", LOGO_CROP_HEIGHT);
			}

			i.putExtra("scale", true);
			// return-data false together with EXTRA_OUTPUT asks the crop app to write into the
			// temp file instead of returning a bitmap in the result intent.
			i.putExtra("return-data", false);
			i.putExtra(MediaStore.EXTRA_OUTPUT, getTempLogoUri());
			i.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());

			//Launch the requested app
			if ( listSize == 1 ){
				// With exactly one crop app it is launched directly under the crop request
				// code, so its result follows the same path as a crop app picked from the list.
				Intent singleCrop = new Intent(i);
				ResolveInfo res = chooserList.get(0);

				singleCrop.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
				startActivityForResult(singleCrop, getCropRequestCode(textureType));
			} else {

				// With several apps, each entry keeps its own copy of the intent bound to that
				// app's component. ChooserItemListener gets the chosen entry, and
				// CancelDeleteListener handles a cancelled dialog.
				for (ResolveInfo res : chooserList){
					AppEntry entry = new AppEntry();
					//Get the application name
					entry.title = getPackageManager().getApplicationLabel(res.activityInfo.applicationInfo);
					//Get the application icon
					entry.icon = getPackageManager().getApplicationIcon(res.activityInfo.applicationInfo);

					entry.launchIntent = new Intent(i);
					entry.launchIntent.setComponent(new ComponentName(res.activityInfo.packageName,res.activityInfo.name));
					cropAppList.add(entry);
				}

				AppListAdapter adapter = new AppListAdapter(getApplicationContext(), cropAppList);
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(getString(R.string.crop_choice));
				builder.setAdapter(adapter, new ChooserItemListener(this, cropAppList, textureType)
				);

				//Handle cancel
				builder.setOnCancelListener(new CancelDeleteListener(this));
				builder.create().show();
			}
		}
	}

	/**
	 * Prepare the Uri for writing. The output will be stored in <br> 
	 * a temporary file so it can be used subsequently <br>
	 */
	private Uri getTempLogoUri(){
		return Uri.fromFile(createTempLogoFile());
	}

	/**
	 * Returns null when external storage is not mounted, and the crop branches then skip
	 * processing. createNewFile leaves an existing file untouched, so a file already written by
	 * the crop app is kept. On IOException a toast is shown but the File is still returned.
	 */
	private File createTempLogoFile() {
		File file = null;
		if (isExternalStorageMounted()){
			file = new File(Environment.getExternalStorageDirectory(), TEMP_LOGO_FILE);
			try {
				file.createNewFile();
			} catch (IOException ex){
				Toast.makeText(this, R.string.fileIOIssue, Toast.LENGTH_LONG).show();
			}
		}
		return file;
	}

	private boolean isExternalStorageMounted() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
	
	/**
	 * For example iconSize 144 gives "icons144/", so each icon size loads its own icon set.
	 */
	final String getIconPath(){
		return ICONS_DIR + iconSize + "/";
	}

	private void buildButtons(){
		// With the scale set in setup, five icons fill the width exactly, so this is zero and the
		// icons abut; any leftover width would split into six equal gaps. Each column then lies at
		// leftMargin + n × (iconSize × scale + leftMargin).
		int leftMargin = (int)((getScreenWidth() - iconSize * 5 * scale) / 6.0);

		MenuButton titleImage = new MenuButton(this, getIconPath() + "header.png", getIconPath() + "header.png", leftMargin, 0,"header.png");
		titleImage.disabled = true;
		buttons.add(titleImage);

		//Add the help button
		int helpX = (int)((int)(leftMargin + (iconSize * scale + leftMargin)) + (iconSize * scale + leftMargin));
		// helpX is column 2 of the top row, validation column 3 and share column 4; the header
		// starts at column 0.
		helpButton = new MenuButton(this, getIconPath() + "help_icon_h.png", getIconPath() + "help_icon_l.png", helpX, 0, "blank_3.png");
		buttons.add(helpButton);
		
		int validationX = (int)(helpX + (iconSize * scale + leftMargin));
		validationButton = new MenuButton(this, getIconPath() + "validation_icon_ads_h.png", getIconPath() + "validation_icon_ads_l.png", validationX, 0, "blank_4.png");
		validationButton.selected = true;
		buttons.add(validationButton);
		
		//Add the share button
		int shareX = (int)(validationX + (iconSize * scale + leftMargin));
		shareButton = new MenuButton(this, getIconPath() + "share_icon_h.png", getIconPath() + "share_icon_l.png", shareX, 0, "blank_5.png");
		buttons.add(shareButton);

		//The main menu row lies below the row of the child buttons
		int menuRowY = (int) (bottomEdge + iconSize * scale);
		//set up the rest

		//frame
		framingButton = new MenuButton(this, getIconPath() + "framing_icon_h.png", getIconPath() + "framing_icon_l.png", leftMargin, menuRowY, "blank_1.png");
		buttons.add(framingButton);

		// Main menu row, one icon below bottomEdge: framing, foreground, background, logo and fx
		// fill columns 0 to 4.
		int fgMenuX = (int)(leftMargin + (iconSize * scale + leftMargin));
		fgMenuButton = new MenuButton(this, getIconPath() + "fg_icon_h.png", getIconPath() + "fg_icon_l.png", fgMenuX, menuRowY, "blank_2.png");
		buttons.add(fgMenuButton);

		int bgMenuX = (int)(fgMenuX + (iconSize * scale + leftMargin));
		bgMenuButton = new MenuButton(this, getIconPath() + "bg_icon_h.png", getIconPath() + "bg_icon_l.png", bgMenuX, menuRowY, "blank_3.png");
		buttons.add(bgMenuButton);

		int iconX = (int)(bgMenuX + (iconSize * scale + leftMargin));
		iconButton = new MenuButton(this, getIconPath() + "icon_icon_h.png", getIconPath() + "icon_icon_l.png", iconX, menuRowY, "blank_4.png");
		buttons.add(iconButton);

		int fxMenuX = (int)(iconX + (iconSize * scale + leftMargin));
		fxMenuButton = new MenuButton(this, getIconPath() + "fx_icon_h.png", getIconPath() + "fx_icon_l.png", fxMenuX, menuRowY, "blank_5.png");
		// The fx menu stays disabled until a logo crop result arrives in onActivityResult.
		fxMenuButton.disabled = true;
		buttons.add(fxMenuButton);
		
		//Populate the child buttons
		bgTextureButton = new MenuButton(this, getIconPath() + "bg_texture_icon_h.png", getIconPath() + "bg_texture_icon_l.png", leftMargin, bottomEdge, "blank_1.png");
		// Child buttons sit on the row at bottomEdge and are attached to their menu button rather
		// than to buttons; each menu fills all five columns.
		bgMenuButton.addChild(bgTextureButton);

		int bgColorX = (int)(leftMargin + (iconSize * scale + leftMargin));
		bgColorButton = new MenuButton(this, getIconPath() + "bg_color_icon_h.png", getIconPath() + "bg_color_icon_l.png", bgColorX, bottomEdge, "blank_2.png");
		bgMenuButton.addChild(bgColorButton);

		int bgCustomX = (int)(bgColorX + (iconSize * scale + leftMargin));
		bgCustomButton = new MenuButton(this, getIconPath() + "bg_custom_icon_h.png", getIconPath() + "bg_custom_icon_l.png", bgCustomX, bottomEdge, "blank_3.png");
		bgMenuButton.addChild(bgCustomButton);
		
		/*TODO: add texture categories */
		int bgBlankX = (int)(bgCustomX + (iconSize * scale + leftMargin));
		bgBlankButton = new MenuButton(this, getIconPath() + "blank_4.png", getIconPath() + "blank_4.png", bgBlankX, bottomEdge, "blank_4.png");
		// Placeholder columns: disabled, with showAlpha set.
		bgBlankButton.disabled = true;
		bgBlankButton.showAlpha = true;
		bgMenuButton.addChild(bgBlankButton);

		/* TODO: add colors with texture */
		int bgBlank2X = (int)(bgBlankX + (iconSize * scale + leftMargin));
		bgBlankButton2 = new MenuButton(this, getIconPath() + "blank_5.png", getIconPath() + "blank_5.png", bgBlank2X, bottomEdge, "blank_5.png");
		bgBlankButton2.disabled = true;
		bgBlankButton2.showAlpha = true;
		bgMenuButton.addChild(bgBlankButton2);
		
		//Now for the foreground button
		fgColor1Button = new MenuButton(this, getIconPath() + "fg_color1_h.png", getIconPath() + "fg_color1_l.png", leftMargin, bottomEdge, "blank_1.png");
		fgMenuButton.addChild(fgColor1Button);
		
		int fgColor2X = (int)(leftMargin + (iconSize * scale + leftMargin));
		fgColor2Button = new MenuButton(this, getIconPath() + "fg_color2_h.png", getIconPath() + "fg_color2_l.png", fgColor2X, bottomEdge, "blank_2.png");
		fgMenuButton.addChild(fgColor2Button);
		
		int fgShapeX = (int)(fgColor2X + (iconSize * scale + leftMargin));
		fgShapeButton = new MenuButton(this, getIconPath() + "fg_shape_icon_h.png", getIconPath() + "fg_shape_icon_l.png", fgShapeX, bottomEdge, "blank_3.png");
		fgMenuButton.addChild(fgShapeButton);
		
		int shadowX = (int)(fgShapeX + (iconSize * scale + leftMargin));
		shadowButton = new MenuButton(this, getIconPath() + "shadow_icon_ads_h.png", getIconPath() + "shadow_icon_ads_l.png", shadowX, bottomEdge, "blank_4.png", getString(R.string.toast_feature_not_supported_in_free_default));
		// Starts selected, so a tap shows the message passed to the constructor instead of
		// toggling the shadow.
		shadowButton.selected = true;
		fgMenuButton.addChild(shadowButton);
		
		int fgCustomX = (int)(shadowX + (iconSize * scale + leftMargin));
		fgCustomButton = new MenuButton(this, getIconPath() + "fg_custom_icon_h.png", getIconPath() + "fg_custom_icon_l.png", fgCustomX, bottomEdge, "blank_5.png");
		fgMenuButton.addChild(fgCustomButton);
		
		/* for fx menu */
		grayButton = new MenuButton(this, getIconPath() + "gray_icon_h.png", getIconPath() + "gray_icon_l.png", leftMargin, bottomEdge, "blank_1.png");
		fxMenuButton.addChild(grayButton);
		
		int erodeX = (int)(leftMargin + (iconSize * scale + leftMargin));
		erodeButton = new MenuButton(this, getIconPath() + "erode_icon_h.png", getIconPath() + "erode_icon_l.png", erodeX, bottomEdge, "blank_2.png");
		fxMenuButton.addChild(erodeButton);
		
		int logoBgX = (int)(erodeX + (iconSize * scale + leftMargin));
		logoBgButton = new MenuButton(this, getIconPath() + "dilate_icon_h.png", getIconPath() + "dilate_icon_l.png", logoBgX, bottomEdge, "blank_3.png");
		fxMenuButton.addChild(logoBgButton);
		
		int blurX = (int)(logoBgX + (iconSize * scale + leftMargin));
		blurButton = new MenuButton(this, getIconPath() + "blur_icon_h.png", getIconPath() + "blur_icon_l.png", blurX, bottomEdge, "blank_4.png");
		fxMenuButton.addChild(blurButton);
		
		int noFilterX = (int)(blurX + (iconSize * scale + leftMargin));
		noFilterButton = new MenuButton(this, getIconPath() + "none_icon_l.png", getIconPath() + "none_icon_l.png", noFilterX, bottomEdge, "blank_5.png");
		fxMenuButton.addChild(noFilterButton);
		
		// The two handle images that drawLogo places during a two-finger resize.
		cropLrImage = loadImage(getIconPath() + "crop_lr.png");
		
		cropTdImage = loadImage(getIconPath() + "crop_td.png");
		
		brightnessSlider = new Slider(this, 0.5f * iconSize * scale, (int) (bottomEdge + 0.5f*iconSize*scale), (int)(width - iconSize*scale),(int) (0.7f*iconSize*scale), 1);
		
		//Add the QR encoding type icon
		String iconName = "";
		int imgPosX = (int)(0.05f * getScreenWidth());
		int imgPosY =(int)(1.075f * iconSize*scale);
		
		// Picks the icon shown left of the message: both URL types share the web icon, and every
		// type not listed falls back to the notes icon.
		switch (messageType){
		case GEO:
			iconName = "qr_maps.png";
			break;
		case MAIL:
			iconName = "qr_mail.png";
			break;
		case SMS:
			iconName = "qr_messages.png";
			break;
		case TEL:
			iconName = "qr_phone.png";
			break;
		case MECARD:
			iconName = "qr_contacts.png";
			break;
		case SHORTEND_URL:
		case URL:
			iconName = "qr_web.png";
			break;
		case WIFI:
			iconName = "qr_wifi.png";
			break;
		default:
			iconName = "qr_notes.png";
			break;
		}
		
		// Disabled, so it serves only as an indicator.
		MenuButton msgTypeButton = new MenuButton(this, getIconPath() + iconName,  getIconPath() + iconName, imgPosX, imgPosY, iconName);
		msgTypeButton.disabled = true; 
		buttons.add(msgTypeButton);
		
		//Add pass/fail indicator
		imgPosX = (int)(0.85f * getScreenWidth());
		imgPosY =(int)(1.075f * iconSize*scale);
		
		// The three status indicators share one position; updateValidityIcons shows exactly one
		// per frame, and unknown is the one visible at start.
		validButton = new MenuButton(this, getIconPath() + "valid.jpg", getIconPath() + "valid.jpg", imgPosX, imgPosY, "valid.jpg");
		validButton.disabled = false;
		validButton.visible = false;
		buttons.add(validButton);
		
		invalidButton = new MenuButton(this, getIconPath() + "invalid.jpg", getIconPath() + "invalid.jpg", imgPosX, imgPosY, "invalid.jpg");
		invalidButton.disabled = false;
		invalidButton.visible = false;
		buttons.add(invalidButton);
		
		unknownButton = new MenuButton(this, getIconPath() + "unknown.jpg", getIconPath() + "unknown.jpg", imgPosX, imgPosY, "unknown.jpg");
		unknownButton.disabled = false;
		unknownButton.visible = true;
		buttons.add(unknownButton);
	}

	private void updateSlider() {
		brightnessSlider.draw();
	}

	/**
	 * Resolve the type of touch: 
	 * 	 One finger touch: modify logo location <br>
	 *   Two finger touch: change logo dimensions <br>
	 * @return one of the enum types for the operation
	 */
	private TOUCH_MODE resolveTouchMode() {
		// Stays NONE when mousePressed is not set, which leaves the logo box untouched.
		TOUCH_MODE operation = TOUCH_MODE.NONE;
		if (mousePressed){

			// Bounding box over the active trackers; with both fingers down it is the rectangle
			// between them.
			int count = 0;
			float minX = Integer.MAX_VALUE;
			float minY = Integer.MAX_VALUE;
			float maxX = 0;
			float maxY = 0;

			for (int i = 0; i < touchCount; i++){
				if (touchPointers[i].active ){
					count++;
					minX = Math.min(minX, touchPointers[i].x);
					maxX = Math.max(maxX, touchPointers[i].x);

					minY = Math.min(minY, touchPointers[i].y);
					maxY = Math.max(maxY, touchPointers[i].y);
				}
			}

			// Two fingers: the box spans the fingers. For example, touches at (100,300) and
			// (400,500) give a box at (100,300) sized 300×200, and draw then fits the image into
			// it.
			if (count >= 2) {
				logoX = minX;
				logoY = minY;

				logoWidthBox = maxX - minX;
				logoHeightBox = maxY - minY;
				operation = TOUCH_MODE.MULTI;
			} else {
				operation = TOUCH_MODE.SINGLE;
				// One finger: the box keeps its size and is centred on the touch, but only when mouseY
				// lies between touchMargin and bottomEdge and the logo is ready. A zero size is
				// first replaced by 1.2 times the image size.
				if ( mouseY > touchMargin && mouseY < bottomEdge && beautyQR.logoLoaded ){
					//One touch and move
					if (logoWidthBox == 0){
						logoWidthBox = beautyQR.logoImage.width * 1.2f;
					}
					if ( logoHeightBox == 0 ){
						logoHeightBox = beautyQR.logoImage.height * 1.2f;
					}

					logoX = minX - logoWidthBox/2;
					logoY = minY - logoHeightBox/2;
				}
			}

		}
		return operation;
	}

	private void checkDecodeTimeout() {
		// Called only on frames that skip the redraw; it sums the time between such frames. For
		// example, 60 frames 35 ms apart reach 2100 ms and start the decode if the status is still
		// unknown. Redraws reset stableTime, so any change restarts the wait.
		if (! decodeRunning){
			//Make use of gap time to keep resolving the QR code ... until the QR code
			//is resolved
			long now = System.currentTimeMillis();
			stableTime += now - lastUpdateTime;
			if ( stableTime >= DECODE_IDLE_TIME &&
					beautyQR.qrStatus == QRAnalyzer.STATUS.UNKNOWN ){
				decodeRunning = true;
				new Thread(new AnalyzeTask(this)).start();
			}
			// Updated on every idle frame so each call adds only the gap since the previous one.
			lastUpdateTime = now;
		}
	}
	
	/**
	 * Fits the message into 65% of the screen width by trying ever longer prefixes followed by an
	 * ellipsis and keeping the last one that fits.
	 */
	private void drawMessageText(){
		smooth();
		textFont(titleFont);
		float maxWidth = 0.65f*getScreenWidth();

		String shownText = beautyQR.message;
		float ttlWidth = 0;
		// Candidates are the first k characters plus "...", with the full text only at the last
		// index: for "hello" they run "...", "h...", "he...", "hel...", "hello". An empty message
		// skips the loop and leaves shownText empty.
		for (int k = 0; k < beautyQR.message.length(); k++){
			String candidate;
			if ( beautyQR.message.length() > k+1){
				candidate = beautyQR.message.substring(0, k) + "...";
			} else {
				//full message
				candidate = beautyQR.message;
			}
			ttlWidth = textWidth(candidate);
			if ( ttlWidth > maxWidth){
				break;
			}
			//keep the longest text that still fits
			shownText = candidate;
		}
		fill(0);
		// x centres the drawn text; y sits 1.45 icon heights down.
		text(shownText, (getScreenWidth() - textWidth(shownText))/2, 1.45f * iconSize * scale );
	}

	/**
	 * Exactly one indicator is visible afterwards, chosen from qrStatus; any status other than
	 * VALID or INVALID shows unknown.
	 */
	private void updateValidityIcons() {
		//Set all to invisible
		validButton.visible = false;
		invalidButton.visible = false;
		unknownButton.visible = false;
		
		if ( beautyQR.qrStatus == QRAnalyzer.STATUS.INVALID ){
			invalidButton.visible = true;
		} else if ( beautyQR.qrStatus == QRAnalyzer.STATUS.VALID ) {
			validButton.visible = true;
		} else {
			unknownButton.visible = true;
		}
	}

	private void drawButtons() {

		noStroke();
		Iterator i = buttons.iterator();
		while (i.hasNext()){
			MenuButton tb = (MenuButton) i.next();
			tb.draw();
		}
	}

	/**
	 * The progress dialog is posted to the UI thread while ShareTask runs on a new thread;
	 * updateProgress ignores calls while progressDialog is null.
	 */
	public void exportCodeAsync(boolean remote, int maxSize,
			boolean validateFirst) {
		//Run in UI thread
		this.runOnUiThread(new ShowExportProgressTask(this, remote));
		
		new Thread(new ShareTask(this,remote, maxSize, validateFirst)).start();
	}

	/**
	 * Callback to set progress through progress bar
	 */
	@Override
	public void updateProgress(int step) {
		if (progressDialog != null ){
			progressDialog.setProgress(step);
		}
	}
	
	/**
	 * Copies up to touchCount pointers into touchPointers. All trackers are first marked inactive;
	 * trackers with a matching pointer read it, and the rest only update. The event is always
	 * passed on to super.surfaceTouchEvent.
	 */
	@Override
	public boolean surfaceTouchEvent(MotionEvent e) {
		try {

			final int pointerCount = e.getPointerCount();

			for (int i = 0; i < touchCount; i++){
				touchPointers[i].active = false;
			}

			for (int i = 0; i < touchCount; i++){
				if (i < pointerCount){
					touchPointers[i].record(e, i);
				} else {
					touchPointers[i].update();
				}
			}

		} catch (NullPointerException ex){
			//normally due to release of multitouch
		}
		return super.surfaceTouchEvent(e);
	}

	/**
	 * Forces a full redraw on the next frame and marks the code status unknown, so the indicator
	 * shows unknown.
	 */
	@Override
	public void clearCache() {
		//Force a rebuild
		needsRedraw = true;
		beautyQR.qrStatus = QRAnalyzer.STATUS.UNKNOWN;
	}

	@Override
	public void onStatusIdle() {
		//Do nothing
	}

	/**
	 * Handle tap
	 */
	@Override
	public void mousePressed() {
		// Asks each top-level button, in list order, for a touched button at mouseX, mouseY and hands only
		// the first hit to a DelayedClickThread.
		boolean hit = false;
		Iterator i = buttons.iterator();
		while (i.hasNext() && ! hit ){
			MenuButton tb = (MenuButton) i.next();
			MenuButton touched = tb.findTouched(mouseX, mouseY);
			hit = touched != null;
			if (hit){
				new DelayedClickThread(this, touched).start();
				break;
			}
		}
		// A hit on a button locks the slider so the same touch does not move it; any other tap
		// unlocks it.
		if ( hit ){
			//Don't respond to touch on canvas
			brightnessSlider.locked = true;
		} else {
			brightnessSlider.locked = false;
		}
	}
	
	/**
	 * Remap the BACK key's code to 1.
	 */
	@Override
	public void keyPressed() {
		if ( key == CODED && keyCode == KeyEvent.KEYCODE_BACK ){
			keyCode = 1;
		}
	}

	protected void onBgImageClick() {
			showImageSourceDialog(TEXTURE_TYPE.BG_IMAGE);
	}
	
	public void onLogoImageClick(){
		showImageSourceDialog(TEXTURE_TYPE.LOGO_IMAGE);
	}

	protected void onFgImageClick() {
		showImageSourceDialog(TEXTURE_TYPE.FG_IMAGE);
	}

	/**
	 * This method will gather states that can be saved to perform on resume later.
	 * @throws IOException 
	 */
	public State saveState() throws IOException{
		/* Currently the data include:
		 * - color of the foreground
		 * - edge style
		 * - darkness of background
		 * - drop shadow
		 * - framing
		 * - size of the sketch */
		
		State state = new State();
		
		//Save the text from the app
		state.msg = beautyQR.message;
		
		//Save size of sketch
		state.sketchWidth = getScreenWidth();
		state.sketchHeight = getScreenHeight();
		
		//Save the logo image
		state.logo = beautyQR.logoLoaded ? FileUtils.readFileBytes(beautyQR.logoImagePath): null;
		
		// Logo bytes and path both come from beautyQR.logoImagePath, and both are null while the
		// logo is not ready.
		state.logoFName = beautyQR.logoLoaded ? beautyQR.logoImagePath : null;
		
		// The distance between the top-left and bottom-right modules is the unit for position and
		// size, so the saved values do not depend on screen size.
		float blockGapX = Math.abs(beautyQR.bottomRightModule.x - beautyQR.topLeftModule.x);
		float blockGapY = Math.abs(beautyQR.bottomRightModule.y - beautyQR.topLeftModule.y);
		assert blockGapX == blockGapY;

		//Offset from top left module in (%)
		state.xoffset =  (beautyQR.drawX - beautyQR.topLeftModule.x)/blockGapX;  //How many gaps from the left 
		// For example, drawX 300 with topLeftModule.x 100 and a gap of 400 stores 0.5, and a
		// logoXdim of 80 stores 0.2.
		state.yoffset =  (beautyQR.drawY - beautyQR.topLeftModule.y)/blockGapY; //How many gaps from the top
		state.logoXdim = logoXdim/blockGapX;
		state.logoYdim = logoYdim/blockGapY;
		
		//Save the mask 
		state.mask = new boolean[beautyQR.modules.length][beautyQR.modules[0].length];
		
		// One flag per module, copied from isMarked; the mask has the size of the module grid,
		// with the row length taken from row 0.
		for (int i = 0; i < beautyQR.modules.length; i++){
			for ( int j = 0; j < beautyQR.modules[i].length; j++){
				state.mask[i][j] = beautyQR.modules[i][j].isMarked();
			}
		}

		Log.i("BQR", "" + state.xoffset + "," + state.yoffset + "," + state.logoXdim + "," +
				state.logoYdim + "," + blockGapX + "," + blockGapY);
		
		//Store the filter type
		state.filterType = filterType;
		
		//Store the edge index type 
		state.edgeStyleType = beautyQR.edgeStyleType;
		
		//Store the color style 
		state.colorStyleType = beautyQR.colorStyleType;
		
		state.customFGColor1 = beautyQR.customFGColor1;
		state.customFGColor2 = beautyQR.customFGColor2;
		// Texture bytes and path are stored only for the custom styles; other styles leave these
		// State fields unset.
		if ( beautyQR.colorStyleType == BeautyQR.COLOR_STYLE.FG_TEXTURE_CUSTOM ){
			//Save the foreground texture
			state.customFGTexture = beautyQR.fgTexturePath != null? 
					FileUtils.readFileBytes(beautyQR.fgTexturePath) : null;
					
			state.customFGTextureFName = beautyQR.fgTexturePath != null?
					beautyQR.fgTexturePath : null;
		}
		
		//Store drop shadow states
		state.dropShadowSelected = dropShadowSelected;
		
		state.bgStyleType = beautyQR.bgStyleType;
		
		if ( beautyQR.bgStyleType == BeautyQR.BG_STYLE.TEXTURED_CUSTOM ){
			//Save the background texture
			state.customBGTexture = beautyQR.bgTexturePath != null ?
					FileUtils.readFileBytes(beautyQR.bgTexturePath) : null;
			
			state.customBGTextureFName = beautyQR.bgTexturePath != null ?
					beautyQR.bgTexturePath : null;
		}

		state.customBGColor = beautyQR.customBGColor;
		
		//Store the brightness of background
		state.bGBrightness = brightnessSlider.getValue();
		
		//Store framing style index
		state.framingStyleType = beautyQR.framingStyleType; 
		
		state.enableLogoImgBG = beautyQR.enableLogoImgBG;
		
		return state;
	}

	@Override
	public float getScaleFactor() {
		return scale;
	}

	@Override
	public int getMaxSize() {
		return iconSize;
	}
	
	/**
	 * Only sets a flag; the finish happens in the next draw.
	 */
	public void requestFinish(){
		finishPending = true;
	}

	@Override
	public int getScreenWidth() {
		return screenWidth;
	}

	@Override
	public int getScreenHeight() {
		return screenHeight;
	}

	/*Main draw method */
	@Override
	public void draw() {
		// Frame order: finish check, touch and logo geometry, change and shadow checks, then
		// either a full redraw or an idle decode check, and finally the bottom bar. Any exception
		// is logged and the frame dropped so the next one can recover.
		try {
			
			if (finishPending){
				exit();
			
				finish();
			}
			//Resolve the touch operation first
			final TOUCH_MODE touchMode = resolveTouchMode();
	
			//Draw the overlays - if the logo is involved
			this.logoXdim = 0;
			// These stay zero while the logo is not ready, which also makes the clip margins below
			// zero.
			this.logoYdim = 0;
			this.xoffset = 0;
			this.yoffset = 0;
	
			if ( beautyQR.logoLoaded){
				
				// On the first ready frame the box defaults to 1.2 times the image, capped at a
				// fifth of the content size, and is centred on the earlier logoX, logoY point.
				if (logoWidthBox == 0 || logoHeightBox == 0){
					//The logo box is not set yet: default to a box centered at the logo position
					logoWidthBox = Math.min(beautyQR.logoImage.width * 1.2f, beautyQR.getContentWidth()/5);
					logoHeightBox = Math.min(beautyQR.logoImage.height * 1.2f, beautyQR.getContentHeight()/5);
	
					logoX -= logoWidthBox/2;
					logoY -= logoHeightBox/2;
				}
						
				// Fits the image into the box with its aspect ratio kept. For example, a 100×100
				// image in a 180×120 box first gets zw 1.5; that is too tall, so zw becomes 1.0,
				// giving a 100×100 image with offsets 40 and 10.
				float zw = logoWidthBox/(beautyQR.logoImage.width * 1.2f);
				if ( beautyQR.logoImage.height * zw > logoHeightBox){
					zw = logoHeightBox/(beautyQR.logoImage.height*1.2f);
				}
				logoXdim = beautyQR.logoImage.width * zw;
				logoYdim = beautyQR.logoImage.height * zw;
				xoffset = (logoWidthBox - logoXdim)/2;
				yoffset = (logoHeightBox - logoYdim)/2;
			}
	
			//Check if update on draw is required
			boolean brightnessChanged = beautyQR.setBgBrightness(brightnessSlider.getValue());
			
			// A background change marks the status unknown and moves lastShadowTime to now, so the
			// shadow waits the full idle time again.
			if (brightnessChanged){
				beautyQR.qrStatus = QRAnalyzer.STATUS.UNKNOWN;
				lastShadowTime = System.currentTimeMillis(); //shadows are expensive
			}
			
			needsRedraw |= brightnessChanged;
	
			if (dropShadowSelected){
				// The shadow is drawn only after SHADOW_IDLE_TIME without redraws, because every
				// redraw sets lastShadowTime; once drawn, shadowDrawn stops this branch from
				// firing again.
				if (!shadowDrawn && (System.currentTimeMillis() - lastShadowTime) >= SHADOW_IDLE_TIME){ 
					needsRedraw |= true;
					shadowPending = true;
				} else {
					//keeps updating it so it doesn't set again
					shadowPending = false;
				}
			} else {
				shadowPending = false;
			}
	
			//Draw only in the appropriate area
			float cX = logoXdim;
			float cY = logoYdim;
	
			//Make sure the clipped content does not exceed the button size
			float clipMarginX = Math.min(Math.min(cX, cY)/5,  (iconSize * scale)/5);
			// The margin is a fifth of the smaller logo side, capped at a fifth of an icon. A
			// 100×100 logo with 160-pixel icons at scale 1 gives 20, so updateView gets the logo
			// area grown by 20 on every side.
			float clipMarginY = clipMarginX;
	
			// The frame is idle only when no redraw is flagged and updateView returns false; the
			// idle time then counts toward the background decode.
			if (! needsRedraw && ! beautyQR.updateView(logoX + xoffset  - clipMarginX , logoY + yoffset - clipMarginY, cX + 2 * clipMarginX, clipMarginY*2 + cY)){
				//Check for timeout in the gaps
				checkDecodeTimeout();
			} else {
				beautyQR.draw(true); //TODO: check the contrast
	
				if (shadowPending){
					//Draw the shadow, with offset of 2
					processing.core.PImage snapshot = get();
	
					filter(BLUR, 1.0f);
	
					this.blend(snapshot, 2,2, snapshot.width, snapshot.height,
						0, 0, snapshot.width, snapshot.height, DARKEST);
	
					shadowDrawn = true;
					showToast(getString(R.string.toast_shadows_added), true);
					
				} else {
					// A redraw without the shadow clears shadowDrawn, so the shadow can be added
					// again after the next idle period.
					shadowDrawn = false;
				}
	
				// Restarting the shadow timer on every redraw is what delays the shadow until the
				// picture has been stable.
				lastShadowTime = System.currentTimeMillis();
	
				drawLogo(xoffset, yoffset, logoXdim, logoYdim, touchMode);
	
				//Show the text
				drawMessageText();
	
				// Once the idle decode has started, every full redraw calls cancel on the
				// analyzer.
				if ( decodeRunning ){
					beautyQR.analyzer.cancel();
				}
	
				needsRedraw = false;
				// Reset after a full redraw so the idle clock for checkDecodeTimeout starts now.
				stableTime = 0;
				lastUpdateTime = System.currentTimeMillis();
			}

			//draw the buttons - draw the white background
			noStroke();
			// From here on the code runs every frame, whether or not the code image was redrawn.
			fill(255);
			rect(0,bottomEdge, getScreenWidth(), getScreenHeight());
	
			updateSlider();
	
			updateValidityIcons();
	
			drawButtons();
			
			// Slider update comes after drawing, so setBgBrightness sees its new value on the next
			// frame.
			brightnessSlider.update();
		} catch (Exception ex)
		{
			//Log and keep running so that the next frame can recover
			Logger.getLogger(BeautyQRActivity.class.getName()).log(Level.WARNING, "Unexpected error; try to recover from "  + ex.getMessage());
		}
	}

	/**
	 * Synchronized, so results are handled one at a time on this instance. Crop results hold
	 * the cropped image in the temp file, pick results store imageUri and start cropping, and list
	 * results map a name back to its index. Any exception is logged and shown as a toast.
	 */
	@Override
	public synchronized void onActivityResult(final int requestCode, int resultCode,
			final Intent data) {
		try {
			switch ( requestCode ){
			case REQUEST_LOGO_CROP:
				// A crop app may return no intent; one that does must carry extras. The file is then the
				// temp file the crop app wrote, reopened at the same path by createTempLogoFile.
				if (resultCode == Activity.RESULT_OK && (data == null || data.getExtras() != null)){
					File f = createTempLogoFile();
					if ( f != null ){
						//Enable the fx menu once a logo is available
						fxMenuButton.disabled = false;
						processLogoFile(f);
					}
				} 
				break;
			case REQUEST_BG_CROP:
				if (resultCode == Activity.RESULT_OK && (data == null || data.getExtras() != null)){
					File f = createTempLogoFile();

					if ( f != null ){
						processBgFile(f);
					}
				}
				break;
			case REQUEST_FG_CROP:
				if (resultCode == Activity.RESULT_OK && (data == null || data.getExtras() != null)){
					File f = createTempLogoFile();

					if ( f != null ){
						processFgFile(f);
					}
				}
				break;
			// A result under a camera code is the camera's photo, which is cropped for that slot.
			case REQUEST_LOGO_CAMERA:
				if (resultCode == Activity.RESULT_OK ){
					imageUri = captureUri;
					startCrop(TEXTURE_TYPE.LOGO_IMAGE);
				}
				break;
			case REQUEST_BG_CAMERA:
				if (resultCode == Activity.RESULT_OK ){
					imageUri = captureUri;
					startCrop(TEXTURE_TYPE.BG_IMAGE);
				}
				break;
			case REQUEST_FG_CAMERA:
				if (resultCode == Activity.RESULT_OK ){
					imageUri = captureUri;
					startCrop(TEXTURE_TYPE.FG_IMAGE);
				}
				break;
			case REQUEST_LOGO_PICK:
				if (resultCode == Activity.RESULT_OK){
					//Crop the picked image
					imageUri = data.getData();
					// The picked image's Uri becomes imageUri, which startCrop passes to the crop
					// app as its data.
					startCrop(TEXTURE_TYPE.LOGO_IMAGE);
				}
				break;
			case REQUEST_BG_PICK:
				if (resultCode == Activity.RESULT_OK){
					//Crop the picked image
					imageUri = data.getData();
					startCrop(TEXTURE_TYPE.BG_IMAGE);
				}
				break;
			case REQUEST_FG_PICK:
				if (resultCode == Activity.RESULT_OK){
					//Crop the picked image
					imageUri = data.getData();
					startCrop(TEXTURE_TYPE.FG_IMAGE);
				}
				break;
			case REQUEST_BG_TEXTURE:
				if (resultCode == Activity.RESULT_OK){
					String bgTextureName  = data.getStringExtra("SELECTED_BG_TEXTURE");
					// The list screen returns a name, mapped back to its index in
					// BGTextureListActivity.textureNames; the slider is reset before the new style
					// is applied.
					int bgTextureIndex = Arrays.asList(BGTextureListActivity.textureNames).indexOf(bgTextureName);
					//Apply the background texture here
					//Reset the slider value for background brightness
					brightnessSlider.reset();
					beautyQR.setBgStyleIndex(bgTextureIndex);
					
				} else if ( resultCode ==Activity.RESULT_CANCELED ){
					//Do nothing
					Logger.getLogger(BeautyQRActivity.class.getName()).log(Level.WARNING, "BG not selected");
				}
				break;
			case REQUEST_FG_SHAPE:
				if (resultCode == Activity.RESULT_OK){
					String fgShapeName = data.getStringExtra("SELECTED_SHAPE");
					int fgShapeIdx = Arrays.asList(FGShapeListActivity.shapeNames).indexOf(fgShapeName);
					//Shapes from index 4 on are not available in the free version
					if ( fgShapeIdx >= 4 ){
						showToast(getString(R.string.toast_feature_not_supported_in_free_default), true);
					} else {
						beautyQR.setEdgeStyleIndex(fgShapeIdx);
					}
				} else if (resultCode == Activity.RESULT_CANCELED  ){
					//Do nothing
					Logger.getLogger(BeautyQRActivity.class.getName()).log(Level.WARNING, "BG not selected");
				}
				break;
			case REQUEST_FRAMING:
				if (resultCode ==Activity.RESULT_OK){
					String framingName  = data.getStringExtra("SELECTED_FRAMING");
					int framingIndex = Arrays.asList(FramingListActivity.framingNames).indexOf(framingName);
					//Apply the framing here
					beautyQR.setFramingStyleIndex(framingIndex);
				} else if (resultCode == Activity.RESULT_CANCELED){
					//Do nothing, but log the details
					Logger.getLogger(BeautyQRActivity.class.getName()).log(Level.WARNING, "BG not selected");
				}
				break;
			// Handled for every result code: the preference defaults to true when unset, and the
			// status goes back to unknown.
			case REQUEST_SETTINGS:
				SharedPreferences spref = PreferenceManager.getDefaultSharedPreferences(this);
				beautyQR.autoAnalyze = spref.getBoolean("prefOnflydecoding", true);
				beautyQR.qrStatus = QRAnalyzer.STATUS.UNKNOWN;
				break;
			}
		} catch (Exception ex){
			Logger.getLogger(BeautyQRActivity.class.getName()).log(Level.WARNING, "Error while handling onActivityResult() " + ex.getMessage());
			showToast("An internal error is occured: try again.", true);
		}
	}

	@Override
	public void onBackPressed() {
		DialogHelper.showReturnToMainDialog(this);
	}

	// This is called when the screen is created for the first time
	@Override
	public void onCreate(Bundle savedInstanceState){

		// Read before super.onCreate, so getScreenWidth and getScreenHeight already return real
		// values for any work started from there.
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		screenHeight = metrics.heightPixels;
		screenWidth = metrics.widthPixels;
		
		super.onCreate(savedInstanceState);
		
		tracker = com.google.android.apps.analytics.GoogleAnalyticsTracker.getInstance();

		// Failures in this initialisation are swallowed, so the activity still opens.
		try {
			tracker.trackPageView("/bqrGenCode");
			tracker.dispatch();
		} catch (Exception ex){
			//Ignore any failure here
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(1, MENU_HELP, Menu.NONE, getString(R.string.help_menu));
		//Open pro version
		menu.add(1, MENU_GOPRO, Menu.NONE, getString(R.string.gopro_menu));

		getMenuInflater().inflate(R.menu.settings, menu);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handles the two added ids and the inflated settings item; every case ends with the super
		// call's result.
		switch (item.getItemId()){
		case R.id.menu_settings:
			Intent intent = new Intent(this,UserSettingActivity.class);
			startActivityForResult( intent, REQUEST_SETTINGS);
			break;
		case MENU_HELP:
			//Show help
			startActivity(new Intent(getBaseContext(), BQRHelpActivity.class));
			break;
		case MENU_GOPRO:
			Config.openProVersion(this);
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void setup() {
		
		// The sketch is sized to the full screen measured in onCreate.
		size(getScreenWidth(),getScreenHeight(),"processing.opengl.PGraphics3D");

		hint(1);

		// Known widths get a matching icon size; other widths get 240 above 1200 and 96 otherwise.
		// The scale then makes five icons fill the width: 720 gives 144 × 5 = 720, scale 1.0, and
		// 1080 gives 96, scale 1080/480 = 2.25.
		switch ( getScreenWidth() ){
		case 800:
			iconSize = 160;
			break;
		case 720:
			iconSize = 144;
			break;
		case 600:
			iconSize = 120;
			break;
		case 480:
			iconSize = 96;
			break;
		case 1200:
			iconSize = 240;
			break;
		default:
			if ( getScreenWidth() > 1200 ){
				iconSize = 240;  //maximum
			} else {
				iconSize = 96; //minimum 
			}				
		}

		//Control the scale of the elements based on the screen width
		this.scale = (1f * getScreenWidth())/(iconSize * 5);

		// Font size grows linearly from 32 at 480 pixels, for example 48 at 720.
		this.fontSize = (int)(32f * getScreenWidth()/480);


		// luckyValue is a string parsed as a boolean, so anything but "true" in any case gives
		// false; msgType must name a QREncodings.Types constant.
		final boolean luckyMe = Boolean.parseBoolean(getIntent().getStringExtra("luckyValue")) ;
		final String message = getIntent().getStringExtra("msgValue");
		//Get the message type for display
		messageType = QREncodings.Types.valueOf(getIntent().getStringExtra("msgType"));
		beautyQR = new BeautyQR(this, message, luckyMe);

		//Set up the default view first and can be improved later
		try {
			beautyQR.setup();
		} catch (IllegalArgumentException ex) {
			// The encoder refused the message, for example one too long for a code.
			Toast.makeText(this, getString(R.string.err_msg_too_long), Toast.LENGTH_LONG).show();
			finish();
			return;
		}
		beautyQR.randomizeEdge = false;
		// randomizeAll is true only when Config.LICENSE_STATE is Config$License.VALID.
		beautyQR.randomizeAll = Config.LICENSE_STATE == Config$License.VALID;

		SharedPreferences spref = PreferenceManager.getDefaultSharedPreferences(this);
		beautyQR.autoAnalyze = spref.getBoolean("prefOnflydecoding", true);

		touchPointers = new TouchTracker[touchCount];
		for (int idx = 0; idx < touchCount;idx++){
			touchPointers[idx] = new TouchTracker(this);
		}

		// The analyzer must exist before the share handler, which is built with it.
		beautyQR.analyzer = new QRAnalyzerImpl(beautyQR);
		beautyQR.shareHandler = new ImageShareHandler(this, beautyQR.analyzer);

		// For a 720×1280 screen with icon 144 at scale 1, touchMargin is 144 and bottomEdge is
		// 1280 − 288 = 992, leaving two icon rows at the bottom.
		touchMargin = (int)(iconSize * scale);
		bottomEdge = (int)(getScreenHeight() - iconSize * 2 * scale );

		// buildButtons reads iconSize, scale, bottomEdge and messageType, so it must run after
		// they are set here.
		buildButtons();

		// Idle clocks start now, so decode and shadow timing count from setup.
		stableTime = 0;
		lastUpdateTime = System.currentTimeMillis();
		lastShadowTime = System.currentTimeMillis();

		titleFont = createFont("Serif-Bold", fontSize);

		// Screen centre; the first ready frame in draw shifts the box so that it is centred here.
		logoX = getScreenWidth()/2f;
		logoY = getScreenHeight()/2f;

		fileHelper = new ExportSharer(this);

		runOnUiThread(new ToastSetupTask(this));
	}
}
