/*
 * Shows a searchable list of "other" items from DatabaseAccessor inside a fragment, and opens an
 * item's link through Utils.linkOpenShare when it is tapped. onCreateView inflates the layout and
 * calls initialize, which loads every item into a new OthersListAdapter. It then calls doSearch,
 * which hooks a watcher onto the activity's drawer search box. Each text change calls the static
 * update, which re-queries with the typed text, builds a fresh adapter and toggles an empty-state
 * message. The list, adapter, items and root view are static, so update works only after
 * onCreateView has set them.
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
import tos.govt.model.OtherItems;
import tos.govt.utils.BanglaHandler;
import tos.govt.utils.Utils;

public class OthersDrawer extends Fragment {

    /**
     * Static so the static update can reach them; every call to initialize or update reassigns
     * them, so they reflect the most recent view and query.
     */
    private static OthersListAdapter othersListAdapter;
    private static ArrayList<OtherItems> otherItems;
    private static ListView othersListView;
    private static View rootView;
    /**
     * Held so onDestroyView can remove exactly this watcher instance from the search box.
     */
    private TextWatcher searchWatcher;

    public OthersDrawer() {
    }

    /**
     * Must not run before onCreateView, because it dereferences othersListAdapter, othersListView
     * and rootView without null checks.
     */
    public static void update(final Activity activity, String searchString) {
        othersListAdapter.notifyDataSetChanged();

        // Swaps in a new list rather than changing the old one, so a new adapter is built below
        // around it.
        otherItems = DatabaseAccessor.getOthers(searchString);
        othersListView.setFastScrollEnabled(true);


        ArrayList<String> selections = Utils.getSelections(otherItems.size());
        othersListAdapter = new OthersListAdapter(activity, otherItems, selections);
        othersListView.setAdapter(othersListAdapter);
        othersListAdapter.notifyDataSetChanged();

        // When the query matches nothing, the list is hidden and a fixed Bangla message is shown
        // in the Bangla typeface; otherwise the message is hidden again.
        TextView tvEmpty = rootView.findViewById(R.id.tvEmpty);
        if (otherItems.size() == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
            othersListView.setVisibility(View.GONE);
            tvEmpty.setTypeface(MainActivity.getBanglaTypeface());
            tvEmpty.setText(BanglaHandler.formatBangla("\u0995\u09cb\u09a8 \u09a4\u09a5\u09cd\u09af \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u09df\u09a8\u09bf"));
        } else {
            tvEmpty.setVisibility(View.GONE);
            othersListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_layout, container, false);

        // initialize must come first, since any text change after doSearch calls update, which
        // needs the list view and adapter already set.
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

        EditText etSearch1 = getActivity().findViewById(R.id.etSearchDrawer);

        etSearch1.addTextChangedListener(searchWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including deletions, so clearing the box re-runs the query
                // with an empty string.
                update(getActivity(), etSearch1.getText().toString());
            }
        });
    }

    private void initialize() {
        othersListView = rootView.findViewById(R.id.job_list);
        // The first load uses the no-argument query, unfiltered by any search text.
        otherItems = DatabaseAccessor.getOthers();
        othersListView.setFastScrollEnabled(true);


        ArrayList<String> selections = Utils.getSelections(otherItems.size());
        othersListAdapter = new OthersListAdapter(getActivity(), otherItems, selections);
        othersListView.setAdapter(othersListAdapter);


        // Reads the static otherItems at click time, which update replaces together with the
        // adapter, so positions match the rows currently shown.
        othersListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Utils.linkOpenShare(
                        getActivity(),
                        MainActivity.mDrawerLayout,
                        MainActivity.leftDrawer,
                        otherItems.get(position).getTitle_bn(),
                        otherItems.get(position).getLink()
                );
            }
        });
    }

    /**
     * Binds OtherItems to rows and supports fast-scroll sections through the selections list,
     * whose entries are parsed as integers.
     */
    public static class OthersListAdapter extends BaseAdapter implements SectionIndexer {


        Context context;
        private LayoutInflater mInflater;
        private ArrayList<OtherItems> items;
        private ArrayList<String> mSelections;

        public OthersListAdapter(Context context, ArrayList<OtherItems> items, ArrayList<String> selections) {
            this.context = context;
            this.items = items;
            this.mSelections = selections;
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
            return position;
        }


        /**
         * Reuses recycled rows through a ViewHolder stored as the view's tag, so findViewById runs
         * only when a row is first inflated.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {


            ViewHolder holder = null;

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


            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            // Reads the preference on every row; any value other than "bangla" switches to the
            // plain id and the English title.
            if (preferences.getString("languageName", "bangla").equals("bangla")) {
                holder.numbers.setTypeface(MainActivity.getBanglaTypeface());
                holder.numbers.setText(BanglaHandler.formatBangla(Utils.getBanglaNumber(items.get(position).getId())));
                holder.bnTitle.setVisibility(View.VISIBLE);
                holder.enTitle.setVisibility(View.GONE);
            } else {
                holder.numbers.setText(items.get(position).getId());
                holder.enTitle.setVisibility(View.VISIBLE);
                holder.bnTitle.setVisibility(View.GONE);
            }

            // Both titles are filled on every bind, so only their visibility depends on the
            // language chosen above.
            holder.bnTitle.setText(BanglaHandler.formatBangla(items.get(position).getTitle_bn()));
            holder.bnTitle.setTypeface(MainActivity.getBanglaTypeface());
            holder.enTitle.setText(items.get(position).getTitle_en());


            return convertView;
        }

        class ViewHolder {
            TextView numbers;
            TextView bnTitle, enTitle;
        }

        /**
         * Picks a string s: "0" for section 0; for a section of at least items.size()-1, it uses
         * items.size()-1; otherwise it uses mSelections.get(section-1). It parses s and returns
         * the value minus one when it is positive. With 3 items and section 5, 2 <= 5 gives "2",
         * so the result is 1. Section 0 gives 0.
         */
        @Override
        public int getPositionForSection(int section) {
            return Integer.parseInt(section > 0 ? items.size() - 1 <= section ? String.valueOf(items.size() - 1) : mSelections.get(section - 1) : "0") > 0 ? Integer.parseInt(section > 0 ? items.size() - 1 <= section ? String.valueOf(items.size() - 1) : mSelections.get(section - 1) : "0") - 1 : Integer.parseInt(section > 0 ? items.size() - 1 <= section ? String.valueOf(items.size() - 1) : mSelections.get(section - 1) : "0");
        }

        /**
         * Requires position to be within mSelections and its entry to parse as an integer, or
         * parseInt throws.
         */
        @Override
        public int getSectionForPosition(int position) {
            Log.i("DREG", "Selection = " + position);
            return Integer.parseInt(mSelections.get(position));
        }

        @Override
        public Object[] getSections() {
            return mSelections.toArray(new String[mSelections.size()]);
        }
    }
}
