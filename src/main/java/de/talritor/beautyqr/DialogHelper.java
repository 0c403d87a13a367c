/*
 * Builds and shows the app's dialogs, each the same way: wrap the given context in the MyTheme
 * style, configure a ThemedDialogBuilder with a title, an icon, a message or an inflated layout,
 * and buttons, then create and show the AlertDialog. Each button action lives in a small listener
 * class, which dismisses the dialog and calls back into BeautyQRApp or BeautyQRActivity with
 * values captured when the dialog was built. showTypeDialog and showValidationResult also reach
 * into the dialog after show(), to rewire buttons or fill in a view, so those steps must stay
 * after the show call.
 */
package de.talritor.beautyqr;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.themed.dialog.ThemedDialogBuilder;

import de.talritor.beautyqr.enc.QREncodings;

public class DialogHelper {

  /**
   * Shows a dialog for the Type of QR-Code to generate.
   * 
   * @param qrtype
   *          The type of the QR-Code to generate.
   */
  public static void showTypeDialog(final BeautyQRApp app, final QREncodings.Types qrtype) {

    // Types not covered by the switch below keep these defaults: an empty title, layout 0 and the
    // alert icon.
    String title = "";
    int layout = 0;
    int icon = android.R.drawable.ic_dialog_alert;

    switch (qrtype) {
    case SMS:
      title = app.getString(R.string.sms_title);
      layout = R.layout.sms;
      icon = android.R.drawable.ic_dialog_email;
      break;
    case TEL:
      title = app.getString(R.string.phone_title);
      layout = R.layout.phone;
      icon = android.R.drawable.ic_dialog_dialer;
      break;
    case GEO:
      title = app.getString(R.string.geoloc_title);
      layout = R.layout.geoloc;
      icon = android.R.drawable.ic_dialog_map;
      break;
    case WIFI:
      title = app.getString(R.string.wifi_title);
      layout = R.layout.wifi;
      icon = android.R.drawable.ic_dialog_info;
      break;
    case MECARD:
      title = app.getString(R.string.mecard_title);
      layout = R.layout.mecard;
      icon = android.R.drawable.ic_dialog_info;
      break;
    case MAIL:
      title = app.getString(R.string.mail_title);
      layout = R.layout.mail;
      icon = android.R.drawable.ic_dialog_email;
      break;
    }

    // Every dialog builder here gets its context through this wrapper, so all dialogs share the
    // MyTheme look.
    final ContextThemeWrapper cw = new ContextThemeWrapper(app,
        R.style.MyTheme);
    final ThemedDialogBuilder builder = new ThemedDialogBuilder(
        cw);
    final LayoutInflater inflater = (LayoutInflater) app
        .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    final View dialogView = inflater.inflate(layout,
        (ViewGroup) app.findViewById(R.id.layout_root));

    // Both buttons get placeholder listeners here only so that they exist. setCancelable(false)
    // means Back cannot close the form, so only the buttons end it.
    builder.titleText(title)
        .iconRes(icon)
        .setView(dialogView)
        .setCancelable(false)
        .setPositiveButton(R.string.create_button, new NoOpPositiveListener())
        .setNegativeButton(R.string.cancel_button, new NoOpCancelListener());

    // we add a Neutral Button just for GeoLoc
    if (qrtype == QREncodings.Types.GEO)
      builder.setNeutralButton(R.string.getGpsTxt, new NoOpGpsListener());

    // getButton is called only after show(), because the dialog has to be set up before its
    // buttons can be looked up.
    final AlertDialog alert = builder.create();
    alert.show();
    final Button b = alert.getButton(DialogInterface.BUTTON_POSITIVE);

    // This switch must list the same types as the first one. A type added above also needs a
    // create listener here, or its positive button keeps the no-op placeholder.
    switch (qrtype) {
    case SMS:
      // Setting a View listener on the button replaces the dialog's own click handling, so a click
      // no longer closes the dialog by itself. The listener gets alert so that it can close the
      // form when it chooses.
      b.setOnClickListener(new SmsCreateClickListener(alert, app));
      break;
    case TEL:
      b.setOnClickListener(new PhoneClickListener(alert, app));
      break;
    case GEO:
      b.setOnClickListener(new GeoClickListener(alert, app));
      // The neutral button was added only for GEO, so it is fetched only in this case. It is then
      // rewired to the GPS listener in the same way as the positive button.
      final Button bn = alert.getButton(DialogInterface.BUTTON_NEUTRAL);
      bn.setOnClickListener(new GpsLocationListener(alert, app));
      break;
    case WIFI:
      b.setOnClickListener(new WifiCreateClickListener(alert, app));
      break;
    case MECARD:
      b.setOnClickListener(new MeCardClickListener(alert, app));
      break;
    case MAIL:
      b.setOnClickListener(new MailCreateClickListener(alert, app));
      break;
    }
  }

