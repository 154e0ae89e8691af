/*
 * Shows three chained selection dialogs that set the division, district and upazilla filters on
 * the unions screen. Each dialog is built from the same non-cancelable list layout, loads its rows
 * from DatabaseAccessor and stores them in a static field so its click listener can read the
 * tapped row. The district list comes from the division name shown on UnionsDrawer.tvDivision, and
 * the upazilla list from tvDistrict, so each dialog depends on the one before it having set that
 * label. On a tap, the dialog writes the localized name into the top-bar label, converts the
 * labels' text back to ids and calls UnionsDrawer.update with the search text, passing empty
 * strings for levels not yet chosen.
 */
package tos.govt.utils;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import tos.govt.bangladesh.DistrictsDrawer;
import tos.govt.bangladesh.DivisionsDrawer;
import tos.govt.bangladesh.MainActivity;
import tos.govt.bangladesh.R;
import tos.govt.bangladesh.UnionsDrawer;
import tos.govt.bangladesh.UpozillasDrawer;
import tos.govt.db.DatabaseAccessor;
import tos.govt.model.DistrictsItem;
import tos.govt.model.DivisionsItem;
import tos.govt.model.UpozillasItem;

public class UnionsDrawerHelper {

    /**
     * These are static so the anonymous listeners read the same list the adapter displays; each
     * dialog call replaces its list.
     */
    private static ArrayList<DistrictsItem> districtsItems;
    private static ArrayList<DivisionsItem> divisionsItems;
    private static ArrayList<UpozillasItem> upozillasItems;

    private static DistrictsDrawer.DistrictsListAdapter districtsListAdapter;
    private static DivisionsDrawer.DivisionsListAdapter divisionsListAdapter;
    private static UpozillasDrawer.UpozillasListAdapter upozillasListAdapter;

    public static void getDivisionDialog(FragmentActivity activity) {
        Dialog dialog;

        // A new dialog is built on every call instead of being reused.
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_list);
        // The transparent window background leaves only the dialog_list layout's own drawing
        // visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Back presses and outside taps cannot close the dialog; only the close icon or a row tap
        // dismisses it.
        dialog.setCancelable(false);

        ImageView close = dialog.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

        ListView listView = dialog.findViewById(R.id.listView);
        divisionsItems = DatabaseAccessor.getDivisions();

        listView.setFastScrollEnabled(true);

        // The adapter receives a selections list whose size matches the number of rows.
        ArrayList<String> selections = Utils.getSelections(divisionsItems.size());
        divisionsListAdapter = new DivisionsDrawer.DivisionsListAdapter(activity, divisionsItems, selections);

