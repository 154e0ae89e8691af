/*
 * Shows the ministries list inside the navigation drawer, filtered by the drawer's own search box
 * rather than the main one. onCreateView runs initialize, which fills the static root view, list,
 * items and adapter, then doSearch, which attaches a watcher to etSearchDrawer. Each edit calls
 * the static update, which re-queries DatabaseAccessor, binds a fresh adapter and toggles an
 * empty-state message. A tapped row hands its Bangla title and link to Utils.linkOpenShare. These
 * statics are separate from the main ministries screen, but a second instance of this fragment
 * overwrites the first one's.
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

public class MinistriesDrawer extends Fragment {

    private static View rootView;
    /**
     * Held so onDestroyView removes only this instance's watcher from the long-lived drawer search
     * box.
     */
    private TextWatcher searchWatcher;
    private static ListView ministriesListView;
    /**
     * update swaps this list, and the click listener reads it at tap time, so a tap always indexes
     * the currently shown results.
     */
    private static ArrayList<MinistersItem> ministersItems;
    private static MinistriesListAdapter ministriesListAdapter;

    public MinistriesDrawer() {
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
        ((EditText) getActivity().findViewById(R.id.etSearchDrawer)).removeTextChangedListener(searchWatcher);
    }

    private void doSearch() {
        final EditText etSearch1 = getActivity().findViewById(R.id.etSearchDrawer);
        // Each edit triggers a new query with the full box text and a new adapter, even when the
        // text is emptied.
        etSearch1.addTextChangedListener(searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                MinistriesDrawer.update(getActivity(), etSearch1.getText().toString());
            }
        });
    }

    /**
     * Uses the static adapter, list and root view directly, so it is only valid after initialize
     * has assigned them.
     */
    public static void update(Activity activity, String keyword) {
        ministriesListAdapter.notifyDataSetChanged();

        ministersItems = DatabaseAccessor.getMinistries(keyword);
        ministriesListView.setFastScrollEnabled(true);
        // Sections depend only on the result count and are regenerated for each query; the adapter
        // parses every entry as an integer.
        ArrayList<String> sections1 = Utils.getSelections(ministersItems.size());
        ministriesListAdapter = new MinistriesListAdapter(activity, ministersItems, sections1);
        ministriesListView.setAdapter(ministriesListAdapter);
        ministriesListAdapter.notifyDataSetChanged();

        TextView tvEmpty = rootView.findViewById(R.id.tvEmpty);
        // An empty result hides the list and shows the fixed message literal with the Bangla
        // typeface; otherwise the list is visible and the message hidden.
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

        // Initial unfiltered load; searches later replace it through update.
        ministersItems = DatabaseAccessor.getMinistries();
        ministriesListView.setFastScrollEnabled(true);
        ArrayList<String> sections1 = Utils.getSelections(ministersItems.size());
        ministriesListAdapter = new MinistriesListAdapter(getActivity(), ministersItems, sections1);
        ministriesListView.setAdapter(ministriesListAdapter);


        ministriesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Taps go to Utils.linkOpenShare with MainActivity's static drawer layout and left
                // drawer and the row's Bangla title and link.
                Utils.linkOpenShare(getActivity(), MainActivity.mDrawerLayout, MainActivity.leftDrawer,
                        ministersItems.get(i).getTitle_bn(),
                        ministersItems.get(i).getLink());
            }
        });
    }


    /**
     * Adapter for MinistersItem rows in list_content, also acting as the fast-scroll section
     * source over the integer strings in mSelections.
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
         * The id is just the position, so it does not stay with an item across searches.
         */
        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder mHolder;
            // A new row is inflated once and its TextViews stored in a ViewHolder tag; recycled
            // rows take the holder from the tag.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.list_content, null);
                mHolder = new ViewHolder();
                mHolder.numbers = convertView.findViewById(R.id.numbers);
                mHolder.bnTitle = convertView.findViewById(R.id.bnTitle);
                mHolder.enTitle = convertView.findViewById(R.id.enTitle);
                convertView.setTag(mHolder);
            } else
                mHolder = (ViewHolder) convertView.getTag();


            // Checked for every row, so switching language takes effect on the next redraw. Only
            // "bangla", which is also the default, selects the Bangla number and visible Bangla
            // title; any other value shows the raw id and the English title.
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
            // Both titles are filled on every call, whichever is hidden, so recycled rows never
            // show stale text.
            mHolder.bnTitle.setText(BanglaHandler.formatBangla(items.get(position).getTitle_bn()));
            mHolder.bnTitle.setTypeface(MainActivity.getBanglaTypeface());

            mHolder.enTitle.setText(items.get(position).getTitle_en());

            return convertView;
        }

        /**
         * Section 0 returns row 0. Larger indexes read mSelections[sectionIndex - 1], or, once
         * sectionIndex reaches items.size() - 1, that last index itself; positive values are then
         * reduced by one. With 5 items and sectionIndex 4, 4 <= 4 gives "4" and returns 3; with 50
         * items and entry "11" at sectionIndex 2, it returns 10.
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
         * Parses the mSelections entry at index position, so position must be within mSelections
         * and the entry a decimal integer.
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
