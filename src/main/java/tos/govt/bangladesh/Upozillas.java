/*
 * Shows a searchable, fast-scrolling list of upazila records from DatabaseAccessor, and passes a
 * tapped row's Bangla title and link to Utils.linkOpenShare. onCreateView inflates the shared
 * fragment layout. initialize loads every record, builds the adapter with section labels from
 * Utils.getSelections, and sets the click handler. doSearch then hooks the activity's etSearch box
 * so each edit calls update. update replaces the static list and adapter with a keyword query's
 * results and shows either the list or an empty-state message. All view and data state is static,
 * so update relies on onCreateView having run and acts on the latest view.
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
import tos.govt.model.UpozillasItem;
import tos.govt.utils.BanglaHandler;
import tos.govt.utils.Utils;

public class Upozillas extends Fragment {

    /**
     * Static so the static update can reach the current view. If it runs before the first
     * onCreateView these are null and the adapter call throws.
     */
    private static View rootView;
    /**
     * Remembered so onDestroyView detaches only this instance's watcher.
     */
    private TextWatcher searchWatcher;
    private static ListView upozillasListView;
    private static UpozillasListAdapter upozillasListAdapter;
    private static ArrayList<UpozillasItem> upozillasItems;

    public Upozillas() {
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
        // The box is part of the activity, not this fragment's layout, so it is found through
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
                // Fires after each edit, so every keystroke runs a new getUpozillas(keyword)
                // query, with an empty box passing an empty string.
                update(getActivity(), etSearch.getText().toString());
            }
        });
    }

    /**
     * Builds a new adapter over the query result and its own section labels, rather than changing
     * the old adapter's data.
     */
    public static void update(Activity activity, String keyword) {
        upozillasListAdapter.notifyDataSetChanged();
        // Replacing the static list along with the adapter keeps the click listener's positions
        // pointing at the rows shown.
        upozillasItems = DatabaseAccessor.getUpozillas(keyword);
        upozillasListView.setFastScrollEnabled(true);
        ArrayList<String> mSelections = Utils.getSelections(upozillasItems.size());
        upozillasListAdapter = new UpozillasListAdapter(activity, upozillasItems, mSelections);
        upozillasListView.setAdapter(upozillasListAdapter);
        upozillasListAdapter.notifyDataSetChanged();
        TextView tvEmpty = rootView.findViewById(R.id.tvEmpty);
        // Zero results hide the list and show a fixed Bangla message in the Bangla typeface. Any
        // other count reverses this.
        if (upozillasItems.size() == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
            upozillasListView.setVisibility(View.GONE);
            tvEmpty.setTypeface(MainActivity.getBanglaTypeface());
            tvEmpty.setText(BanglaHandler.formatBangla("কোন তথ্য পাওয়া যায়নি"));
        } else {
            tvEmpty.setVisibility(View.GONE);
            upozillasListView.setVisibility(View.VISIBLE);
        }
    }

    private void initialize() {
        upozillasListView = rootView.findViewById(R.id.job_list);
        // The unfiltered query fills the initial list. Section labels come from the item count
        // alone.
        upozillasItems = DatabaseAccessor.getUpozillas();
        upozillasListView.setFastScrollEnabled(true);
        ArrayList<String> mSelections = Utils.getSelections(upozillasItems.size());
        upozillasListAdapter = new UpozillasListAdapter(getActivity(), upozillasItems, mSelections);
        upozillasListView.setAdapter(upozillasListAdapter);
        upozillasListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Reads upozillasItems at tap time, so after a search the position refers to the
            // filtered list.
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Utils.linkOpenShare(getActivity(),
                        MainActivity.mDrawerLayout,
                        MainActivity.leftDrawer,
                        upozillasItems.get(position).getTitle_bn(),
                        upozillasItems.get(position).getLink());
            }
        });
    }

    /**
     * Binds UpozillasItem rows to list_content views and provides fast-scroll sections from
     * mSelections strings, each parsed as an integer.
     */
    public static class UpozillasListAdapter extends BaseAdapter implements SectionIndexer {
        Context context;
        private ArrayList<UpozillasItem> items;
        private ArrayList<String> mSelections;
        private LayoutInflater mInflater;

        public UpozillasListAdapter(Context context, ArrayList<UpozillasItem> items, ArrayList<String> mSelections) {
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

        /**
         * A recycled row's tag holds its ViewHolder, so lookups happen once per row view. The
         * languageName preference, default bangla, is read on each bind. Bangla shows the id via
         * getBanglaNumber and formatBangla and shows the Bangla title. Any other value shows the
         * raw id and the English title. Both titles are set every time, so only visibility
         * differs.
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

        public long getItemId(int position) {
            return position;
        }

        /**
         * Section 0 returns row 0. A section at or beyond items.size() - 1 uses that index, so 8
         * items and section 7 give 7, then row 6. Otherwise entry section - 1 is parsed, so "15"
         * gives row 14. Zero is returned unchanged.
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
         * Parses the mSelections entry at the row's position, so that list needs an entry for each
         * position asked for.
         */
        public int getSectionForPosition(int position) {
            Log.i("DREG", "Selection = " + position);
            return Integer.parseInt(mSelections.get(position));
        }

        public Object[] getSections() {
            return mSelections.toArray(new String[mSelections.size()]);
        }
    }
}
