/*
 * Loads division rows from DatabaseAccessor into a ListView, filters them through the activity's
 * search box as the user types, and passes a tapped row's Bangla title and link to
 * Utils.linkOpenShare. onCreateView runs initialize, which sets the static list view, list and
 * adapter, before doSearch attaches the text watcher that calls the static update method. Because
 * those fields are static, update always works on the view created most recently. The nested
 * adapter picks Bangla or English titles from the stored language preference and maps fast-scroll
 * sections to positions.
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

public class Divisions extends Fragment {
    private static View rootView;
    /**
     * Stored so onDestroyView can pass the same watcher instance to removeTextChangedListener.
     */
    private TextWatcher searchWatcher;
    private static ListView divisionsListView;
    private static DivisionsListAdapter divisionsListAdapter;
    /**
     * Shared with the item click listener, which indexes it by position; update assigns it and the
     * new adapter together so both always describe the same rows.
     */
    private static ArrayList<DivisionsItem> divisionsItems;

    public Divisions() {
        // Empty constructor required for fragment subclasses
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_layout, container, false);
        // The order matters: update, which the watcher triggers, depends on the references
        // initialize sets.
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
        final EditText etSearch = getActivity().findViewById(R.id.etSearch);
        // Each edit calls update with the full text in the box, so the list is queried again on
        // every keystroke.
        etSearch.addTextChangedListener(searchWatcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
                update(getActivity(), etSearch.getText().toString());
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    /**
     * Queries the division rows that match the text, then builds and attaches a fresh adapter
     * whose section labels come from the new row count. It relies on initialize having run first
     * for the list view and root view.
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
        // An empty result hides the list and fills the empty view with a fixed Bangla message; a
        // non-empty result shows the list again and hides that view.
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
        // No search argument: this loads every row for the initial display.
        divisionsItems = DatabaseAccessor.getDivisions();
        divisionsListView.setFastScrollEnabled(true);

        ArrayList<String> mSelections = Utils.getSelections(divisionsItems.size());
        divisionsListAdapter = new DivisionsListAdapter(getActivity(), divisionsItems, mSelections);
        divisionsListView.setAdapter(divisionsListAdapter);


        divisionsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Because update reassigns the static list, the tapped position refers to the
                // currently filtered rows.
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
            // Recycled rows reuse the ViewHolder kept in the view tag instead of looking up the
            // three text views again.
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
            // Checked on each bind, with Bangla as the default when the preference is unset.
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

            // Both titles are filled regardless of language; only visibility changes, so switching
            // language needs no new text.
            holder.bnTitle.setText(BanglaHandler.formatBangla(items.get(position).getTitle_bn()));
            holder.bnTitle.setTypeface(MainActivity.getBanglaTypeface());
            holder.enTitle.setText(items.get(position).getTitle_en());

            return view;
        }

        @Override
        public int getPositionForSection(int section) {
            // Section 0 maps to "0"; any section at or beyond the last index maps to the last
            // index; other sections take entry section-1 of mSelections, which must parse as an
            // integer. With 6 rows, section 7 gives "5" and 4 is returned. An empty list with
            // section 2 gives -1.
            int position = Integer.parseInt(section > 0 ? items.size() - 1 <= section ? String.valueOf(items.size() - 1) : mSelections.get(section - 1) : "0");
            return position > 0 ? position - 1 : position;
        }

        @Override
        public int getSectionForPosition(int position) {
            Log.i("DREG", "Selection = " + position);
            // position indexes mSelections directly and must be below its size.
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
