/*
 * Shows the drawer's searchable, fast-scrolling university list from DatabaseAccessor, and passes
 * a tapped row's Bangla title and link to Utils.linkOpenShare. It is driven by the activity's
 * etSearchDrawer box. onCreateView inflates the layout, then initialize loads every record and
 * installs the adapter and click handler. doSearch then attaches the watcher whose edits call
 * update. Its static view, list, adapter and items are separate from University's, so the drawer
 * list and the main list keep independent state. update can only run after onCreateView has filled
 * those statics.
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
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import tos.govt.db.DatabaseAccessor;
import tos.govt.model.UniversityItem;
import tos.govt.utils.BanglaHandler;
import tos.govt.utils.Utils;

public class UniversityDrawer extends Fragment {

    private static View rootView;
    /**
     * Held so onDestroyView can detach exactly this instance's watcher from etSearchDrawer.
     */
    private TextWatcher searchWatcher;
    private static ListView universityListView;
    private static UniversityListAdapter universityListAdapter;
    private static ArrayList<UniversityItem> universityItems;

    public UniversityDrawer() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must come first: initialize and update look up child views inside rootView.
        rootView = inflater.inflate(R.layout.fragment_layout, container, false);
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

    private void doSearch() {
        // etSearchDrawer belongs to the activity's layout, so it is fetched through getActivity()
        // rather than rootView.
        final EditText etSearch = getActivity().findViewById(R.id.etSearchDrawer);
        etSearch.addTextChangedListener(searchWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each change, deletions included, runs a new keyword query, with an empty box
                // passing an empty string.
                update(getActivity(), etSearch.getText().toString());
            }
        });
    }

    /**
     * Queries getUniversity(keyword), rebuilds section labels from the result size, and builds a
     * new adapter over the new list rather than updating the previous adapter.
     */
    public static void update(Activity activity, String keyword) {
        universityListAdapter.notifyDataSetChanged();
        // The static list is replaced together with the adapter, so click positions stay aligned
        // with the rows shown.
        universityItems = DatabaseAccessor.getUniversity(keyword);
        universityListView.setFastScrollEnabled(true);
        ArrayList<String> mSelections = Utils.getSelections(universityItems.size());
        universityListAdapter = new UniversityListAdapter(activity, universityItems, mSelections);
        universityListView.setAdapter(universityListAdapter);
        universityListAdapter.notifyDataSetChanged();
        TextView tvEmpty = rootView.findViewById(R.id.tvEmpty);
        // An empty result hides the list and shows a fixed Bangla message in the Bangla typeface.
        // Otherwise the message is hidden and the list shown.
        if (universityItems.size() == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
            universityListView.setVisibility(View.GONE);
            tvEmpty.setTypeface(MainActivity.getBanglaTypeface());
            tvEmpty.setText(BanglaHandler.formatBangla("কোন তথ্য পাওয়া যায়নি"));
        } else {
            tvEmpty.setVisibility(View.GONE);
            universityListView.setVisibility(View.VISIBLE);
        }
    }

    private void initialize() {
        universityListView = rootView.findViewById(R.id.job_list);
        // The start-up query takes no keyword. Section labels depend only on the number of items
        // returned.
        universityItems = DatabaseAccessor.getUniversity();
        universityListView.setFastScrollEnabled(true);
        ArrayList<String> mSelections = Utils.getSelections(universityItems.size());
        universityListAdapter = new UniversityListAdapter(getActivity(), universityItems, mSelections);
        universityListView.setAdapter(universityListAdapter);
        universityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Looks up universityItems when tapped, so a filtered list is indexed correctly.
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Utils.linkOpenShare(getActivity(),
                        MainActivity.mDrawerLayout,
                        MainActivity.leftDrawer,
                        universityItems.get(position).getTitle_bn(),
                        universityItems.get(position).getLink());
            }
        });
    }

    /**
     * Adapter over UniversityItem rows that also serves fast-scroll sections, taking labels and
     * jump targets from mSelections.
     */
    public static class UniversityListAdapter extends BaseAdapter implements SectionIndexer {
        Context context;
        private ArrayList<UniversityItem> items;
        private ArrayList<String> mSelections;
        private LayoutInflater mInflater;

        public UniversityListAdapter(Context context, ArrayList<UniversityItem> items, ArrayList<String> mSelections) {
            this.context = context;
            this.items = items;
            this.mSelections = mSelections;
            mInflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
        }

        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            return items.get(position);
        }

        class ViewHolder {
            TextView numbers;
            TextView bnTitle;
            TextView enTitle;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * The holder tagged on a recycled row spares repeated view lookups. The languageName
         * preference, default bangla, is read per bind. Bangla mode shows the id through
         * getBanglaNumber and formatBangla, and shows the Bangla title. Other values show the raw
         * id and the English title.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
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
            final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            String langName = pref.getString("languageName", "bangla");
            if (langName.equals("bangla")) {
                holder.numbers.setTypeface(MainActivity.getBanglaTypeface());
                holder.numbers.setText(BanglaHandler.formatBangla(Utils.getBanglaNumber(items.get(position).getId())));
                holder.bnTitle.setVisibility(View.VISIBLE);
                holder.enTitle.setVisibility(View.GONE);
            } else {
                holder.numbers.setText(items.get(position).getId());
                holder.enTitle.setVisibility(View.VISIBLE);
                holder.bnTitle.setVisibility(View.GONE);
            }
            holder.bnTitle.setText(BanglaHandler.formatBangla(items.get(position).getTitle_bn()));
            holder.bnTitle.setTypeface(MainActivity.getBanglaTypeface());
            holder.enTitle.setText(items.get(position).getTitle_en());
            return convertView;
        }

        /**
         * Section 0 maps to row 0. When section reaches items.size() - 1, that index is used, so 5
         * items with section 4 give 4, then row 3. Otherwise mSelections entry section - 1 is
         * parsed, so "20" gives row 19. Only positive values are reduced by one.
         */
        public int getPositionForSection(int section) {
            String selection = "0";
            if (section > 0) {
                if (items.size() - 1 <= section) {
                    selection = String.valueOf(items.size() - 1);
                } else {
                    selection = mSelections.get(section - 1);
                }
            }
            int pos = Integer.parseInt(selection);
            return (pos > 0) ? (pos - 1) : pos;
        }

        /**
         * Indexes mSelections by row position, so it needs an entry for each position asked for,
         * and each entry must parse as an integer.
         */
        public int getSectionForPosition(int position) {
            Log.i("DREG", "Selection = " + position);
            return Integer.parseInt(mSelections.get(position));
        }

        /**
         * Labels are the mSelections strings in list order.
         */
        public Object[] getSections() {
            return mSelections.toArray(new String[mSelections.size()]);
        }
    }
}
