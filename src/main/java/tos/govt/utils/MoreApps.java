/*
 * Shows dialogs that promote other apps and send the user to a store page or link for the chosen
 * package. Four parallel static arrays hold, at each index, the title, icon, description and
 * package of one app. dialogShowRandomApps draws an index whose package is not installed and fills
 * the more_apps dialog from all four arrays, keeping its choice in the shared static randomNumber.
 * Because that draw loops until it finds a missing package, it should run only when one exists,
 * which is exactly when dialogShowRandomApp posts the caller's runnable. dialogReligious shows a
 * fixed list of rows with hard-coded packages, and dialogShowAppDetails shows a single
 * AppsAdvertisement.
 */
package tos.govt.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Random;

import tos.govt.bangladesh.MainActivity;
import tos.govt.bangladesh.R;
import tos.govt.model.AppsAdvertisement;

/**
 * Holds only static members and state, and every method builds a fresh Dialog on each call, so
 * repeated calls create separate dialogs rather than reusing one.
 */
public class MoreApps {

    /**
     * Index of the entry the random dialog shows. Its download listener keeps that entry's
     * package, so a later call does not change which package an open dialog leads to.
     */
    private static int randomNumber;


    /**
     * Titles, one per app; index i matches iconNames[i], descriptions[i] and packages[i], so all
     * four arrays must keep the same length and order, and this array's length sets the range of
     * the random draw.
     */
    final static String[] applicationNames = new String[]{
            "\u0995\u09c1\u09b0\u0986\u09a8 \u09ae\u09be\u099c\u09c0\u09a6",
            "\u09a8\u09be\u09ae\u09be\u099c\u09c7\u09b0 \u09b8\u09ae\u09df (\u099c\u09c7\u09b2\u09be\u09ad\u09bf\u09a4\u09cd\u09a4\u09bf\u0995)",
            "\u09b8\u09b0\u0995\u09be\u09b0\u09bf \u09ab\u09b0\u09ae",
            "\u09ac\u09be\u099a\u09cd\u099a\u09be\u09a6\u09c7\u09b0 \u0986\u09b0\u09ac\u09c0 \u09b9\u09be\u09a4\u09c7 \u0996\u09dc\u09bf",
            "\u09a6\u09c1'\u0986 ( \u062f\u0639\u0627 )",
            "\u09b9\u09be\u09ab\u09bf\u099c\u09c0 \u0995\u09c1\u09b0\u0986\u09a8",
            "\u09ac\u09b0\u09cd\u09a3\u09ae\u09be\u09b2\u09be : \u09aa\u09dc\u09bf,\u09b2\u09bf\u0996\u09bf,\u09b6\u09bf\u0996\u09bf",
            "\u0995\u09a8\u09cd\u099f\u09be\u0995\u09cd\u099f \u09ac\u09cd\u09af\u09be\u0995\u0986\u09aa",
            "\u09ac\u09be\u0982\u09b2\u09be \u0986\u09b0\u09ac\u09bf \u0985\u09ad\u09bf\u09a7\u09be\u09a8",
            "\u09ac\u09be\u0982\u09b2\u09be \u09a8\u09cb\u099f",
            "\u099a\u09be\u0995\u09c1\u09b0\u09c0",
            "Resume Builder",
            "Duplicate Contacts Remover",
            "\u09b6\u09ac\u09cd\u09a6 \u099c\u099f"

    };

    /**
     * Mipmap resource ids set as the image background in the random dialog; adding an app here
     * without adding it at the same index in the other three arrays shifts every later pairing.
     */
    final static int[] iconNames = new int[]{
            R.mipmap.ic_quran_bangla,
            R.mipmap.ic_salat_time,
            R.mipmap.ic_govt_form,
            R.mipmap.ic_arabic_alphabet,
            R.mipmap.ic_dua_bangla,
            R.mipmap.ic_hafizi_quran,
            R.mipmap.ic_bornomala,
            R.mipmap.ic_contact_backup,
            R.mipmap.ic_bangla_to_arabic_dictionary,
            R.mipmap.ic_note,
            R.mipmap.ic_chakuri,
            R.mipmap.ic_resume_builder,
            R.mipmap.ic_duplicate_contact_remover,
            R.mipmap.ic_shobdo_jot

    };