        listView.setAdapter(divisionsListAdapter);

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(activity);
        // The language is read once, when the dialog opens, and defaults to "bangla" if unset; the
        // listener uses this captured value.
        String languageName = sharedPref.getString("languageName", "bangla");

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int i, long arg3) {
                dialog.dismiss();

                // Set header values in Topbar
                if (languageName.equals("bangla")) {
                    String divName = divisionsItems.get(i).getTitle_bn();
                    // Bangla names pass through BanglaHandler.formatBangla. The text set here is
                    // then read back for getDivisionsIdByName, so the id lookup gets the displayed
                    // form, not the raw database title.
                    UnionsDrawer.tvDivision.setText(BanglaHandler.formatBangla(divName));

                } else {
                    String divName = divisionsItems.get(i).getTitle_en();
                    // English titles are shown exactly as stored.
                    UnionsDrawer.tvDivision.setText(divName);
                }
                // Data sync
                UnionsDrawer.update(
                        activity,
                        MainActivity.etSearch1.getText().toString(),
                        DatabaseAccessor.getDivisionsIdByName(UnionsDrawer.tvDivision.getText().toString()).getId(),
                        "",
                        ""
                );

                // Visibility properties
                UnionsDrawer.tvDistrict.setVisibility(View.VISIBLE);
                // A new division choice resets the district button to its placeholder and hides
                // the upazilla button, so a district must be picked before an upazilla.
                if (languageName.equals("bangla")) {
                    UnionsDrawer.tvDistrict.setText(BanglaHandler.formatBangla("জেলা"));
                    UnionsDrawer.tvUpozilla.setText(BanglaHandler.formatBangla("উপজেলা"));
                    UnionsDrawer.tvUpozilla.setVisibility(View.GONE);
                } else {
                    // Only the English branch sets the text size to 15; the Bangla branch leaves
                    // the size unchanged.
                    UnionsDrawer.tvDistrict.setText(Constants.DISTRICT);
                    UnionsDrawer.tvDistrict.setTextSize(15);
                    UnionsDrawer.tvUpozilla.setText(Constants.UPAZILLA);
                    UnionsDrawer.tvUpozilla.setTextSize(15);
                    UnionsDrawer.tvUpozilla.setVisibility(View.GONE);
                }
            }
        });

        // A newly built dialog is not yet showing, so this branch always calls show.
        if (dialog.isShowing())dialog.dismiss();
        else dialog.show();
    }

    public static void getDistrictDialog(FragmentActivity activity) {

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_list);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);

        ImageView close = dialog.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

        ListView listView = dialog.findViewById(R.id.listView);

        // Logs, under the DREG_ID tag, the division id resolved from tvDivision's current text.
        Log.d("DREG_ID", DatabaseAccessor.getDivisionsIdByName(UnionsDrawer.tvDivision.getText().toString()).getId());

        // The district rows depend only on tvDivision's text, which getDivisionDialog sets when a
        // division is tapped.
        districtsItems = DatabaseAccessor.getDistrictsByDivisionId(
                DatabaseAccessor.getDivisionsIdByName(UnionsDrawer.tvDivision.getText().toString()).getId()
        );

        listView.setFastScrollEnabled(true);

        ArrayList<String> selections = Utils.getSelections(districtsItems.size());
        districtsListAdapter = new DistrictsDrawer.DistrictsListAdapter(activity, districtsItems, selections);
        listView.setAdapter(districtsListAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int i, long arg3) {
                dialog.dismiss();
                // Unlike the division dialog, this one reads the language at tap time, so the
                // value is current when the row is chosen.
                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(activity);
                String languageName = sharedPref.getString("languageName", "bangla");

                //Set header values in Topbar
                if (languageName.equals("bangla")) {

                    String dtName = districtsItems.get(i).getTitle_bn();

                    UnionsDrawer.tvDistrict.setText(BanglaHandler.formatBangla(dtName));
                } else {
                    String dtName = districtsItems.get(i).getTitle_en();

                    UnionsDrawer.tvDistrict.setText(dtName);
                }
                // Data sync on every filter changes
                UnionsDrawer.update(
                        activity,
                        MainActivity.etSearch1.getText().toString(),
                        DatabaseAccessor.getDivisionsIdByName(UnionsDrawer.tvDivision.getText().toString()).getId(),
                        DatabaseAccessor.getDistrictsIdByName(UnionsDrawer.tvDistrict.getText().toString()).getId(),
                        ""
                );
                // Visibility properties
                UnionsDrawer.tvDistrict.setVisibility(View.VISIBLE);
                // Choosing a district shows the upazilla button and resets it to its placeholder
                // label.
                UnionsDrawer.tvUpozilla.setVisibility(View.VISIBLE);

                if (languageName.equals("bangla")) {
                    UnionsDrawer.tvUpozilla.setText(BanglaHandler.formatBangla("উপজেলা"));
                } else {
                    UnionsDrawer.tvUpozilla.setText(Constants.UPAZILLA);
                    // As in the division dialog, only the English placeholder sets the text size.
                    UnionsDrawer.tvUpozilla.setTextSize(15);
                }
            }
        });

        // The dialog was just created, so this always shows it.
        if (dialog.isShowing())dialog.dismiss();
        else dialog.show();
    }

    public static void getUpozillaDialog(FragmentActivity activity) {

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_list);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);

        ImageView close = dialog.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

        ListView lv = dialog.findViewById(R.id.listView);

        // Logs, under the DREG_ID tag, the district id resolved from tvDistrict's current text.
        Log.d("DREG_ID", DatabaseAccessor.getDistrictsIdByName(UnionsDrawer.tvDistrict.getText().toString()).getId());

        // The upazilla rows depend only on tvDistrict's text, which getDistrictDialog sets when a
        // district is tapped.
        upozillasItems = DatabaseAccessor.getUpozillasByDistrictId(
                DatabaseAccessor.getDistrictsIdByName(UnionsDrawer.tvDistrict.getText().toString()).getId()
        );

        lv.setFastScrollEnabled(true);

        ArrayList<String> selections = Utils.getSelections(upozillasItems.size());
        upozillasListAdapter = new UpozillasDrawer.UpozillasListAdapter(activity, upozillasItems, selections);
        lv.setAdapter(upozillasListAdapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int i, long arg3) {
                dialog.dismiss();

                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(activity);
                String languageName = sharedPref.getString("languageName", "bangla");

                //Set text of upozilla button on top bar
                if (languageName.equals("bangla")) {
                    // Drops two fixed Bangla suffix words from the title before formatting, which
                    // keeps the button label short.
                    String upzName = upozillasItems.get(i).getTitle_bn().replace(" সদর", "").replace(" উপজেলা", "");
                    UnionsDrawer.tvUpozilla.setText(BanglaHandler.formatBangla(upzName));
                } else {
                    // The replacements run in order: "Foo Shodor Upazilla" becomes "Foo Upazilla"
                    // after the first one and "Foo" after the second. A title without either
                    // suffix is unchanged.
                    String upzName = upozillasItems.get(i).getTitle_en().replace(" Shodor", "").replace(" Upazilla", "");
                    UnionsDrawer.tvUpozilla.setText(BanglaHandler.formatBangla(upzName));
                }

                // Data sync on every filter changes
                UnionsDrawer.update(
                        activity,
                        MainActivity.etSearch1.getText().toString(),
                        DatabaseAccessor.getDivisionsIdByName(UnionsDrawer.tvDivision.getText().toString()).getId(),
                        DatabaseAccessor.getDistrictsIdByName(UnionsDrawer.tvDistrict.getText().toString()).getId(),
                        DatabaseAccessor.getUpozillasIdByName(UnionsDrawer.tvUpozilla.getText().toString()).getId()
                );

                // Visibility properties
                UnionsDrawer.tvDistrict.setVisibility(View.VISIBLE);
                // After an upazilla is chosen, both lower filter buttons stay visible.
                UnionsDrawer.tvUpozilla.setVisibility(View.VISIBLE);
            }
        });

        // The dialog was just created, so this always shows it.
        if (dialog.isShowing())dialog.dismiss();
        else dialog.show();
    }
}
