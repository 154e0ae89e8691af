/*
 * Loads district rows from DatabaseAccessor into a ListView, queries them again as the user types
 * into a search box owned by the host activity, and passes a tapped row's Bangla title and link to
 * Utils.linkOpenShare. onCreateView inflates the layout, then initialize sets the static list
 * view, list and adapter, then doSearch attaches the watcher, so the static update method finds
 * those references already set. Because the fields are static, update acts on the most recently
 * created view. The nested adapter draws each row in Bangla or English according to the stored
 * language preference and supplies fast-scroll sections.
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
import tos.govt.model.DistrictsItem;
import tos.govt.utils.BanglaHandler;
import tos.govt.utils.Utils;

public class DistrictsDrawer extends Fragment {
    private static View rootView;
    /**
     * Kept per instance so onDestroyView can remove exactly the listener that doSearch added.
     */
    private TextWatcher searchWatcher;
    private static ListView districtsListView;
    private static DistrictsListAdapter districtsListAdapter;
    /**
     * The click listener reads this list by position, so it must stay the list the current adapter
     * shows; update replaces both together.
     */
    private static ArrayList<DistrictsItem> districtsItems;

    public DistrictsDrawer() {
        // Empty constructor required for fragment subclasses
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_layout, container, false);
        // initialize must run before doSearch, because the watcher calls update, which uses the
        // list view and adapter that initialize sets.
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
        final EditText etSearch1 = getActivity().findViewById(R.id.etSearchDrawer);
        // afterTextChanged fires after every edit with the whole current text, so each keystroke
        // runs a new database query.
        etSearch1.addTextChangedListener(searchWatcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
                update(getActivity(), etSearch1.getText().toString());
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    /**
     * Runs the query with the search text and attaches a new adapter built over the result, with
     * section labels computed from the new item count. It must only be called after initialize has
     * set the static references.
     */
    public static void update(Activity activity, String search) {
        districtsListAdapter.notifyDataSetChanged();

        districtsItems = DatabaseAccessor.getDistricts(search);      //This function is for searching.

        districtsListView.setFastScrollEnabled(true);
        ArrayList<String> mSelections = Utils.getSelections(districtsItems.size());
        districtsListAdapter = new DistrictsListAdapter(activity, districtsItems, mSelections);
        districtsListView.setAdapter(districtsListAdapter);
        districtsListAdapter.notifyDataSetChanged();

        TextView emptyView = rootView.findViewById(R.id.tvEmpty);
        // With zero results the list is hidden and the empty view shows a fixed Bangla message in
        // the Bangla typeface; otherwise both visibilities are reversed, so the previous state
        // never lingers.
        if (districtsItems.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            districtsListView.setVisibility(View.GONE);
            emptyView.setTypeface(MainActivity.getBanglaTypeface());
            String message = "\u0995\u09cb\u09a8 \u09a4\u09a5\u09cd\u09af \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u09df\u09a8\u09bf";
            emptyView.setText(BanglaHandler.formatBangla(message));
        } else {
            emptyView.setVisibility(View.GONE);
            districtsListView.setVisibility(View.VISIBLE);
        }
    }


    private void initialize() {
        districtsListView = rootView.findViewById(R.id.job_list);
        // The query with no argument loads the full, unfiltered list shown before anything is
        // typed.
        districtsItems = DatabaseAccessor.getDistricts();
        districtsListView.setFastScrollEnabled(true);

        ArrayList<String> mSelections = Utils.getSelections(districtsItems.size());
        districtsListAdapter = new DistrictsListAdapter(getActivity(), districtsItems, mSelections);
        districtsListView.setAdapter(districtsListAdapter);

        districtsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the static list that update replaces, so a tap after a search
                // opens the filtered row.
                Utils.linkOpenShare(getActivity(), MainActivity.mDrawerLayout, MainActivity.leftDrawer, districtsItems.get(position).getTitle_bn(),
                        districtsItems.get(position).getLink());
            }
        });
    }


    public static class DistrictsListAdapter extends BaseAdapter implements SectionIndexer {
        Context context;
        private LayoutInflater mInflater;
        private ArrayList<DistrictsItem> items;
        private ArrayList<String> mSelections;

        public DistrictsListAdapter(Context c, ArrayList<DistrictsItem> items, ArrayList<String> mSelections) {
            this.context = c;
            this.items = items;
            this.mSelections = mSelections;
            mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder holder;
            if (view == null) {
                // A row is inflated only when there is no view to recycle; the holder stored in
                // the tag avoids three findViewById lookups on reuse.
                view = mInflater.inflate(R.layout.list_content, null);
                holder = new ViewHolder();
                holder.numbers = view.findViewById(R.id.numbers);
                holder.bnTitle = view.findViewById(R.id.bnTitle);
                holder.enTitle = view.findViewById(R.id.enTitle);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            // Read on every bind, so a language change applies to rows drawn afterwards; if no
            // value is stored, the Bangla branch is used.
            String language = preferences.getString("languageName", "bangla");

            if (language.equals("bangla")) {
                holder.numbers.setTypeface(MainActivity.getBanglaTypeface());
                holder.numbers.setText(BanglaHandler.formatBangla(Utils.getBanglaNumber(items.get(position).getId())));

                holder.bnTitle.setVisibility(View.VISIBLE);
                holder.enTitle.setVisibility(View.GONE);
            } else {
                holder.numbers.setText(items.get(position).getId());

                holder.enTitle.setVisibility(View.VISIBLE);
                holder.bnTitle.setVisibility(View.GONE);
            }

            // Both titles are set on every bind and only their visibility depends on language, so
            // a recycled row never keeps an earlier row's text.
            holder.bnTitle.setText(BanglaHandler.formatBangla(items.get(position).getTitle_bn()));
            holder.bnTitle.setTypeface(MainActivity.getBanglaTypeface());
            holder.enTitle.setText(items.get(position).getTitle_en());

            return view;
        }

        @Override
        public int getPositionForSection(int section) {
            // Section 0 gives "0"; a section at or past the last index gives items.size()-1; any
            // other section reads entry section-1 of mSelections, which must parse as an integer.
            // With 10 items, section 12 gives "9" and 8 is returned. With no items, section 1
            // gives "-1", which is returned unchanged.
            int position = Integer.parseInt(section > 0 ? items.size() - 1 <= section ? String.valueOf(items.size() - 1) : mSelections.get(section - 1) : "0");
            return position > 0 ? position - 1 : position;
        }

        @Override
        public int getSectionForPosition(int position) {
            Log.i("DREG", "Selection = " + position);
            // position is used as an index into mSelections, so it must be below that list's size.
            return Integer.parseInt(mSelections.get(position));
        }

        @Override
        public Object[] getSections() {
            return mSelections.toArray(new String[mSelections.size()]);
        }

        class ViewHolder {
            TextView numbers;
            TextView bnTitle;
            TextView enTitle;

        }

    }
}
