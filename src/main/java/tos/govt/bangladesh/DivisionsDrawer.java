/*
 * Shows division rows from DatabaseAccessor in a ListView, filters them as the user types into the
 * activity's drawer search box, and opens or shares a tapped row's link with its Bangla title
 * through Utils.linkOpenShare. onCreateView calls initialize, which sets the static list view,
 * list and adapter, and only then doSearch, which attaches the watcher whose callback runs the
 * static update method. The static fields mean update acts on the most recently created view. The
 * nested adapter shows Bangla or English titles from the stored language preference and supplies
 * fast-scroll sections.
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
import tos.govt.model.DivisionsItem;
import tos.govt.utils.BanglaHandler;
import tos.govt.utils.Utils;

public class DivisionsDrawer extends Fragment {
    private static View rootView;
    /**
     * A field so that onDestroyView can remove this exact instance; removal matches by identity.
     */
    private TextWatcher searchWatcher;
    private static ListView divisionsListView;
    private static DivisionsListAdapter divisionsListAdapter;
    /**
     * The click listener reads rows from this list by position, so update must replace it in step
     * with the adapter.
     */
    private static ArrayList<DivisionsItem> divisionsItems;

    public DivisionsDrawer() {
        // Empty constructor required for fragment subclasses
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_layout, container, false);
        // initialize sets the references that update needs, so it must come before the watcher is
        // attached.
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
        // The callback fires once per edit and queries again with the entire current text.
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
     * Filters rows by the given text and attaches a newly built adapter, with section labels
     * derived from the filtered count. It uses the static references from initialize, so it must
     * not run before that method.
     */
    public static void update(Activity activity, String search) {
        divisionsListAdapter.notifyDataSetChanged();

        divisionsItems = DatabaseAccessor.getDivisions(search);      //This function is for searching.

        divisionsListView.setFastScrollEnabled(true);
        ArrayList<String> mSelections = Utils.getSelections(divisionsItems.size());
        divisionsListAdapter = new DivisionsListAdapter(activity, divisionsItems, mSelections);
        divisionsListView.setAdapter(divisionsListAdapter);
        divisionsListAdapter.notifyDataSetChanged();

        TextView emptyView = rootView.findViewById(R.id.tvEmpty);
        // No matches hides the list and shows a fixed Bangla message in the empty view; any match
        // reverses both, so neither state lingers after the next search.
        if (divisionsItems.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            divisionsListView.setVisibility(View.GONE);
            emptyView.setTypeface(MainActivity.getBanglaTypeface());
            String message = "\u0995\u09cb\u09a8 \u09a4\u09a5\u09cd\u09af \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u09df\u09a8\u09bf";
            emptyView.setText(BanglaHandler.formatBangla(message));
        } else {
            emptyView.setVisibility(View.GONE);
            divisionsListView.setVisibility(View.VISIBLE);
        }
    }


    private void initialize() {
        divisionsListView = rootView.findViewById(R.id.job_list);
        // Called without a search term, so all rows are listed at first.
        divisionsItems = DatabaseAccessor.getDivisions();
        divisionsListView.setFastScrollEnabled(true);

        ArrayList<String> mSelections = Utils.getSelections(divisionsItems.size());
        divisionsListAdapter = new DivisionsListAdapter(getActivity(), divisionsItems, mSelections);
        divisionsListView.setAdapter(divisionsListAdapter);

        divisionsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position refers to the list that update last assigned, so a tap after
                // filtering opens the filtered row.
                Utils.linkOpenShare(getActivity(), MainActivity.mDrawerLayout, MainActivity.leftDrawer, divisionsItems.get(position).getTitle_bn(),
                        divisionsItems.get(position).getLink());
            }
        });
    }


    public static class DivisionsListAdapter extends BaseAdapter implements SectionIndexer {
        Context context;
        private LayoutInflater mInflater;
        private ArrayList<DivisionsItem> items;
        private ArrayList<String> mSelections;

        public DivisionsListAdapter(Context c, ArrayList<DivisionsItem> items, ArrayList<String> mSelections) {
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
            // New row views are inflated only when none can be recycled; the tagged holder caches
            // the three text views.
            if (view == null) {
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
            // The preference is read on every bind; when it is missing the Bangla branch runs.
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

            // Setting both titles every time keeps recycled rows from showing stale text; language
            // only decides which one is visible.
            holder.bnTitle.setText(BanglaHandler.formatBangla(items.get(position).getTitle_bn()));
            holder.bnTitle.setTypeface(MainActivity.getBanglaTypeface());
            holder.enTitle.setText(items.get(position).getTitle_en());

            return view;
        }

        @Override
        public int getPositionForSection(int section) {
            // Section 0 yields "0"; sections at or past the last index yield items.size()-1;
            // others read entry section-1 of mSelections, which must parse as an integer. With 8
            // rows, section 9 yields "7" and 6 is returned. With no rows, section 1 yields -1.
            int position = Integer.parseInt(section > 0 ? items.size() - 1 <= section ? String.valueOf(items.size() - 1) : mSelections.get(section - 1) : "0");
            return position > 0 ? position - 1 : position;
        }

        @Override
        public int getSectionForPosition(int position) {
            Log.i("DREG", "Selection = " + position);
            // The argument is an index into mSelections, so it must be below that list's size.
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
