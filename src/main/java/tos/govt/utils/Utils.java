/*
 * Static helpers shared across the app. They cover string and boolean values in the default
 * SharedPreferences, and converting ASCII digits to Bengali digits, which getSelections uses to
 * number list rows. They also start interstitial ad loads through InterstitialAdUtil and open
 * share, email and store intents, checking the network first where needed. Two link dialogs let
 * the user share a URL or open it in an in-app web view; opening a link also switches layouts,
 * sets a flag in Constants and hides the keyboard.
 */
package tos.govt.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import tos.govt.bangladesh.MainActivity;
import tos.govt.bangladesh.MyWebView;
import tos.govt.bangladesh.MyWebViewAll;
import tos.govt.bangladesh.R;
import tos.govt.model.AppsAdvertisement;
import tos.govt.utils.ad_utils.InterstitialAdUtil;

public class Utils {

    /**
     * Overwritten on every setMyBanglaText call with a typeface freshly loaded from assets.
     */
    private static Typeface font_eventname;
    public static InterstitialAd iAd;

    /**
     * commit() writes synchronously and returns whether the value was saved.
     */
    public static final boolean putString(Context context, String key, String value) {
        return PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
    }

    /**
     * Returns an empty string when the key has never been stored.
     */
    public static final String getString(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }

    /**
     * Each ASCII digit is replaced by its Bengali digit, so 120 becomes "১২০". A minus sign passes
     * through unchanged. The replacement order does not matter, because no output character is an
     * ASCII digit.
     */
    public static String getBanglaNumber(int num) {
        return Integer.toString(num).replace("1", "১").
                replace("2", "২").
                replace("3", "৩").
                replace("4", "৪").
                replace("5", "৫").
                replace("6", "৬").
                replace("7", "৭").
                replace("8", "৮").
                replace("9", "৯").
                replace("0", "০");
    }