  /**
   * Shows a Dialog to the user which asks if the URL should be shortened.
   * 
   * @param url
   *          The URL to shorten
   * @param lucky
   *          Passed on when the URL is not handled directly.
   * @param direct
   *          Whether the URL is handled directly.
   */
  public static void showUrlShortenDialog(final BeautyQRApp app,
      final String url, final boolean lucky, final boolean direct) {
    // Both listeners receive the same app, direct, url and lucky values. The positive one encodes
    // the URL shortened and the negative one encodes it unshortened, so every answer carries the
    // URL on to encoding.
    final ContextThemeWrapper cw = new ContextThemeWrapper(app,
        R.style.MyTheme);

    ThemedDialogBuilder b = new ThemedDialogBuilder(
        cw);
    b.messageRes(R.string.urlshorten_message)
        .titleRes(R.string.urlshorten_title)
        .iconRes(android.R.drawable.ic_dialog_alert).setCancelable(false)
        .setPositiveButton(R.string.urlshorten_ok,
            new UrlShortenedListener(app, direct, url, lucky))
        .setNegativeButton(R.string.urlshorten_no,
            new UrlNotShortenedListener(app, direct, url, lucky));
    AlertDialog alert = b.create();
    alert.show();
  }

  /**
   * Unlicensed prompt with three ways out: buy or retry, switch to ads, or quit. retry picks both
   * the message and the positive label, and the same flag goes into BuyClickListener, so the label
   * always matches the action. For example, true shows retry_button and restarts the license
   * check, while false shows buy_button and opens the market page.
   */
  public static void showUnlicensedDialog(final BeautyQRApp app,
      final boolean retry) {

    final ContextThemeWrapper cw = new ContextThemeWrapper(app,
        R.style.MyTheme);

    ThemedDialogBuilder b = new ThemedDialogBuilder(
        cw);

    b.messageRes(
        retry ? R.string.unlicensed_dialog_retry_body
            : R.string.unlicensed_dialog_body)
        .titleRes(R.string.unlicensed_dialog_title)
        .iconRes(android.R.drawable.ic_dialog_alert).setCancelable(false)
        .setPositiveButton(
            retry ? R.string.retry_button : R.string.buy_button,
            new BuyClickListener(retry, app))
        .setNeutralButton(R.string.ads_button,
            new AdsClickListener(app))
        .setNegativeButton(R.string.quit_button,
            new ExitAppClickListener(app));
    AlertDialog alert = b.create();
    alert.show();
  }

  /**
   * Shows an error-dialog with custom message.
   * 
   * @param context
   *          The Application-Context
   * @param message
   *          The custom error-message
   */
  public static void showErrorDialog(final Context context,
      final String message) {
    // Takes a plain Context instead of the app, so any caller can use it. The title is read from
    // resources through that context, and only the message text is supplied by the caller.
    final ContextThemeWrapper cw = new ContextThemeWrapper(context,
        R.style.MyTheme);

    ThemedDialogBuilder b = new ThemedDialogBuilder(
        cw);
    b.messageText(message)
        .titleText(context.getString(R.string.error_dialog_title))
        .iconRes(android.R.drawable.ic_dialog_alert).setCancelable(false)
        .setPositiveButton(context.getString(R.string.button_close),
            new DismissErrorListener());
    AlertDialog alert = b.create();
    alert.show();
  }

  /**
   * Shows the foreground/background help. OK and cancel lead to the same follow-up, chosen by
   * foreground.
   */
  public static void showFgBgHelpDialog(final BeautyQRActivity activity,
      final boolean foreground) {
    // Unlike most dialogs here it is cancelable. Back therefore reaches FgBgCancelListener, which
    // has to be built with the same foreground flag as the OK listener so that both exits continue
    // to the same image step.
    final ContextThemeWrapper cw = new ContextThemeWrapper(activity,
        R.style.MyTheme);

    ThemedDialogBuilder b = new ThemedDialogBuilder(
        cw);
    final LayoutInflater inflater = (LayoutInflater) activity
        .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    final View dialogView = inflater.inflate(R.layout.help_fgbg,
        (ViewGroup) activity.findViewById(R.id.layout_root));

    b.titleRes(R.string.help_fgbg_title)
        .iconRes(android.R.drawable.ic_dialog_alert).setView(dialogView)
        .setCancelable(true)
        .setPositiveButton(R.string.help_ok,
            new FgBgHelpClickListener(foreground, activity))
        .setOnCancelListener(
            new FgBgCancelListener(foreground, activity));
    AlertDialog alert = b.create();
    alert.show();
  }

