/*
 * Builds three chained picker dialogs (division, then district, then upazila) that fill the static
 * labels on Unions and refresh its list through Unions.update. Each dialog after the first finds
 * its parent id by reading the text currently shown on the previous label and looking that name up
 * in DatabaseAccessor, so a division must be picked before districts can be listed, and a district
 * before upazilas. The static list and adapter fields hold the rows last loaded, and each dialog's
 * click listener reads that list by position. The "languageName" preference (default "bangla")
 * picks the Bangla or English title.
 */
package tos.govt.utils;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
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

import tos.govt.bangladesh.Districts;
import tos.govt.bangladesh.Divisions;
import tos.govt.bangladesh.MainActivity;
import tos.govt.bangladesh.R;
import tos.govt.bangladesh.Unions;
import tos.govt.bangladesh.Upozillas;
import tos.govt.db.DatabaseAccessor;
import tos.govt.model.DistrictsItem;
import tos.govt.model.DivisionsItem;
import tos.govt.model.UpozillasItem;

public class UnionsHelper {

    /**
     * Replaced each time the division dialog opens; the click listener reads it by row position,
     * so it must stay the same list that was handed to the adapter.
     */
    private static ArrayList<DivisionsItem> divisionsItems;
    private static Divisions.DivisionsListAdapter divisionsListAdapter;
    private static ArrayList<DistrictsItem> districtsItems;
    private static Districts.DistrictsListAdapter districtsListAdapter;
    private static ArrayList<UpozillasItem> upozillasItems;
    private static Upozillas.UpozillasListAdapter upozillasListAdapter;

    /**
     * Shows every division. A pick sets the division label, refreshes Unions with only a division
     * id, and resets the lower levels.
     */
    public static void getDivisionDialog(final FragmentActivity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_list);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so back and outside touches do nothing; only the close icon or a row
        // pick closes it.
        dialog.setCancelable(false);

        ImageView ivClose = dialog.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        ListView listView = dialog.findViewById(R.id.listView);

        divisionsItems = DatabaseAccessor.getDivisions();
        listView.setFastScrollEnabled(true);
        // One row label per item, numbered from 1 to the list size; an empty list gives no labels.
        ArrayList<String> range = Utils.getSelections(divisionsItems.size());
        divisionsListAdapter = new Divisions.DivisionsListAdapter(activity, divisionsItems, range);

        listView.setAdapter(divisionsListAdapter);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // Read once when the dialog is built, whereas the district and upazila dialogs read it
        // again on each click.
        final String languageName = preferences.getString("languageName", "bangla");

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("tarikul", Unions.tvDivision.getText().toString() + "");
                dialog.dismiss();
                // The id is found by looking up the text just written to tvDivision, so the stored
                // title and the displayed text must resolve to the same division. District and
                // upazila ids are passed as empty strings so no lower-level filter stays from an
                // earlier pick.
                if(languageName.equals("bangla")){
                    Unions.tvDivision.setText(BanglaHandler.formatBangla(divisionsItems.get(position).getTitle_bn()));
                    Unions.update(activity,MainActivity.etSearch.getText().toString(),DatabaseAccessor.getDivisionsIdByName(Unions.tvDivision.getText().toString()).getId(),"","");
                }else {
                    Unions.tvDivision.setText(divisionsItems.get(position).getTitle_en());
                    Unions.update(activity,MainActivity.etSearch.getText().toString(),DatabaseAccessor.getDivisionsIdByName(Unions.tvDivision.getText().toString()).getId(),"","");
                }

                // After a new division, the district label shows its placeholder again and the
                // upazila label is hidden, because any earlier district or upazila belonged to the
                // old division.
                Unions.tvDistrict.setVisibility(View.VISIBLE);

