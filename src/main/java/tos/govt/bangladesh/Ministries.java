/*
 * Shows a searchable list of ministries loaded through DatabaseAccessor and opens a tapped row's
 * link through Utils.linkOpenShare. onCreateView runs initialize, which caches the root view,
 * list, items and adapter in static fields. It then runs doSearch, which hooks the activity's
 * search box so every edit calls the static update. update re-queries by keyword, binds a new
 * adapter and switches between the list and an empty-state message, so it needs onCreateView to
 * have run first.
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
import tos.govt.model.MinistersItem;
import tos.govt.utils.BanglaHandler;
import tos.govt.utils.Utils;

public class Ministries extends Fragment {
    private static View rootView;
    /**
     * Kept so onDestroyView can detach exactly the watcher this instance attached.
     */
    private TextWatcher searchWatcher;
    private static ListView ministriesListView;
    /**
     * Reassigned by update; the click listener reads this field at tap time, so tapped positions
     * match the adapter currently shown.
     */
    private static ArrayList<MinistersItem> ministersItems;
    private static MinistriesListAdapter ministriesListAdapter;

    public Ministries() {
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
        final EditText etSearch1 = getActivity().findViewById(R.id.etSearch);

        // Runs a full query and adapter rebuild after every edit, deletions included, using the
        // whole box text rather than the changed slice.
        etSearch1.addTextChangedListener(searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Ministries.update(getActivity(), etSearch1.getText().toString());
            }
        });
    }

    /**
     * Dereferences the static adapter, list and root view, so it must not run before initialize
     * has stored them.
     */
    public static void update(Activity activity, String keyword) {
        ministriesListAdapter.notifyDataSetChanged();

        ministersItems = DatabaseAccessor.getMinistries(keyword);
        ministriesListView.setFastScrollEnabled(true);
        // Section entries are built from the result count alone, so they are rebuilt with every
        // new result; the adapter later parses them as integers.
        ArrayList<String> sections1 = Utils.getSelections(ministersItems.size());
        ministriesListAdapter = new MinistriesListAdapter(activity, ministersItems, sections1);
        ministriesListView.setAdapter(ministriesListAdapter);
        ministriesListAdapter.notifyDataSetChanged();

        TextView tvEmpty = rootView.findViewById(R.id.tvEmpty);
        // Zero matches hide the list and show the fixed message literal in the Bangla typeface;
        // any match restores the list and hides the message.
        if (ministersItems.size() == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
            ministriesListView.setVisibility(View.GONE);
            tvEmpty.setTypeface(MainActivity.getBanglaTypeface());
            tvEmpty.setText(BanglaHandler.formatBangla("\u0995\u09cb\u09a8 \u09a4\u09a5\u09cd\u09af \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u09df\u09a8\u09bf"));
        } else {
            tvEmpty.setVisibility(View.GONE);
            ministriesListView.setVisibility(View.VISIBLE);
        }
    }


    private void initialize() {
        ministriesListView = rootView.findViewById(R.id.job_list);

        ministersItems = DatabaseAccessor.getMinistries();
        ministriesListView.setFastScrollEnabled(true);
        ArrayList<String> sections1 = Utils.getSelections(ministersItems.size());
        ministriesListAdapter = new MinistriesListAdapter(getActivity(), ministersItems, sections1);
        ministriesListView.setAdapter(ministriesListAdapter);


        ministriesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Passes the drawer layout and left drawer that MainActivity exposes statically,
                // plus the tapped row's Bangla title and link.
                Utils.linkOpenShare(getActivity(), MainActivity.mDrawerLayout, MainActivity.leftDrawer,
                        ministersItems.get(i).getTitle_bn(),
                        ministersItems.get(i).getLink());
            }
        });
    }


    /**
     * Binds MinistersItem rows to list_content and supplies fast-scroll sections taken from
     * integer strings in mSelections.
     */
    public static class MinistriesListAdapter extends BaseAdapter implements SectionIndexer {
        Context context;
        private LayoutInflater mInflater;
        private ArrayList<MinistersItem> items;
        private ArrayList<String> mSelections;

        public MinistriesListAdapter(Context context, ArrayList<MinistersItem> initialItems, ArrayList<String> sectionLetters) {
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
         * Position doubles as id, so ids change whenever a search reorders or shrinks the list.
         */
        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder mHolder;
            // First use inflates the row and caches its three TextViews in a ViewHolder tag;
            // recycled rows reuse the tag instead of searching the tree again.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.list_content, null);
                mHolder = new ViewHolder();
                mHolder.numbers = convertView.findViewById(R.id.numbers);
                mHolder.bnTitle = convertView.findViewById(R.id.bnTitle);
                mHolder.enTitle = convertView.findViewById(R.id.enTitle);
                convertView.setTag(mHolder);
            } else
                mHolder = (ViewHolder) convertView.getTag();


            // Read per row, so a language change shows on the next redraw. Only the exact value
            // "bangla", also the default, shows the Bangla number and title; any other value shows
            // the raw id and English title.
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            String languageName = prefs.getString("languageName", "bangla");
            if (languageName.equals("bangla")) {
                mHolder.numbers.setTypeface(MainActivity.getBanglaTypeface());
                mHolder.numbers.setText(BanglaHandler.formatBangla(Utils.getBanglaNumber(items.get(position).getId())));
                mHolder.bnTitle.setVisibility(View.VISIBLE);
                mHolder.enTitle.setVisibility(View.GONE);
            } else {
                mHolder.numbers.setText(items.get(position).getId());
                mHolder.enTitle.setVisibility(View.VISIBLE);
                mHolder.bnTitle.setVisibility(View.GONE);
            }
            // Both titles are always set, hidden or not, so a recycled row never keeps text from
            // an earlier position.
            mHolder.enTitle.setText(items.get(position).getTitle_en());

            mHolder.bnTitle.setText(BanglaHandler.formatBangla(items.get(position).getTitle_bn()));
            mHolder.bnTitle.setTypeface(MainActivity.getBanglaTypeface());

            return convertView;
        }

        /**
         * Index 0 maps to row 0. Otherwise mSelections[sectionIndex - 1] is used, unless
         * sectionIndex reaches items.size() - 1, when that last index is used; a positive parsed
         * value then drops by one. For 10 items and sectionIndex 9, 9 <= 9 picks "9" and returns
         * 8; for sectionIndex 3 with entry "21", it returns 20.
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
         * Returns the parsed entry at index position, so position must be a valid index into
         * mSelections and that entry a decimal integer.
         */
        public int getSectionForPosition(int position) {
            Log.i("DREG", "Selection = " + position);
            return Integer.parseInt(mSelections.get(position));
        }

        public Object[] getSections() {
            return mSelections.toArray(new String[mSelections.size()]);
        }

        class ViewHolder {
            TextView bnTitle, enTitle, numbers;
        }

    }
}