    /**
     * Bodies for the scrollable text of the random dialog, passed through
     * BanglaHandler.formatBangla like the titles, including the entries written in English.
     */
    final static String[] descriptions = new String[]{
            "\u09aa\u09cd\u09b2\u09c7-\u09b8\u09cd\u099f\u09cb\u09b0\u09c7 \u09b8\u09ac \u09a5\u09c7\u0995\u09c7 \u09b8\u09ae\u09c3\u09a6\u09cd\u09a7 \u09ac\u09be\u0982\u09b2\u09be \u0995\u09c1\u09b0\u0986\u09a8 \u0985\u09cd\u09af\u09be\u09aa,\n\u09e7. \u0995) \u0986\u09df\u09be\u09a4 \u0996) \u09b8\u09c2\u09b0\u09be \u0997) \u09ac\u09be\u0982\u09b2\u09be \u0985\u09a8\u09c1\u09ac\u09be\u09a6\u09b8\u09b9 \u09a4\u09c7\u09b2\u09be\u0993\u09df\u09be\u09a4 \n\u09e8. \u09ac\u09be\u0982\u09b2\u09be/\u0986\u09b0\u09ac\u09bf \u09ac\u09bf\u09b7\u09df-\u09ad\u09bf\u09a4\u09cd\u09a4\u09bf\u0995 \u0985\u09a8\u09c1\u09b8\u09a8\u09cd\u09a7\u09be\u09a8\n\u09e9. \u09a6\u09c1\u0987-\u099c\u09a8 \u0985\u09a8\u09c1\u09ac\u09be\u09a6\u0995\u09c7\u09b0 \u09ac\u09be\u0982\u09b2\u09be \u0985\u09a8\u09c1\u09ac\u09be\u09a6\n\u09ea. \u0986\u09df\u09be\u09a4\u09c7\u09b0 \u09b6\u09be\u09a8\u09c7-\u09a8\u09c1\u09af\u09c1\u09b2,\u099f\u09bf\u0995\u09be, \u09ac\u09cd\u09af\u09be\u0996\u09cd\u09af\u09be\n\u09eb. \u09b9\u09c1\u09ac\u09b9\u09c1 \u09b9\u09be\u09ab\u09bf\u099c\u09c0 \u0995\u09c1\u09b0\u0986\u09a8 \u09ae\u09be\u099c\u09c0\u09a6",

            "\u09b8\u09be\u09b0\u09be \u09ac\u099b\u09b0\u09c7\u09b0 \u09a8\u09be\u09ae\u09be\u099c\u09c7\u09b0 \u09b8\u09ae\u09df-\u09b8\u09c2\u099a\u09bf\u0964\n\u099c\u09c7\u09b2\u09be \u09aa\u09b0\u09bf\u09ac\u09b0\u09cd\u09a4\u09a8 \u0995\u09b0\u09c7 \u09af\u09c7\u0995\u09cb\u09a8 \u099c\u09c7\u09b2\u09be\u09b0 \u09a8\u09be\u09ae\u09be\u099c\u09c7\u09b0 \u09b8\u09ae\u09df \u09a6\u09c7\u0996\u09a4\u09c7 \u09aa\u09be\u09b0\u09ac\u09c7\u09a8\u0964\n\u09a4\u09be\u09b0\u09bf\u0996 \u09aa\u09b0\u09bf\u09ac\u09b0\u09cd\u09a4\u09a8 \u0995\u09b0\u09c7 \u09af\u09c7\u0995\u09cb\u09a8 \u09a4\u09be\u09b0\u09bf\u0996\u09c7\u09b0 \u09a8\u09be\u09ae\u09be\u099c\u09c7\u09b0 \u09b8\u09ae\u09df \u09a6\u09c7\u0996\u09a4\u09c7 \u09aa\u09be\u09b0\u09ac\u09c7\u09a8\u0964\n\u0993\u09df\u09be\u0995\u09cd\u09a4 / \u099c\u09be\u09ae\u09be\u09a4\u09c7\u09b0 \u09b8\u09ae\u09df \u09b9\u09bf\u09b8\u09be\u09ac\u09c7 \u0985\u09cd\u09af\u09be\u09b2\u09be\u09b0\u09cd\u09ae\u0964\n\u09a8\u09be\u09ae\u09be\u099c \u09b6\u09bf\u0995\u09cd\u09b7\u09be, \u0986\u09b0\u09ac\u09bf/\u09b9\u09bf\u099c\u09b0\u09c0 \u09a4\u09be\u09b0\u09bf\u0996, \u09b8\u09be\u09b0\u09be \u09ac\u099b\u09b0\u09c7\u09b0 \u09b8\u09b0\u0995\u09be\u09b0\u09bf \u099b\u09c1\u099f\u09bf\u09b0 \u09a4\u09be\u09b2\u09bf\u0995\u09be\u0964\n",

            "\u09ac\u09be\u0982\u09b2\u09be\u09a6\u09c7\u09b6 \u09b8\u09b0\u0995\u09be\u09b0\u09c7\u09b0 \u09b8\u0995\u09b2 \u09aa\u09cd\u09b0\u0995\u09be\u09b0 \u09ab\u09b0\u09ae \u098f\u0987 \u0985\u09cd\u09af\u09be\u09aa \u09a6\u09bf\u09df\u09c7 \u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u0995\u09b0\u09c7 \u09aa\u09cd\u09b0\u09bf\u09a8\u09cd\u099f / \u09b6\u09c7\u09df\u09be\u09b0 \u0995\u09b0\u09a4\u09c7 \u09aa\u09be\u09b0\u09ac\u09c7\u09a8\u0964\n\u09a6\u09cd\u09b0\u09c1\u09a4 \u09b8\u09be\u09b0\u09cd\u099a\u09c7\u09b0 \u09b8\u09c1\u09ac\u09bf\u09a7\u09be\u0964\n\u09ac\u09be\u0982\u09b2\u09be ,\u0987\u0982\u09b2\u09bf\u09b6 \u09a6\u09c1\u0987 \u09b8\u0982\u09b8\u09cd\u0995\u09b0\u09a3\u09c7\u0987\u0964\n\u098f\u0996\u09a8-\u0987 \u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u0995\u09b0\u09c7 \u09a8\u09bf\u09a8\u0964",

            "\u09ac\u09be\u099a\u09cd\u099a\u09be\u09a6\u09c7\u09b0 \u0986\u09b0\u09ac\u09bf \u09b6\u09c7\u0996\u09be\u09b0 \u099c\u09a8\u09cd\u09af \u0985\u09a4\u09cd\u09af\u09a8\u09cd\u09a4 \u09b8\u09c1\u09a8\u09cd\u09a6\u09b0 \u098f\u0995\u099f\u09bf \u098f\u09aa\u09cd\u09b8\u0964",

            "\u098f\u0987 \u09ae\u09c1\u09b9\u09c2\u09b0\u09cd\u09a4\u09c7 \u09aa\u09cd\u09b2\u09c7-\u09b8\u09cd\u099f\u09cb\u09b0\u09c7 \u09b8\u09ac \u09a5\u09c7\u0995\u09c7 \u09b8\u09ae\u09c3\u09a6\u09cd\u09a7 \u09a6\u09c1'\u0986 \u0985\u09cd\u09af\u09be\u09aa\u0964\n\u09a6\u09c8\u09a8\u09a8\u09cd\u09a6\u09bf\u09a8 \u099c\u09c0\u09ac\u09a8,\u09a8\u09be\u09ae\u09be\u099c \u09a8\u09bf\u09df\u09c7 \u0995\u09c1\u09b0\u0986\u09a8,\u09b9\u09be\u09a6\u09bf\u09b8\u09c7\u09b0 \u099c\u09a8\u09aa\u09cd\u09b0\u09bf\u09df \u09a6\u09c1'\u0986, \u09a6\u09c1\u09b0\u09c1\u09a6,\u0987\u09b8\u09cd\u09a4\u09c7\u0997\u09ab\u09be\u09b0 \u09b8\u09ae\u09c2\u09b9\u0964\n\u09ac\u09be\u0982\u09b2\u09be-\u0985\u09b0\u09cd\u09a5,\u09b8\u09b9\u09c0\u09b9 \u09b9\u09be\u09a6\u09c0\u09b8\u09c7\u09b0 \u09a6\u09b2\u09bf\u09b2 \u0993 \u0989\u099a\u09cd\u099a\u09be\u09b0\u09a3\u09b8\u09b9\u0964",

            "\u09b8\u09ae\u09cd\u09aa\u09c2\u09b0\u09cd\u09a3 \u09b9\u09be\u09ab\u09bf\u099c\u09c0 \u0995\u09c1\u09b0\u0986\u09a8 \u0985\u09ab\u09b2\u09be\u0987\u09a8\u09c7,\n\u09b8\u09c2\u09b0\u09be \u0993 \u09aa\u09be\u09b0\u09be \u09b9\u09bf\u09b8\u09be\u09ac\u09c7 \u09a6\u09cd\u09b0\u09c1\u09a4 \u0987\u09a8\u09a1\u09c7\u0995\u09cd\u09b8\u09bf\u0982\u09b8\u09b9\u0964",

            "\u099b\u09ac\u09bf,\u0985\u09a1\u09bf\u0993,\u0996\u09c7\u09b2\u09be \u09a6\u09bf\u09df\u09c7 \u09ac\u09be\u0982\u09b2\u09be \u09ac\u09b0\u09cd\u09a3\u09ae\u09be\u09b2\u09be,\u09b8\u0982\u0996\u09cd\u09af\u09be \u09b6\u09bf\u0996\u09bf\u0964\n\u09ac\u09be\u099a\u09cd\u099a\u09be\u09a6\u09c7\u09b0 \u099c\u09a8\u09cd\u09af \u09b2\u09c7\u0996\u09be,\u09aa\u09dc\u09be,\u0985\u09a8\u09c1\u09b6\u09c0\u09b2\u09a8 \u098f\u09b0 \u0985\u09cd\u09af\u09be\u09aa",

            "\"\u09ab\u09cb\u09a8 \u09a8\u09b7\u09cd\u099f \u09b9\u09cb\u0995 \u0986\u09b0 \u09b9\u09be\u09b0\u09bf\u09df\u09c7 \u09af\u09be\u0995, \u0995\u09a8\u09cd\u099f\u09be\u0995\u09cd\u099f \u09b9\u09be\u09b0\u09be\u09ac\u09c7 \u09a8\u09be\" \n\u09a8\u09bf\u099c\u09c7\u09b0 \u0987\u09a8\u09ac\u0995\u09cd\u09b8/\u09a1\u09cd\u09b0\u09aa\u09ac\u0995\u09cd\u09b8/\u09a1\u09bf\u09ad\u09be\u0987\u09b8 \u098f \u09b0\u09c7\u0996\u09c7 \u09a6\u09bf\u09a8. \n\u0985\u09a8\u09cd\u09af \u098f\u09a8\u09cd\u09a1\u09cd\u09b0\u09df\u09c7\u09a1/\u0986\u0987\u09ab\u09cb\u09a8\u09c7 \u09ae\u09bf\u09a8\u09bf\u099f\u09c7\u09b0 \u09ae\u09a7\u09cd\u09af\u09c7 \u099f\u09cd\u09b0\u09be\u09a8\u09cd\u09b8\u09ab\u09be\u09b0 \u0995\u09b0\u09c7 \u09ab\u09c7\u09b2\u09c1\u09a8,\n\"\u0995\u09a8\u09cd\u099f\u09be\u0995\u09cd\u099f \u09ac\u09cd\u09af\u09be\u0995\u0986\u09aa\" \u09ac\u09cd\u09af\u09ac\u09b9\u09be\u09b0 \u0995\u09b0\u09c7, \u0995\u09cb\u09a8\u09cb \u09a1\u09c1\u09aa\u09cd\u09b2\u09bf\u0995\u09c7\u099f \u099b\u09be\u09dc\u09be!",

            "\u0986\u09b0\u09ac\u09bf->\u09ac\u09be\u0982\u09b2\u09be \u0993 \u09ac\u09be\u0982\u09b2\u09be->\u0986\u09b0\u09ac\u09bf \u09a1\u09bf\u0995\u09b6\u09a8\u09be\u09b0\u09c0",

            "\u09ac\u09be\u0982\u09b2\u09be\u09df \u09b2\u09bf\u0996\u09c1\u09a8 \u09e9 \u09a7\u09b0\u09a3\u09c7\u09b0 \u0995\u09c0\u09ac\u09cb\u09b0\u09cd\u09a1 \u09a6\u09bf\u09df\u09c7.\n\u09e7) \u0985\u09a8\u09b2\u09be\u0987\u09a8 \u09b8\u09be\u099c\u09c7\u09b6\u09a8-\u09b8\u09b9 \u0987\u0982\u09b2\u09bf\u09b6->\u09ac\u09be\u0982\u09b2\u09be \u0995\u09c0\u09ac\u09cb\u09b0\u09cd\u09a1 \n\u09e8) \u0985\u09ab\u09b2\u09be\u0987\u09a8\u09c7 \u0987\u0982\u09b2\u09bf\u09b6->\u09ac\u09be\u0982\u09b2\u09be \u0995\u09c0\u09ac\u09cb\u09b0\u09cd\u09a1 \n\u09e9) \u09ac\u09be\u0982\u09b2\u09be \u09b2\u09c7\u0986\u0989\u099f \u0995\u09c0\u09ac\u09cb\u09b0\u09cd\u09a1 \n\u09a8\u09cb\u099f \u09ac\u09be\u0982\u09b2\u09be\u09df \u09b8\u09c7\u09ad \u0995\u09b0\u09c7 \u09b0\u09be\u0996\u09c1\u09a8 \u099b\u09ac\u09bf\u09b8\u09b9\u0964 \n\u09b8\u09be\u09b0\u09cd\u099a, \u09b6\u09c7\u09df\u09be\u09b0 \u09b8\u09c1\u09ac\u09bf\u09a7\u09be \u0964",

            "\u099f\u09be\u099f\u0995\u09be \u099a\u09be\u0995\u09c1\u09b0\u09c0\u09b0 \u0996\u09ac\u09b0 \u09a8\u09bf\u09b0\u09cd\u09ad\u09b0\u09af\u09cb\u0997\u09cd\u09af \u09b8\u09c2\u09a4\u09cd\u09b0 \u09a5\u09c7\u0995\u09c7 \u0964",

            "Resume or CV / Curriculum vitae is the most important document to overview your career highlights and achievements in a glance by the recruiters. \n\n" +
                    "Resume Builder makes it fast and easy to create the powerful, professional resume hiring managers are looking for.\n\n" +
                    "Prepare CV / Resume in minutes with this easy cv maker.\n" +
                    "Do unlimited customisation in Field ordering, font family, font size change. \n" +
                    "\n" +
                    "Fill-up your Objectives, Education, Experience, projects, tours, certificates etc. \n" +
                    "Use your selfie or upload professional photo with the resume. \n" +
                    "Use your signature to make the CV more authenticated. \n" +
                    "\n" +
                    "Submit it for the job you are applying for.",

            "Your contacts are the most important data in your phone. \n" +
                    "Is it messed up? \n" +
                    "Make it clean and organised in single tap.\n" +
                    "\n",

            "\u0986\u09aa\u09a8\u09be\u09b0 \u09ac\u09be\u0982\u09b2\u09be \u09b6\u09ac\u09cd\u09a6-\u09ad\u09be\u09a8\u09cd\u09a1\u09be\u09b0 \u0997\u09ad\u09c0\u09b0\u09a4\u09be \u09aa\u09b0\u09c0\u0995\u09cd\u09b7\u09be \u0995\u09b0\u09c1\u09a8\u0964\n\n\u09a8\u09be\u09a8\u09be\u09a8 \u09ac\u09bf\u09ad\u09be\u0997\u09c7\u09b0 \u09ac\u09be\u0982\u09b2\u09be \u09b6\u09ac\u09cd\u09a6 \u09a8\u09bf\u09df\u09c7 \u09b8\u09ae\u09df \u0995\u09be\u099f\u09be\u09a8\u09cb\u09b0 \u09a6\u09be\u09b0\u09c1\u09a8 \u0996\u09c7\u09b2\u09be\u0964"
    };

