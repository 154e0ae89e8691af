/*
 * Backs a search box in the drawer with a fast-scrolling list of union entries from
 * DatabaseAccessor, filtered by typed text and by three labels for division, district and
 * upazilla. onCreateView inflates the layout and calls initialize, which wires the list, adapter,
 * labels and UnionsDrawerHelper dialogs. doSearch then attaches a watcher to the activity's drawer
 * search box. Each edit calls the static update, which reloads the items, builds a new adapter and
 * toggles an empty-state message. The view, list, adapter, items and labels are static, so update
 * needs a prior onCreateView and acts on the latest one.
 */
package tos.govt.bangladesh;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import tos.govt.db.DatabaseAccessor;
import tos.govt.model.UnionsItem;
import tos.govt.utils.BanglaHandler;
import tos.govt.utils.UnionsDrawerHelper;
import tos.govt.utils.Utils;

public class UnionsDrawer extends Fragment {
    private static View rootView;
    /**
     * Held so onDestroyView can remove the same watcher this view added to the drawer search box.
     */
    private TextWatcher searchWatcher;
    private static ListView unionsListView;
    /**
     * Swapped for a new instance on every update; references to an older adapter go stale.
     */
    private static UnionsListAdapter unionsListAdapter;
    /**
     * Same list the current adapter shows, so click positions index it directly.
     */
    private static ArrayList<UnionsItem> unionsItems;

    /**
     * Public static labels whose text the watcher turns into ids; reachable from outside the
     * fragment.
     */
    public static TextView tvDistrict, tvDivision, tvUpozilla;
    RelativeLayout rel_spn;