    /**
     * Reads the stored "OpenCount" (0 if absent), writes that same value back, then starts an
     * interstitial preload.
     */
    public static void loadAdvertisement(Activity activity) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        int applicationOpenCounter = prefs.getInt("OpenCount", 0);
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("OpenCount", applicationOpenCounter).commit();
        initializeAdMob(activity);
    }

    /**
     * The unit id is set on the loader's static field before each load, because loadInterstitialAd
     * reads it from there. This differs from initializeAdMob only in the boolean it passes.
     */
    public static void showAd(Activity activity){
        InterstitialAdUtil.INTERSTITIAL_AD_ID = Constants.MY_INTERSTITIAL_UNIT_ID;
        InterstitialAdUtil.loadInterstitialAd(activity, true); // Loading new Ad...
    }
    /**
     * Delegates to InterstitialAdUtil, so the result reflects the most recent load started by
     * showAd or initializeAdMob.
     */
    public static boolean isAdLoaded(){
        return InterstitialAdUtil.isAdLoaded();
    }

    public static void initializeAdMob(Activity activity) {
        InterstitialAdUtil.INTERSTITIAL_AD_ID = Constants.MY_INTERSTITIAL_UNIT_ID;
        InterstitialAdUtil.loadInterstitialAd(activity, false);
    }

    /**
     * Same digit mapping as the int overload, and any non-digit characters are kept. For example,
     * "3.5" becomes "৩.৫".
     */
    public static String getBanglaNumber(String num) {
        return num.replace("1", "১").
                replace("2", "২").
                replace("3", "৩").
                replace("4", "৪").
                replace("5", "৫").
                replace("6", "৬").
                replace("7", "৭").
                replace("8", "৮").
                replace("9", "৯").
                replace("0", "০");
    }

    /**
     * Builds labels "1" to count. For count 3 on JELLY_BEAN or later the result is "১","২","৩";
     * below that it is "1","2","3". A count of 0 or less gives an empty list.
     */
    public static ArrayList<String> getSelections(int count) {
        ArrayList<String> temp = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                temp.add(Integer.toString(i));
            } else {
                temp.add(getBanglaNumber(i));
            }
        }
        return temp;
    }

    /**
     * True when at least one activity matches with MATCH_DEFAULT_ONLY, which is the set of
     * activities that can receive an implicit startActivity.
     */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    /**
     * Sends this app's own store page URL, built from the package name, as plain text to whatever
     * app takes ACTION_SEND.
     */
    public static void share(Activity activity){
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        sendIntent.setType("text/plain");
        activity.startActivity(sendIntent);
    }

    public static void shareLink(Activity activity, String shareLink) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareLink);
        sendIntent.setType("text/plain");
        activity.startActivity(sendIntent);
    }

    /**
     * Returns false when there is no active network, as well as when the active one is not
     * connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Both branches open a chooser; the availability check changes only the chooser title.
     */
    public static void goForEmail(Activity activity) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL,
                new String[]{"info@mail.example"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.app_name) + " Feedback");
        emailIntent.setType("message/rfc822");
        // The message/rfc822 type limits the match to apps that handle email.
        if (isIntentAvailable(activity, emailIntent)) {
            activity.startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
        } else {
            activity.startActivity(Intent.createChooser(emailIntent, ""));
        }
    }

    /**
     * With a connection, it first tries the market: scheme for this package and falls back to the
     * web store page if no app handles market: links. Without a connection it only shows a toast.
     */
    public static void rateUs(Activity activity) {
        if (isNetworkAvailable(activity)) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse("market://details?id=" + activity.getPackageName())));
            } catch (ActivityNotFoundException anfe) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
            }
        } else {
            Toast.makeText(activity, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Takes a package name; a NameNotFoundException from the lookup means it is not installed.
     */
    public static boolean isAppInstalled(Context context, String appName) {
        try {
            context.getPackageManager().getApplicationInfo(appName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Same flow as rateUs, but for the package name given in link instead of this app's own.
     */
    public static void gotoLink(Activity activity, String link) {
        if (isNetworkAvailable(activity)) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse("market://details?id=" + link)));
            } catch (ActivityNotFoundException anfe) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse("http://play.google.com/store/apps/details?id=" + link)));
            }
        } else {
            Toast.makeText(activity, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Unlike gotoLink, there is no web fallback: if no app handles market: links, only a toast is
     * shown.
     */
    public static void gotoPlaystoreLink(Activity activity, String link) {
        if (isNetworkAvailable(activity)) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse("market://details?id=" + link)));
            } catch (ActivityNotFoundException anfe) {
                Toast.makeText(activity, "Playstore is not installed on your device.", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Below JELLY_BEAN it uses the SutonnyMJ font and converts the text with
     * BanglaHandler.formatToDisplay. From JELLY_BEAN on, it uses another font and sets the text
     * unchanged.
     */
    public static void setMyBanglaText(Activity activity, TextView v, String text) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            font_eventname = Typeface.createFromAsset(activity.getAssets(), "SutonnyMJ.ttf");
            v.setTypeface(font_eventname);
            v.setText(BanglaHandler.formatToDisplay(text));
        } else {
            font_eventname = Typeface.createFromAsset(activity.getAssets(), "BenSenHandwriting.ttf");
            v.setTypeface(font_eventname);
            v.setText(text);
        }
    }

    /**
     * The close and share buttons only dismiss the dialog or send the link. The open button, when
     * online, closes the drawer, sets WEBSHOWALL and swaps relativeSearchAll for relativeWebAll
     * before loading the link in MyWebViewAll.
     */
    public static void dialogOpenShare(final Activity context, final DrawerLayout mDrawerLayout, final LinearLayout leftDrawer, String siteName, final String shareLink, final RelativeLayout relativeSearchAll, final RelativeLayout relativeWebAll) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_open_share);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Cancelable, unlike the picker dialogs, so back and outside touches also close it.
        dialog.setCancelable(true);
        TextView tvSiteName = dialog.findViewById(R.id.tvSiteName);
        tvSiteName.setText(siteName);

        ImageView ivClose = dialog.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        Button btnShare = dialog.findViewById(R.id.buttonShare);
        btnShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                shareLink(context,shareLink);
            }
        });

        TextView tvReadMe = dialog.findViewById(R.id.tvReadMe);
        String simplifiedLink = shareLink.replace("http://", "");
        // The link is shown in color, followed by a fixed Bengali notice, and parsed as HTML so
        // the font tag takes effect.
        tvReadMe.setText(
                Html.fromHtml(
                        "<font color='#994038'>" + simplifiedLink + "</font>" +
                                " \u09b8\u09be\u0987\u099f \u0986\u09ae\u09be\u09a6\u09c7\u09b0 \u09a6\u09cd\u09ac\u09be\u09b0\u09be \u09a8\u09bf\u09df\u09a8\u09cd\u09a4\u09cd\u09b0\u09bf\u09a4 \u09a8\u09df\u0964 \u09b8\u09be\u0987\u099f\u09c7\u09b0 \u09aa\u09be\u09b0\u09ab\u09b0\u09ae\u09c7\u09a8\u09cd\u09b8\u09c7\u09b0 \u09ac\u09cd\u09af\u09be\u09aa\u09be\u09b0\u09c7 \u0986\u09ae\u09be\u09a6\u09c7\u09b0 \u09a6\u09be\u09df\u09ac\u09a6\u09cd\u09a7\u09a4\u09be \u09a8\u09c7\u0987\u0964"), TextView.BufferType.SPANNABLE);
        // Lets the notice scroll inside its view when it is taller than the view.
        tvReadMe.setMovementMethod(new ScrollingMovementMethod());
        Button buttonOpen = dialog.findViewById(R.id.buttonOpen);
        buttonOpen.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                // Hidden before the network check, so the keyboard goes away even when the link
                // cannot be opened.
                MainActivity.hideSoftKeyboard();
                if(isNetworkAvailable(context)){
                    // Closes the drawer only if it is open, so the web view is not left under it.
                    if(mDrawerLayout.isDrawerOpen(leftDrawer)){
                        mDrawerLayout.closeDrawer(leftDrawer);
                    }
                    Constants.WEBSHOWALL = true;
                    relativeSearchAll.setVisibility(View.GONE);
                    relativeWebAll.setVisibility(View.VISIBLE);
                    MyWebViewAll.initialize(context, shareLink);
                }else {
                    Toast.makeText(context, "Check your internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        dialog.show();
    }

    /**
     * commit() writes synchronously and returns whether the value was saved.
     */
    public static final boolean putBoolean(Context context, String key, boolean value) {
        return PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).commit();
    }

    /**
     * Returns false when the key has never been stored.
     */
    public static final boolean getBoolean(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }

    /**
     * Same dialog as dialogOpenShare, but its open button works on MainActivity's static page
     * layout and web layout. It sets WEBSHOW, hides the more-apps list and loads the link in
     * MyWebView.
     */
    public static void linkOpenShare(final Activity context, final DrawerLayout mDrawerLayout, final LinearLayout leftDrawer, String siteName, final String shareLink) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_open_share);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        TextView tvSiteName = dialog.findViewById(R.id.tvSiteName);
        tvSiteName.setText(siteName);
        ImageView ivClose = dialog.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        Button btnShare = dialog.findViewById(R.id.buttonShare);
        btnShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                shareLink(context,shareLink);
            }
        });

        TextView tvReadMe = dialog.findViewById(R.id.tvReadMe);
        String simplifiedLink = shareLink.replace("http://", "");
        tvReadMe.setText(
                Html.fromHtml(
                        "<font color='#994038'>" + simplifiedLink + "</font>" +
                                " \u09b8\u09be\u0987\u099f \u0986\u09ae\u09be\u09a6\u09c7\u09b0 \u09a6\u09cd\u09ac\u09be\u09b0\u09be \u09a8\u09bf\u09df\u09a8\u09cd\u09a4\u09cd\u09b0\u09bf\u09a4 \u09a8\u09df\u0964 \u09b8\u09be\u0987\u099f\u09c7\u09b0 \u09aa\u09be\u09b0\u09ab\u09b0\u09ae\u09c7\u09a8\u09cd\u09b8\u09c7\u09b0 \u09ac\u09cd\u09af\u09be\u09aa\u09be\u09b0\u09c7 \u0986\u09ae\u09be\u09a6\u09c7\u09b0 \u09a6\u09be\u09df\u09ac\u09a6\u09cd\u09a7\u09a4\u09be \u09a8\u09c7\u0987\u0964"), TextView.BufferType.SPANNABLE);
        tvReadMe.setMovementMethod(new ScrollingMovementMethod());
        Button buttonOpen = dialog.findViewById(R.id.buttonOpen);
        buttonOpen.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                // The page layout is made focusable and takes focus before the keyboard is hidden,
                // so focus leaves any text field.
                MainActivity.pageLayout.setFocusableInTouchMode(true);
                MainActivity.pageLayout.requestFocus();
                MainActivity.hideSoftKeyboard();
                if(isNetworkAvailable(context)){
                    if(mDrawerLayout.isDrawerOpen(leftDrawer)){
                        mDrawerLayout.closeDrawer(leftDrawer);
                    }
                    Constants.WEBSHOW = true;
                    MainActivity.pageLayout.setVisibility(View.GONE);
                    MainActivity.relativeWeb.setVisibility(View.VISIBLE);
                    // Goes through MainActivity.getInstance(), so that instance must exist when
                    // the button is pressed.
                    MainActivity.getInstance().rvMoreApps.setVisibility(View.GONE);
                    MyWebView.initialize(context, shareLink);
                }else {
                    Toast.makeText(context, "Check your internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        dialog.show();
    }

    /**
     * Online, it opens the store page for the advertised package. Offline, it shows the
     * app-details dialog instead; if that throws, the error is logged and a connection toast is
     * shown.
     */
    public static void gotoLink2(Activity activity, AppsAdvertisement appsAdvertisement) {
        if (isNetworkAvailable(activity)) {
            openAppLink(activity, appsAdvertisement.getPackageName());
        } else {
            try {
                MoreApps.dialogShowAppDetails(activity, appsAdvertisement);
            } catch (Exception e) {
                Log.e("tarikul", "Error  " + e.getMessage());
                Toast.makeText(activity, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Tries the market: scheme first and falls back to the web store URL when no app can handle
     * it.
     */
    private static void openAppLink(Activity activity, String appLink) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=" + appLink)));
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("http://play.google.com/store/apps/details?id=" + appLink)));
        }
    }

    /**
     * Maps the four handled AdRequest error codes to short text; any other code gives "unknown
     * error".
     */
    public static String getAdMobErrorReason(int errorCode) {
        final String reason;
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                reason = "internal error";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                reason = "invalid request";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                reason = "network Error";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                reason = "no fill";
                break;
            default:
                reason = "unknown error";
                break;
        }
        return reason;
    }
}