  public static void showValidationResult(final BeautyQRActivity activity,
      final float scoring) {
    // Rates the scoring value as good, average or bad and shows it in the validres layout, using
    // green, yellow or red text.
    final ContextThemeWrapper cw = new ContextThemeWrapper(activity,
        R.style.MyTheme);

    ThemedDialogBuilder b = new ThemedDialogBuilder(cw);
    final LayoutInflater inflater = (LayoutInflater) activity
        .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    final View dialogView = inflater.inflate(R.layout.validres,
        (ViewGroup) activity.findViewById(R.id.layout_root));

    b.titleRes(R.string.validation_res_title)
        .iconRes(android.R.drawable.ic_dialog_info).setView(dialogView)
        .setCancelable(false)
        .setPositiveButton(R.string.urlshorten_ok,
            new DismissValidationListener());

    AlertDialog alert = b.create();
    alert.show();
    // we update the value that's displayed to the user here..
    final TextView tV = (TextView) alert.findViewById(R.id.validResVal);
    // Bands are open below and closed above. 0.9 gives good; exactly 0.8 fails this test and gives
    // average; exactly 0.4 falls through to bad. Negative values and NaN also end in bad, since
    // every comparison with NaN is false.
    if (scoring > 0.8F) {
      tV.setText(R.string.validation_res_good);
      tV.setTextColor(Color.GREEN);
    } else if (scoring > 0.4F && scoring <= 0.8F) {
      tV.setText(R.string.validation_res_average);
      tV.setTextColor(Color.YELLOW);
    } else {
      tV.setText(R.string.validation_res_bad);
      tV.setTextColor(Color.RED);
    }
  }

  /**
   * Shows the add-logo help. OK and cancel both continue via onLogoImageClick.
   */
  public static void showAddLogoHelpDialog(final BeautyQRActivity activity) {
    final ContextThemeWrapper cw = new ContextThemeWrapper(activity,
        R.style.MyTheme);

    ThemedDialogBuilder b = new ThemedDialogBuilder(
        cw);
    final LayoutInflater inflater = (LayoutInflater) activity
        .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    final View dialogView = inflater.inflate(R.layout.help_add_logo,
        (ViewGroup) activity.findViewById(R.id.layout_root));

    b.titleRes(R.string.help_add_logo_title)
        .iconRes(android.R.drawable.ic_dialog_alert).setView(dialogView)
        .setCancelable(true)
        .setPositiveButton(R.string.help_ok,
            new AddLogoHelpClickListener(activity))
        .setOnCancelListener(
            new AddLogoHelpCancelListener(activity));
    AlertDialog alert = b.create();
    alert.show();
  }

  /**
   * Asks before leaving for the main screen. Yes calls requestFinish on the activity. No has a
   * null listener, so that button only closes the dialog. The labels reuse the URL-shorten
   * dialog's yes and no strings.
   */
  public static void showReturnToMainDialog(final BeautyQRActivity activity) {
    final ContextThemeWrapper cw = new ContextThemeWrapper(activity,
        R.style.MyTheme);

    ThemedDialogBuilder b = new ThemedDialogBuilder(
        cw);
    b.messageRes(R.string.ret_main_confirm_msg)
        .titleRes(R.string.ret_main_confirm_title)
        .iconRes(android.R.drawable.ic_dialog_alert).setCancelable(false)
        .setPositiveButton(activity.getString(R.string.urlshorten_ok),
            new ReturnToMainClickListener(activity))
        .setNegativeButton(activity.getString(R.string.urlshorten_no), null);
    AlertDialog alert = b.create();
    alert.show();
  }

  /**
   * Exit confirmation with three choices. OK finishes the app, the neutral button opens the pro
   * version through Config, and the negative button does nothing beyond the dialog closing itself.
   */
  public static void showExitDialog(final BeautyQRApp app) {
    final ContextThemeWrapper cw = new ContextThemeWrapper(app,
        R.style.MyTheme);

    ThemedDialogBuilder b = new ThemedDialogBuilder(
        cw);
    final LayoutInflater inflater = (LayoutInflater) app
        .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    final View dialogView = inflater.inflate(R.layout.exitview,
        (ViewGroup) app.findViewById(R.id.layout_root));
    b.titleRes(R.string.exit_confirm_title)
        .iconRes(android.R.drawable.ic_dialog_alert).setView(dialogView)
        .setCancelable(false)
        .setPositiveButton(R.string.urlshorten_ok,
            new FinishAppClickListener(app))
        .setNeutralButton(R.string.gopro_menu, new GoProDialogClickListener(app))
        .setNegativeButton(R.string.urlshorten_no, new NoOpExitListener());
    AlertDialog alert = b.create();
    alert.show();
  }

