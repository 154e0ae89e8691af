/*
 * Shows a searchable, fast-scrolling list of university records from DatabaseAccessor, and passes
 * a tapped row's Bangla title and link to Utils.linkOpenShare. onCreateView inflates the layout
 * and runs initialize, which loads the full list and wires the adapter and click listener. It then
 * runs doSearch, which attaches a watcher to the activity's etSearch box so each edit calls update
 * with the box's text. update swaps in a freshly queried list and a new adapter, then shows either
 * the list or an empty-state message. The view, list view, adapter and item list are static, so
 * update acts on the most recently created view.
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

public class University extends Fragment {

    /**
     * Static so the static update can reach them. Each onCreateView overwrites them, and update
     * throws a NullPointerException if called before the first one.
     */
    private static View rootView;
    /**
     * Kept so onDestroyView removes exactly the watcher this instance added.
     */
    private TextWatcher searchWatcher;
    private static ListView universityListView;
    private static UniversityListAdapter universityListAdapter;
    private static ArrayList<UniversityItem> universityItems;

    public University() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_layout, container, false);
        initialize();
        doSearch();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The search box outlives this view, and the next onCreateView adds its own watcher.
        ((EditText) getActivity().findViewById(R.id.etSearch)).removeTextChangedListener(searchWatcher);
    }

    private void doSearch() {
        // The search box lives in the activity, not in rootView, so it is looked up through
        // getActivity().
        final EditText etSearch = getActivity().findViewById(R.id.etSearch);
        etSearch.addTextChangedListener(searchWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, deletions included, so each keystroke runs a new keyword
                // query. An emptied box passes an empty string to getUniversity(keyword), not the
                // no-argument query used at start-up.
                update(getActivity(), etSearch.getText().toString());
            }
        });
    }

    /**
     * Builds the section labels from the new result count and installs a new adapter instead of
     * changing the old adapter's data.
     */
    public static void update(Activity activity, String keyword) {
        universityListAdapter.notifyDataSetChanged();
        // Replacing the static list keeps the click listener from initialize indexing the same
        // list the new adapter shows.
        universityItems = DatabaseAccessor.getUniversity(keyword);
        universityListView.setFastScrollEnabled(true);
        ArrayList<String> mSelections = Utils.getSelections(universityItems.size());
        universityListAdapter = new UniversityListAdapter(activity, universityItems, mSelections);
        universityListView.setAdapter(universityListAdapter);
        universityListAdapter.notifyDataSetChanged();
        // With zero results the list is hidden and a fixed Bangla message in the Bangla typeface
        // is shown. Any other count hides the message and shows the list.
        TextView tvEmpty = rootView.findViewById(R.id.tvEmpty);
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
        universityItems = DatabaseAccessor.getUniversity();
        universityListView.setFastScrollEnabled(true);
        ArrayList<String> mSelections = Utils.getSelections(universityItems.size());
        universityListAdapter = new UniversityListAdapter(getActivity(), universityItems, mSelections);
        universityListView.setAdapter(universityListAdapter);
        universityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Reads the static universityItems at click time, so after a search the position
            // indexes the filtered list.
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
     * Binds UniversityItem rows to list_content views and supplies fast-scroll sections from the
     * mSelections strings, each of which is parsed as an integer.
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
         * Reuses the ViewHolder stored in a recycled view's tag. The languageName preference is
         * read on every bind and defaults to bangla. It decides which title is visible. Both
         * titles are always filled, so only visibility changes between modes.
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
         * Section 0 gives row 0. A section at or past items.size() - 1 uses that last index, so 10
         * items and section 9 give 9, minus one, row 8. Otherwise entry section - 1 is parsed, so
         * an entry "30" gives row 29. Positive values drop by one and zero stays zero.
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
         * Parses the entry at the row's own index, so mSelections needs an entry for each position
         * asked for. The logged link also needs position valid in items.
         */
        public int getSectionForPosition(int position) {
            Log.i("DREG", "Selection = " + position);
            Log.e("Link", items.get(position).getLink());
            return Integer.parseInt(mSelections.get(position));
        }

        public Object[] getSections() {
            return mSelections.toArray(new String[mSelections.size()]);
        }
    }
}