                if(languageName.equals("bangla")){
                    Unions.tvDistrict.setText(BanglaHandler.formatBangla("জেলা"));
                    Unions.tvUpozilla.setText(BanglaHandler.formatBangla("উপজেলা"));
                    Unions.tvUpozilla.setVisibility(View.GONE);
                }else {
                    Unions.tvDistrict.setText("District");
                    Unions.tvUpozilla.setText("Upazilla");
                    Unions.tvUpozilla.setVisibility(View.GONE);
                }
                Log.e("tarikul", "After "+Unions.tvDivision.getText().toString() + "; Id: " + DatabaseAccessor.getDivisionsIdByName(Unions.tvDivision.getText().toString()).getId());
            }
        });

        // A dialog built just above is not yet showing, so this shows it.
        if (dialog.isShowing()) {
            dialog.dismiss();
        } else {
            dialog.show();
        }
    }

    /**
     * Lists the districts of the division whose name tvDivision shows. A pick sets the district
     * label, refreshes Unions with division and district ids, and reveals the upazila label with
     * its placeholder.
     */
    public static void getDistrictDialog(final FragmentActivity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_list);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        ImageView ivClose = dialog.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        ListView listView = dialog.findViewById(R.id.listView);

        // The division id comes from the label text, not from a stored id, so this depends on the
        // division dialog having set that label first.
        districtsItems = DatabaseAccessor.getDistrictsByDivisionId(DatabaseAccessor.getDivisionsIdByName(Unions.tvDivision.getText().toString()).getId());
        Log.e("tarikul", DatabaseAccessor.getDivisionsIdByName(Unions.tvDivision.getText().toString()).getId()+"");
        listView.setFastScrollEnabled(true);

        ArrayList<String> range = Utils.getSelections(districtsItems.size());
        districtsListAdapter = new Districts.DistrictsListAdapter(activity, districtsItems, range);
        listView.setAdapter(districtsListAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
                String languageName = preferences.getString("languageName", "bangla");

                if(languageName.equals("bangla")){
                    Unions.tvDistrict.setText(BanglaHandler.formatBangla(districtsItems.get(position).getTitle_bn()));
                }else {
                    Unions.tvDistrict.setText(districtsItems.get(position).getTitle_en());
                }

                // Division and district ids are both looked up again from the label text, and the
                // upazila filter is cleared with an empty string.
                Unions.update(activity,MainActivity.etSearch.getText().toString(),DatabaseAccessor.getDivisionsIdByName(Unions.tvDivision.getText().toString()).getId(),DatabaseAccessor.getDistrictsIdByName(Unions.tvDistrict.getText().toString()).getId(),"");

                Unions.tvDistrict.setVisibility(View.VISIBLE);
                // Both labels are shown so the user can go on to pick an upazila; the upazila text
                // is reset because an earlier pick may belong to another district.
                Unions.tvUpozilla.setVisibility(View.VISIBLE);

                if(languageName.equals("bangla")){
                    Unions.tvUpozilla.setText(BanglaHandler.formatBangla("উপজেলা"));
                }else {
                    Unions.tvUpozilla.setText("Upazilla");
                }
            }
        });

        if (dialog.isShowing()) {
            dialog.dismiss();
        } else {
            dialog.show();
        }
    }

    /**
     * Lists the upazilas of the district whose name tvDistrict shows. A pick sets the upazila
     * label and refreshes Unions with all three ids.
     */
    public static void getUpozillaDialog(final FragmentActivity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_list);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        ImageView ivClose = dialog.findViewById(R.id.iv_close);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        ListView listView = dialog.findViewById(R.id.listView);
        Log.d("DREG_ID", DatabaseAccessor.getDistrictsIdByName(Unions.tvDistrict.getText().toString()).getId());

        // Depends on the district label holding a name that getDistrictsIdByName can resolve, so
        // the district dialog must have run first.
        upozillasItems = DatabaseAccessor.getUpozillasByDistrictId(DatabaseAccessor.getDistrictsIdByName(Unions.tvDistrict.getText().toString()).getId());
        listView.setFastScrollEnabled(true);
        ArrayList<String> range = Utils.getSelections(upozillasItems.size());
        upozillasListAdapter = new Upozillas.UpozillasListAdapter(activity, upozillasItems, range);
        listView.setAdapter(upozillasListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
                String languageName = preferences.getString("languageName", "bangla");
                if(languageName.equals("bangla")){
                    // Fixed suffix words are removed before display. For example, in English
                    // "Savar Upazilla" becomes "Savar". The English branch also passes through
                    // formatBangla, unlike the other dialogs.
                    Unions.tvUpozilla.setText(BanglaHandler.formatBangla(upozillasItems.get(position).getTitle_bn().replace(" সদর", "").replace(" উপজেলা", "")));
                }else {
                    Unions.tvUpozilla.setText(BanglaHandler.formatBangla(upozillasItems.get(position).getTitle_en().replace(" Shodor", "").replace(" Upazilla", "")));
                }
                // The upazila id is looked up from the stripped label text, so the name lookup has
                // to match the form with the suffix removed.
                Unions.update(activity,MainActivity.etSearch.getText().toString(),DatabaseAccessor.getDivisionsIdByName(Unions.tvDivision.getText().toString()).getId(),
                        DatabaseAccessor.getDistrictsIdByName(Unions.tvDistrict.getText().toString()).getId(),
                        DatabaseAccessor.getUpozillasIdByName(Unions.tvUpozilla.getText().toString()).getId());
                Unions.tvDistrict.setVisibility(View.VISIBLE);
                Unions.tvUpozilla.setVisibility(View.VISIBLE);
            }
        });

        if (dialog.isShowing()) {
            dialog.dismiss();
        } else {
            dialog.show();
        }
    }
}