  /**
   * Shows the aqr_ad layout. The positive button hands off to TestAqrClickListener and the cancel
   * button only dismisses.
   */
  public static void showAdDialog(final BeautyQRApp app) {
    final ContextThemeWrapper cw = new ContextThemeWrapper(app,
        R.style.MyTheme);

    ThemedDialogBuilder b = new ThemedDialogBuilder(
        cw);
    final LayoutInflater inflater = (LayoutInflater) app
        .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    final View dialogView = inflater.inflate(R.layout.aqr_ad,
        (ViewGroup) app.findViewById(R.id.layout_root));
    b.titleRes(R.string.aqr_dialog_title)
        .iconRes(android.R.drawable.ic_dialog_alert).setView(dialogView)
        .setCancelable(false)
        .setPositiveButton(R.string.test_aqr_button,
            new TestAqrClickListener(app))
        .setNegativeButton(R.string.cancel_button,
            new DismissAdListener());
    AlertDialog alert = b.create();
    alert.show();
  }

  /**
   * The inflated remoteparam_ads layout must contain the chkValidator checkbox and the
   * remote_param_res_spinner. Both export listeners look these views up in the dialog when a
   * button is clicked, not here.
   */
  public static void showExportDialog(final BeautyQRActivity activity) {
    final ContextThemeWrapper cw = new ContextThemeWrapper(activity,
        R.style.MyTheme);

    ThemedDialogBuilder b = new ThemedDialogBuilder(
        cw);

    final LayoutInflater inflater = (LayoutInflater) activity
        .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    final View dialogView = inflater.inflate(R.layout.remoteparam_ads,
        (ViewGroup) activity.findViewById(R.id.layout_root));

    b.titleRes(R.string.export_title)
        .iconRes(android.R.drawable.ic_dialog_alert).setView(dialogView)
        .setCancelable(true)
        .setPositiveButton(R.string.export_remote,
            new RemoteExportClickListener(activity))
        .setNegativeButton(R.string.export_local,
            new LocalExportClickListener(activity));
    AlertDialog alert = b.create();
    alert.show();
  }

  /**
   * Shows a Dialog with Help & Troubleshooting
   * 
   * @param context
   *          The Application-context
   */
  public static void showHelpDialog(final Context context) {
    // A fixed help text whose only button closes the dialog.
    final ContextThemeWrapper cw = new ContextThemeWrapper(context,
        R.style.MyTheme);

    ThemedDialogBuilder builder = new ThemedDialogBuilder(cw);
    builder.messageRes(R.string.help_message)
        .titleRes(R.string.help_title)
        .iconRes(android.R.drawable.ic_dialog_info).setCancelable(false)
        .setPositiveButton(context.getString(R.string.button_close),
            new DismissHelpListener());
    AlertDialog alert = builder.create();
    alert.show();
  }

  /**
   * Shows a Dialog with what's new in this Version.
   * 
   * @param context
   *          The Application-context
   */
  public static void showWhatsNewDialog(final Context context) {
    // Same pattern as the help dialog, but the title is resolved to a String before it is passed
    // to the builder.
    final ContextThemeWrapper cw = new ContextThemeWrapper(context,
        R.style.MyTheme);

    ThemedDialogBuilder builder = new ThemedDialogBuilder(cw);
    builder.messageRes(R.string.whatisnew_message)
        .titleText(context.getString(R.string.whatisnew_title))
        .iconRes(android.R.drawable.ic_dialog_info).setCancelable(false)
        .setPositiveButton(context.getString(R.string.button_close),
            new DismissWhatsNewListener());
    AlertDialog alert = builder.create();
    alert.show();
  }

  /**
   * Shows a dialog containing information about this application and its
   * version.
   * 
   * @param context
   *          The Application-context
   */
  public static void showAboutDialog(final Context context) {

    // The version suffix on the title is a literal in this call rather than a value read from the
    // package, so it changes only when this string is edited.
    final ContextThemeWrapper cw = new ContextThemeWrapper(context,
        R.style.MyTheme);

    ThemedDialogBuilder builder = new ThemedDialogBuilder(cw);
    builder.messageRes(R.string.about_message)
        .titleText(
            context.getString(R.string.about_title)
                + " v3.9")
        .iconRes(android.R.drawable.ic_dialog_info).setCancelable(false)
        .setPositiveButton(context.getString(R.string.button_close),
            new DismissAboutListener());
    AlertDialog alert = builder.create();
    alert.show();
  }

}