    /**
     * Packages checked for installation and opened in the store; the entry at index i is what the
     * user downloads after reading applicationNames[i] and descriptions[i]. dialogReligious uses
     * its own hard-coded package strings, several of which are absent here, so editing this array
     * does not change that dialog.
     */
    final static String[] packages = new String[]{
            "com.tos.quran",
            "com.tos.namajtime",
            "com.tos.gov_form",
            "com.tos.aralphabet",
            "com.dua.bangla",
            "com.tos.hafeziquran",
            "com.tos.bnalphabet",
            "com.tos.contact",
            "com.ar.bn",
            "com.tos.banglanote",
            "com.tos.job.advertise",
            "com.tos.resumebuilder",
            "com.tos.contact_duplicacy",
            "com.tos.wordmaster.bangla"

    };

    /**
     * Set by dialogShowRandomApp when any listed package is missing. Each call clears it first, so
     * nothing is posted once every package is installed.
     */
    static private boolean isNotInstalled = false;

    /**
     * Shows an untitled list dialog of app rows, and tapping a row closes the dialog and opens
     * that row's package through Utils.gotoLink. Every id looked up below must exist in
     * dialog_custom_row, because findViewById returns null for a missing id and the next call on
     * that view then throws.
     */
    public static void dialogReligious(final Activity activity) {
        final Dialog dialog = new Dialog(activity);
        // The title feature has to be requested before setContentView, or the platform throws when
        // the feature is requested after content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background removes the default dialog background, so only the
        // layout's own drawing shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_custom_row);
        // Back press closes this dialog, unlike the random app dialog, which blocks it.
        dialog.setCancelable(true);
        /*------ ad init -------*/
        LinearLayout layoutChakuri = dialog.findViewById(R.id.layout_chakuri);
        LinearLayout layoutBornamala = dialog.findViewById(R.id.layout_bornamala);
        LinearLayout layoutContactBackup = dialog.findViewById(R.id.layout_contact_backup);
        LinearLayout layoutBanglaNote = dialog.findViewById(R.id.layout_bangla_note);
        LinearLayout layoutQuran = dialog.findViewById(R.id.layout_quran);
        LinearLayout layoutBanglaArabicDictionary = dialog.findViewById(R.id.layout_bangla_arabic_dictionary);
        LinearLayout layoutHafiziQuran = dialog.findViewById(R.id.layout_hafizi_quran);
        LinearLayout layoutSalatTime = dialog.findViewById(R.id.layout_salat_time);
        LinearLayout layoutSorkariForm = dialog.findViewById(R.id.layout_sorkari_form);
        LinearLayout layoutArabicAlphabet = dialog.findViewById(R.id.layout_arabic_alphabet);
        LinearLayout layoutDua = dialog.findViewById(R.id.layout_dua);
        LinearLayout layoutMuntakhab = dialog.findViewById(R.id.layout_muntakhab);
        LinearLayout layoutFajayeleAmal = dialog.findViewById(R.id.layout_fajayele_amal);
        LinearLayout layoutHayatusSahabah = dialog.findViewById(R.id.layout_hayatus_sahabah);
        LinearLayout layoutMakhraj = dialog.findViewById(R.id.layout_makhraj);
        LinearLayout layoutAhleHaq = dialog.findViewById(R.id.layout_ahle_haq);
        LinearLayout layoutWordMaster = dialog.findViewById(R.id.layout_word_master);
        LinearLayout layoutResumeBuilder = dialog.findViewById(R.id.layout_resume_builder);
        LinearLayout layoutDuplicateContactRemover = dialog.findViewById(R.id.layout_duplicate_contact_remover);

        TextView tvOthers = dialog.findViewById(R.id.tv_others);
        // Each label passes its own layout text back through Utils.setMyBanglaText, so the wording
        // is defined in the layout and this code only reapplies it through that helper; the resume
        // builder and duplicate contact remover rows get no such call.
        Utils.setMyBanglaText(activity, tvOthers, tvOthers.getText().toString());

        TextView txtChakuri = dialog.findViewById(R.id.txt_chakuri);
        Utils.setMyBanglaText(activity, txtChakuri, txtChakuri.getText().toString());
        TextView txtWordMaster = dialog.findViewById(R.id.txt_word_master);
        Utils.setMyBanglaText(activity, txtWordMaster, txtWordMaster.getText().toString());
        TextView txtHafiziQuran = dialog.findViewById(R.id.txt_hafizi_quran);
        Utils.setMyBanglaText(activity, txtHafiziQuran, txtHafiziQuran.getText().toString());
        TextView txtSalatTime = dialog.findViewById(R.id.txt_salat_time);
        Utils.setMyBanglaText(activity, txtSalatTime, txtSalatTime.getText().toString());
        TextView txtSorkariForm = dialog.findViewById(R.id.txt_sorkari_form);
        Utils.setMyBanglaText(activity, txtSorkariForm, txtSorkariForm.getText().toString());
        TextView txtArabicAlphabet = dialog.findViewById(R.id.txt_arabic_alphabet);
        Utils.setMyBanglaText(activity, txtArabicAlphabet, txtArabicAlphabet.getText().toString());
        TextView txtDua = dialog.findViewById(R.id.txt_dua);
        Utils.setMyBanglaText(activity, txtDua, txtDua.getText().toString());
        TextView txtBornomala = dialog.findViewById(R.id.txt_bornomala);
        Utils.setMyBanglaText(activity, txtBornomala, txtBornomala.getText().toString());
        TextView txtContactBackup = dialog.findViewById(R.id.txt_contact_backup);
        Utils.setMyBanglaText(activity, txtContactBackup, txtContactBackup.getText().toString());
        TextView txtQuran = dialog.findViewById(R.id.txt_quran);
        Utils.setMyBanglaText(activity, txtQuran, txtQuran.getText().toString());
        TextView txtBanglaArabicDictionary = dialog.findViewById(R.id.txt_bangla_arabic_dictionary);
        Utils.setMyBanglaText(activity, txtBanglaArabicDictionary, txtBanglaArabicDictionary.getText().toString());
        TextView txtBanglaNote = dialog.findViewById(R.id.txt_bangla_note);
        Utils.setMyBanglaText(activity, txtBanglaNote, txtBanglaNote.getText().toString());
        TextView txtMuntakhab = dialog.findViewById(R.id.txt_muntakhab);
        Utils.setMyBanglaText(activity, txtMuntakhab, txtMuntakhab.getText().toString());
        TextView txtFajayeleAmal = dialog.findViewById(R.id.txt_fajayele_amal);
        Utils.setMyBanglaText(activity, txtFajayeleAmal, txtFajayeleAmal.getText().toString());
        TextView txtHayatusSahabah = dialog.findViewById(R.id.txt_hayatus_sahabah);
        Utils.setMyBanglaText(activity, txtHayatusSahabah, txtHayatusSahabah.getText().toString());
        TextView txtMakhraj = dialog.findViewById(R.id.txt_makhraj);
        Utils.setMyBanglaText(activity, txtMakhraj, txtMakhraj.getText().toString());
        TextView txtAhleHaq = dialog.findViewById(R.id.txt_ahle_haq);
        Utils.setMyBanglaText(activity, txtAhleHaq, txtAhleHaq.getText().toString());

        // Every row listener below uses the same order: request the dismiss first, then hand the
        // package string to Utils.gotoLink. A new row needs an id in the layout, a lookup above
        // and a listener like these.
        layoutHafiziQuran.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Utils.gotoLink(activity, "com.tos.hafeziquran");
            }
        });

        layoutSalatTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Utils.gotoLink(activity, "com.tos.namajtime");
            }
        });

        layoutSorkariForm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Utils.gotoLink(activity, "com.tos.gov_form");
            }
        });

        layoutArabicAlphabet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Utils.gotoLink(activity, "com.tos.aralphabet");
            }
        });

        layoutDua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Utils.gotoLink(activity, "com.dua.bangla");
            }
        });

        layoutBornamala.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Utils.gotoLink(activity, "com.tos.bnalphabet");
            }
        });

        layoutChakuri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Utils.gotoLink(activity, "com.tos.job.advertise");
            }
        });

        layoutContactBackup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Utils.gotoLink(activity, "com.tos.contact");
            }
        });

        layoutBanglaNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Utils.gotoLink(activity, "com.tos.banglanote");
            }
        });

        layoutQuran.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Utils.gotoLink(activity, "com.tos.quran");
            }
        });

        layoutBanglaArabicDictionary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Utils.gotoLink(activity, "com.ar.bn");
            }
        });

        // This package and the next four appear only in this dialog, not in the packages array, so
        // the random dialog never offers them.
        layoutMuntakhab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Utils.gotoLink(activity, "com.tos.muntakhab_hadith");
            }
        });

        layoutFajayeleAmal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Utils.gotoLink(activity, "com.tos.fazayaleamal");
            }
        });

        layoutHayatusSahabah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Utils.gotoLink(activity, "com.tos.lifestyle.sahaba");
            }
        });

        layoutMakhraj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Utils.gotoLink(activity, "com.tos.makhraj");
            }
        });

        layoutAhleHaq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Utils.gotoLink(activity, "com.tos.masayel");
            }
        });

        layoutResumeBuilder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Utils.gotoLink(activity, "com.tos.resumebuilder");
            }
        });

        layoutDuplicateContactRemover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Utils.gotoLink(activity, "com.tos.contact_duplicacy");
            }
        });

        layoutWordMaster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Utils.gotoLink(activity, "com.tos.wordmaster.bangla");
            }
        });

        if (dialog.isShowing()) {
            dialog.dismiss();
        } else {
            dialog.show();
        }
    }

    /**
     * Shows nothing itself. It scans packages in array order, stops at the first one
     * Utils.isAppInstalled reports missing, and only then posts the caller's runnable on the
     * caller's handler; with every listed package installed, nothing is posted.
     */
    public static void dialogShowRandomApp(final Context context, Handler handler, Runnable runnable) {
        // Any exception from the install checks or from the post reaches the empty catch, and the
        // call returns without posting.
        try {
            isNotInstalled = false;
            for (int i = 0; i < packages.length; i++) {
                if (!Utils.isAppInstalled(context, packages[i])) {
                    isNotInstalled = true;
                    Log.d("DREG isNotInstalled", "" + i);
                    // One missing package is enough to decide, so the scan stops here, and the
                    // logged index is that package's position in the array.
                    break;
                } else
                    Log.d("DREG i", "" + i);


            }
            // 1000 * 10 is 10,000 ms, so the runnable runs about ten seconds after this call, on
            // the thread the handler belongs to.
            if (isNotInstalled)
                handler.postDelayed(runnable, 1000 * 10);

        } catch (Exception ignore) {

        }
    }

    /**
     * Shows the more_apps dialog for one random app whose package is not installed, filling the
     * icon, title and description from the parallel arrays at randomNumber. The download button
     * needs the context to be an Activity because its listener casts it.
     */
    public static void dialogShowRandomApps(final Context context) {
        int min = 0;
        // With 14 entries max is 13, so the draw below is nextInt((13 - 0) + 1) + 0 = nextInt(14),
        // which yields 0 to 13 inclusive, every valid index.
        int max = applicationNames.length - 1;

        Random random = new Random();

        // pick random entries until one that is not installed yet is found
        while (true) {

            // Draws with replacement, so an installed index can come up again and again. The loop
            // ends only when a missing package is drawn, which requires at least one listed
            // package to be uninstalled: with all installed, no draw can break it.
            randomNumber = random.nextInt((max - min) + 1) + min;
            Log.d("DREG_DREG", applicationNames[randomNumber] + ": " + Utils.isAppInstalled(context, packages[randomNumber]));
            if (!Utils.isAppInstalled(context, packages[randomNumber]))
                break;

        }
        // The dialog is built on the given context, which the download listener later casts to
        // Activity.
        final Dialog dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.more_apps);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses do not close this dialog; Cancel and Download are the only exits, and both
        // dismiss it.
        dialog.setCancelable(false);

        final ImageView img = dialog.findViewById(R.id.img);
        // The icon is applied as the view's background rather than its image source, so it is
        // stretched to the view's bounds.
        img.setBackgroundResource(iconNames[randomNumber]);

        final TextView titleTV = dialog.findViewById(R.id.tvChangeTranslator);
        // The title, the description and both button labels use the typeface from MainActivity and
        // text from BanglaHandler.formatBangla, so they render alike; the button labels come from
        // string resources, not from the arrays.
        titleTV.setTypeface(MainActivity.getBanglaTypeface());
        titleTV.setText(BanglaHandler.formatBangla(applicationNames[randomNumber]));

        final TextView descriptionTV = dialog.findViewById(R.id.tvReadMe);
        descriptionTV.setTypeface(MainActivity.getBanglaTypeface());
        descriptionTV.setText(BanglaHandler.formatBangla(descriptions[randomNumber]));
        // Lets a long description scroll inside its TextView instead of being cut off at the
        // view's height.
        descriptionTV.setMovementMethod(new ScrollingMovementMethod());

        Button cancelButton = dialog.findViewById(R.id.buttonCancel);
        cancelButton.setTypeface(MainActivity.getBanglaTypeface());
        cancelButton.setText(BanglaHandler.formatBangla(context.getResources().getString(R.string.cancel)));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        Button downloadButton = dialog.findViewById(R.id.buttonDownload);
        downloadButton.setTypeface(MainActivity.getBanglaTypeface());
        downloadButton.setText(BanglaHandler.formatBangla(context.getResources().getString(R.string.download)));

        // Dismisses before leaving for the store. The package is the one this dialog shows, even
        // when a later dialog has picked another randomNumber.
        final String shownPackage = packages[randomNumber];
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The cast runs at click time, so a dialog built on a non-Activity context shows
                // normally but throws ClassCastException when Download is tapped.
                Utils.gotoPlaystoreLink((Activity) context, shownPackage);
            }
        });

        dialog.show();

    }

    /**
     * Shows one AppsAdvertisement in the layout_download dialog, with the icon looked up by name
     * and a download button that opens the entry's package. Unlike the random dialog it can be
     * cancelled, applies no Bangla typeface, and is shown only while the host activity is alive;
     * the context must be an Activity or the casts below throw.
     */
    public static void dialogShowAppDetails(final Context context, final AppsAdvertisement appsAdvertisement) {
        final Dialog dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.layout_download);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);

        final ImageView img = dialog.findViewById(R.id.img);
        try {
            String icon = appsAdvertisement.getIcon();
            // getIcon is treated as a mipmap resource name in this app's package. getIdentifier
            // returns 0 for an unknown name, and setBackgroundResource(0) leaves the view with no
            // background; an exception here is printed and the dialog is still built, just without
            // an icon.
            img.setBackgroundResource(context.getResources().getIdentifier(icon, "mipmap", context.getPackageName()));
        } catch (Exception e) {
            e.printStackTrace();
        }


        final TextView titleTV = dialog.findViewById(R.id.tvChangeTranslator);
        // No formatBangla call and no typeface are applied here, so the title and description
        // appear exactly as the advertisement holds them.
        titleTV.setText(appsAdvertisement.getTitle());

        final TextView descriptionTV = dialog.findViewById(R.id.tvReadMe);
        descriptionTV.setText(appsAdvertisement.getDescription());
        descriptionTV.setMovementMethod(new ScrollingMovementMethod());

        Button cancelButton = dialog.findViewById(R.id.buttonCancel);
        cancelButton.setText(context.getResources().getString(R.string.cancel));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        Button downloadButton = dialog.findViewById(R.id.buttonDownload);
        downloadButton.setText(context.getResources().getString(R.string.download));

        // getPackageName is read when the button is tapped, not when the dialog is built, so the
        // listener uses the advertisement's value at click time.
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Utils.gotoPlaystoreLink((Activity) context, appsAdvertisement.getPackageName());
            }
        });
        // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so on older devices the
        // check falls back to isFinishing alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Activity activity = (Activity) context;
            {
                // A dialog cannot attach to the window of an activity that is finishing or
                // destroyed, so in that case the dialog is built but never shown.
                if (!activity.isFinishing()
                        && !activity
                        .isDestroyed()) {
                    dialog.show();
                }
            }
        } else {
            if (!((Activity) context).isFinishing()) {
                dialog.show();
            }
        }

    }
}