    public UnionsDrawer() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_layout_unions, container, false);
        // initialize must come first because the watcher added in doSearch reads the labels it
        // assigns.
        initialize();
        doSearch();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The search box outlives this view, and the next onCreateView adds its own watcher.
        ((EditText) getActivity().findViewById(R.id.etSearchDrawer)).removeTextChangedListener(searchWatcher);
    }

    /**
     * Looks up etSearchDrawer on the activity, so the box exists apart from this fragment's
     * layout.
     */
    private void doSearch() {
        final EditText etSearchDrawer = getActivity().findViewById(R.id.etSearchDrawer);
        // perform search
        etSearchDrawer.addTextChangedListener(searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty ids mean that level adds no filter.
                String division_id="",district_id="",upazilla_id="";
                // Each label is compared against a single fixed string. When its text differs, the
                // name is resolved through DatabaseAccessor and getId is called on the result.
                if (!tvDivision.getText().toString().equals("\u09ac\u09bf\u09ad\u09be\u0997")) {
                    division_id = DatabaseAccessor.getDivisionsIdByName(tvDivision.getText().toString()).getId();
                }
                if (!tvDistrict.getText().toString().equals("\u099c\u09c7\u09b2\u09be")) {
                    district_id = DatabaseAccessor.getDistrictsIdByName(tvDistrict.getText().toString()).getId();
                }
                if (!tvUpozilla.getText().toString().equals("\u0989\u09aa\u099c\u09c7\u09b2\u09be")) {
                    upazilla_id = DatabaseAccessor.getUpozillasIdByName(tvUpozilla.getText().toString()).getId();
                }

                // Sends the whole current text, so each edit reruns the full query.
                update(getActivity(),etSearchDrawer.getText().toString(),division_id,district_id,upazilla_id);
            }
        });
    }
    /**
     * Needs initialize to have run, since it uses the static list, adapter, labels and root view
     * without checks.
     */
    public static void update(Activity activity, String name,String division_id,String district_id,String upazilla_id) {
        // Notifies the adapter that is about to be replaced, so it must not be null.
        unionsListAdapter.notifyDataSetChanged();
        unionsItems=DatabaseAccessor.getUnions(name,  division_id, district_id, upazilla_id);
        unionsListView.setFastScrollEnabled(true);
        // Section strings depend only on how many items came back.
        ArrayList<String> selections = Utils.getSelections(unionsItems.size());

        // A new adapter keeps the section strings matched to the new item count.
        unionsListAdapter = new UnionsListAdapter(activity, unionsItems, selections);
        unionsListView.setAdapter(unionsListAdapter);
        unionsListAdapter.notifyDataSetChanged();

        TextView tvEmpty = rootView.findViewById(R.id.tvEmpty);
        // No matches hide the list and show tvEmpty in the Bangla typeface.
        if (unionsItems.size() == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
            unionsListView.setVisibility(View.GONE);

            tvEmpty.setTypeface(MainActivity.getBanglaTypeface());
            // Only this one fixed string for the division label selects the longer message; any
            // other label text falls to the general one.
            if (tvDivision.getText().toString().equals("\u09ae\u09df\u09ae\u09a8\u09b8\u09bf\u0982\u09b9")) {
                tvEmpty.setText(BanglaHandler.formatBangla("\u09ae\u09df\u09ae\u09a8\u09b8\u09bf\u0982\u09b9 \u09ac\u09bf\u09ad\u09be\u0997\u09c7\u09b0 \u0995\u09cb\u09a8 \u09a4\u09a5\u09cd\u09af \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u09df\u09a8\u09bf"));
            } else {
                tvEmpty.setText(BanglaHandler.formatBangla("\u0995\u09cb\u09a8 \u09a4\u09a5\u09cd\u09af \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u09df\u09a8\u09bf"));
            }
        } else {
            // Shows the list again after an earlier empty result.
            tvEmpty.setVisibility(View.GONE);
            unionsListView.setVisibility(View.VISIBLE);

        }
    }

    private void initialize() {
        unionsListView = rootView.findViewById(R.id.job_list);

        // Starts unfiltered; filters apply from the first edit.
        unionsItems = DatabaseAccessor.getUnions();

        unionsListView.setFastScrollEnabled(true);
        rel_spn = rootView.findViewById(R.id.rel_spn);

        ArrayList<String> selections = Utils.getSelections(unionsItems.size());

        unionsListAdapter = new UnionsListAdapter(getActivity(), unionsItems, selections);
        unionsListView.setAdapter(unionsListAdapter);
        // Opens the clicked item's Bangla title and link through Utils.linkOpenShare.
        unionsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Utils.linkOpenShare(getActivity(), MainActivity.mDrawerLayout, MainActivity.leftDrawer, unionsItems.get(position).getTitle_bn(), unionsItems.get(position).getLink());
            }
        });

        SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Defaults to "bangla" when nothing is stored.
        String languageName = mSharedPreferences.getString("languageName", "bangla");

        tvDivision = rootView.findViewById(R.id.tvDivision);
        tvDistrict = rootView.findViewById(R.id.tvDistrict);
        tvUpozilla = rootView.findViewById(R.id.tvUpozilla);

        // Bangla mode keeps the layout's label text with the Bangla typeface; otherwise the labels
        // get fixed English text.
        if (languageName.equals("bangla")) {
            tvDivision.setTypeface(MainActivity.getBanglaTypeface());
            tvDistrict.setTypeface(MainActivity.getBanglaTypeface());
            tvUpozilla.setTypeface(MainActivity.getBanglaTypeface());


        } else {
            tvDivision.setText("Division");
            tvDistrict.setText("District");
            tvUpozilla.setText("Upozilla");


        }


        // Each label opens its own UnionsDrawerHelper dialog for the hosting activity.
        tvDivision.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                UnionsDrawerHelper.getDivisionDialog(getActivity());

            }

        });

        tvDistrict.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                UnionsDrawerHelper.getDistrictDialog(getActivity());

            }

        });


        tvUpozilla.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnionsDrawerHelper.getUpozillaDialog(getActivity());

            }

        });


    }


    /**
     * Static, so it holds only the context, items and section strings passed in, not the fragment.
     */
    public static class UnionsListAdapter extends BaseAdapter implements SectionIndexer {

        Context context;
        private LayoutInflater mInflater;
        private ArrayList<UnionsItem> items;
        /**
         * Integer strings read back by both section methods.
         */
        private ArrayList<String> mSelections;

        public UnionsListAdapter(Context context, ArrayList<UnionsItem> items, ArrayList<String> selections) {
            this.context = context;
            this.items = items;
            this.mSelections = selections;
            mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Position is the id, so ids change between searches.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // The row is inflated once and its views are cached in the tag for recycling.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.list_content, null);
                holder = new ViewHolder();
                holder.numbers = convertView.findViewById(R.id.numbers);
                holder.bnTitle = convertView.findViewById(R.id.bnTitle);
                holder.enTitle = convertView.findViewById(R.id.enTitle);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The preference is reread per bind, so language changes show on redraw.
            SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            String languageName = mSharedPreferences.getString("languageName", "bangla");

            if (languageName.equals("bangla")) {
                holder.numbers.setTypeface(MainActivity.getBanglaTypeface());
                holder.numbers.setText(BanglaHandler.formatBangla(Utils.getBanglaNumber(items.get(position).getId())));

                holder.bnTitle.setVisibility(View.VISIBLE);
                holder.enTitle.setVisibility(View.GONE);

            } else {
                holder.numbers.setText(items.get(position).getId());

                holder.enTitle.setVisibility(View.VISIBLE);
                holder.bnTitle.setVisibility(View.GONE);
            }


            // Both titles are always set, and visibility alone picks the shown one.
            holder.bnTitle.setText(BanglaHandler.formatBangla(items.get(position).getTitle_bn()));
            holder.bnTitle.setTypeface(MainActivity.getBanglaTypeface());


            holder.enTitle.setText(items.get(position).getTitle_en());

            return convertView;
        }

        class ViewHolder {
            TextView numbers;
            TextView bnTitle, enTitle;
        }

        @Override
        public int getPositionForSection(int section) {
            String letter;

            // Determine first Letter in Selection
            // 1.section 0 => letter = "0"
            // 2.section [X<last item index] => Letter = selection(X-1)
            // 3.section [X>=last item index] => Letter = last item index
            if(section > 0){
                // With 10 items, section 3 parses mSelections.get(2), so "20" gives 19. Any
                // section of 9 or more gives 8. With zero items, any section above 0 gives -1.
                letter = (maxIndex() <= section) ? String.valueOf(maxIndex()) : mSelections.get(section - 1);
            } else {
                letter = "0";
            }
            int position = Integer.parseInt(letter);
            // Shifts positive values down by one; 0 stays 0.
            position = (position>0) ? position-1 : position;
            // Return the position of the first item which falls in the
            // selection
            return position;
        }

        @Override
        public int getSectionForPosition(int position) {

            Log.i("DREG","Selection = " + position);
            // Throws if position reaches mSelections' size or the entry is not an integer string.
            return Integer.parseInt(mSelections.get(position));
        }

        @Override
        public Object[] getSections() {
            return mSelections.toArray(new String[mSelections.size()]);
        }

        private int maxIndex() {
            // -1 when the list is empty, which makes every positive section take the maxIndex
            // branch.
            return items.size() - 1;
        }
    }

}
