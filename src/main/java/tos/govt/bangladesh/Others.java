/*
 * Shows a searchable list of other entries read through DatabaseAccessor.getOthers, each opening
 * its link through Utils.linkOpenShare when tapped. onCreateView calls initialize, which fills the
 * static root view, list, items and adapter, and then doSearch, which attaches a watcher to the
 * activity's etSearch box. Every edit calls the static update, which re-queries by keyword, binds
 * a new adapter and switches between the list and an empty-state message. Because these fields are
 * static, update depends on onCreateView having run, and a newer instance replaces an older one's
 * values.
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

public class Others extends Fragment {
    private static View rootView;
    /**
     * Stored so onDestroyView detaches only this instance's watcher from the shared etSearch box.
     */
    private TextWatcher searchWatcher;
    private static ListView othersListView;
    /**
     * update replaces this list, and the click listener reads it when tapped, keeping tap
     * positions aligned with the visible results.
     */
    private static ArrayList<OtherItems> otherItems;
    private static OthersListAdapter othersListAdapter;

    public Others() {
    }

    /**
     * Reads the static adapter, list and root view, so calling it before initialize has set them
     * fails.
     */
    public static void update(Activity activity, String keyword) {
        othersListAdapter.notifyDataSetChanged();

        otherItems = DatabaseAccessor.getOthers(keyword);
        othersListView.setFastScrollEnabled(true);
        // Sections come from the result count only and are rebuilt per query; every entry is later
        // parsed as an integer by the adapter.
        ArrayList<String> sections1 = Utils.getSelections(otherItems.size());
        othersListAdapter = new OthersListAdapter(activity, otherItems, sections1);
        othersListView.setAdapter(othersListAdapter);
        othersListAdapter.notifyDataSetChanged();

        TextView tvEmpty = rootView.findViewById(R.id.tvEmpty);
        // No results hide the list and show the fixed message literal in the Bangla typeface; any
        // results show the list and hide the message.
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
        final EditText etSearch = getActivity().findViewById(R.id.etSearch);

        // Each edit re-runs the whole search with the full box text, including when the box is
        // cleared.
        etSearch.addTextChangedListener(searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Others.update(getActivity(), etSearch.getText().toString());
            }
        });

    }

    private void initialize() {
        othersListView = rootView.findViewById(R.id.job_list);

        // First, unfiltered load; keyword searches later go through update.
        otherItems = DatabaseAccessor.getOthers();
        othersListView.setFastScrollEnabled(true);
        ArrayList<String> sections1 = Utils.getSelections(otherItems.size());
        othersListAdapter = new OthersListAdapter(getActivity(), otherItems, sections1);
        othersListView.setAdapter(othersListAdapter);


        othersListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Passes MainActivity's static drawer layout and left drawer with the tapped row's
                // Bangla title and link.
                Utils.linkOpenShare(getActivity(), MainActivity.mDrawerLayout, MainActivity.leftDrawer,
                        otherItems.get(i).getTitle_bn(),
                        otherItems.get(i).getLink());
            }
        });
    }

    /**
     * Binds OtherItems rows to list_content and serves fast-scroll sections from the integer
     * strings in mSelections.
     */
    public static class OthersListAdapter extends BaseAdapter implements SectionIndexer {
        Context context;
        private LayoutInflater mInflater;
        private ArrayList<OtherItems> items;
        private ArrayList<String> mSelections;

        public OthersListAdapter(Context context, ArrayList<OtherItems> initialItems, ArrayList<String> sectionLetters) {
            this.context = context;
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            items = initialItems;
            mSelections = sectionLetters;
        }

        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            return items.get(position);
        }

        /**
         * Position serves as id, so an item's id shifts whenever a search changes the list.
         */
        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder mHolder;
            // Fresh rows are inflated once with their TextViews kept in a ViewHolder tag; recycled
            // rows reuse that holder.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.list_content, null);
                mHolder = new ViewHolder();
                mHolder.numbers = convertView.findViewById(R.id.numbers);
                mHolder.bnTitle = convertView.findViewById(R.id.bnTitle);
                mHolder.enTitle = convertView.findViewById(R.id.enTitle);
                convertView.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) convertView.getTag();
            }

            // Read for each row, so a language change appears on the next redraw. Only the exact
            // "bangla", also the default, shows the Bangla number and title; any other value shows
            // the raw id and the English title.
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            String languageName = prefs.getString("languageName", "bangla");
            if (languageName.equals("bangla")) {
                mHolder.numbers.setText(BanglaHandler.formatBangla(Utils.getBanglaNumber(items.get(position).getId())));
                mHolder.numbers.setTypeface(MainActivity.getBanglaTypeface());
                mHolder.bnTitle.setVisibility(View.VISIBLE);
                mHolder.enTitle.setVisibility(View.GONE);
            } else {
                mHolder.numbers.setText(items.get(position).getId());
                mHolder.enTitle.setVisibility(View.VISIBLE);
                mHolder.bnTitle.setVisibility(View.GONE);
            }

            // Both titles are set on every call regardless of visibility, so recycled rows carry
            // no text from earlier positions.
            mHolder.bnTitle.setText(BanglaHandler.formatBangla(items.get(position).getTitle_bn()));
            mHolder.bnTitle.setTypeface(MainActivity.getBanglaTypeface());

            mHolder.enTitle.setText(items.get(position).getTitle_en());


            return convertView;
        }

        /**
         * Section 0 gives row 0. Otherwise mSelections[sectionIndex - 1] is parsed, or
         * items.size() - 1 once sectionIndex reaches it, and a positive result is lowered by one.
         * With 8 items and sectionIndex 7, 7 <= 7 picks "7" and returns 6; with 40 items and entry
         * "16" at sectionIndex 3, it returns 15.
         */
        public int getPositionForSection(int sectionIndex) {
            String selection = "0";
            if (sectionIndex > 0) {
                if (items.size() - 1 <= sectionIndex) {
                    selection = String.valueOf(items.size() - 1);
                } else {
                    selection = mSelections.get(sectionIndex - 1);
                }
            }

            int value = Integer.parseInt(selection);


            if (value > 0) {
                return value - 1;
            } else
                return value;
        }

        /**
         * Returns the parsed mSelections entry at index position, which must be a valid index
         * holding a decimal integer.
         */
        public int getSectionForPosition(int position) {
            Log.i("DREG", "Selection = " + position);
            return Integer.parseInt(mSelections.get(position));
        }

        /**
         * These strings become the labels the fast-scroll thumb displays.
         */
        public Object[] getSections() {
            return mSelections.toArray(new String[mSelections.size()]);
        }

        class ViewHolder {
            TextView bnTitle, enTitle, numbers;
        }

    }

}
