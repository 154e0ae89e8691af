/*
 * Shows a searchable, fast-scrolling list of union entries from DatabaseAccessor, filtered by
 * typed text and by three labels for division, district and upazilla. onCreateView inflates the
 * layout and calls initialize, which wires the list, adapter, labels and their dialog openers. It
 * then calls doSearch, which attaches a watcher to a search box owned by the activity. Each edit
 * turns the labels into ids and calls the static update, which reloads the items, builds a new
 * adapter and swaps the list for an empty-state message when nothing matches. The root view, list,
 * adapter, items and labels are static, so update acts on the view onCreateView built most
 * recently and fails if no view has been built yet.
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
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import tos.govt.db.DatabaseAccessor;
import tos.govt.model.UnionsItem;
import tos.govt.utils.BanglaHandler;
import tos.govt.utils.UnionsHelper;
import tos.govt.utils.Utils;

public class Unions extends Fragment {
    /**
     * Static, so the static update can find tvEmpty; each onCreateView overwrites it with the
     * newest inflated layout.
     */
    private static View rootView;
    /**
     * Kept so onDestroyView can remove exactly the watcher this view added.
     */
    private TextWatcher searchWatcher;
    private static ListView unionsListView;
    /**
     * Replaced by a new instance on every update, so code that holds an older reference will not
     * see later results.
     */
    private static UnionsListAdapter unionsListAdapter;
    /**
     * The list that click handlers index by position; it must stay the same list the current
     * adapter shows, which update ensures by assigning both together.
     */
    private static ArrayList<UnionsItem> unionsItems;

    /**
     * Public and static so code outside the fragment can read or set the selected names; their
     * text is what the search watcher turns into ids.
     */
    public static TextView tvDistrict, tvDivision, tvUpozilla;
    RelativeLayout rel_spn;

    public Unions() {
        // Required empty public constructor
    }
  /**
   * Requires initialize to have run, because it dereferences the static list, adapter, labels and
   * root view. Empty id strings are passed when a label is unset, and DatabaseAccessor decides how
   * those filter the query.
   */
  public static void update(Activity activity, String name,String division_id,String district_id,String upazilla_id) {
        // Refreshes the adapter that is about to be replaced, so it needs a non-null adapter from
        // initialize.
        unionsListAdapter.notifyDataSetChanged();
        unionsItems=DatabaseAccessor.getUnions(name,  division_id, district_id, upazilla_id);
        unionsListView.setFastScrollEnabled(true);
        // Section strings for the fast-scroll index are derived only from the result count, not
        // from the item contents.
        ArrayList<String> selections = Utils.getSelections(unionsItems.size());

        // A fresh adapter, not a mutated list, so the section indexer's strings always match the
        // new item count.
        unionsListAdapter = new UnionsListAdapter(activity, unionsItems, selections);
        unionsListView.setAdapter(unionsListAdapter);
        unionsListAdapter.notifyDataSetChanged();

        TextView tvEmpty = rootView.findViewById(R.id.tvEmpty);
        // An empty result hides the list and shows tvEmpty in the Bangla typeface, whatever
        // language setting is active.
        if (unionsItems.size() == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
            unionsListView.setVisibility(View.GONE);

            tvEmpty.setTypeface(MainActivity.getBanglaTypeface());
            String divisionName = tvDivision.getText().toString();
            // The message depends on the division label's current text: if it equals either of
            // these two fixed strings (one Bangla-script, one the English literal "Mymensingh"),
            // the second message is used, otherwise the first.
            if (!divisionName.equals("\u09ae\u09df\u09ae\u09a8\u09b8\u09bf\u0982\u09b9") && !divisionName.equals("Mymensingh")) {
                tvEmpty.setText(BanglaHandler.formatBangla("\u0995\u09cb\u09a8 \u09a4\u09a5\u09cd\u09af \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u09df\u09a8\u09bf"));
            } else {
                tvEmpty.setText(BanglaHandler.formatBangla("\u09ae\u09df\u09ae\u09a8\u09b8\u09bf\u0982\u09b9 \u09ac\u09bf\u09ad\u09be\u0997\u09c7\u09b0 \u0995\u09cb\u09a8 \u09a4\u09a5\u09cd\u09af \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u09df\u09a8\u09bf"));
            }
        } else {
            // Any non-empty result restores the list in case an earlier search had hidden it.
            tvEmpty.setVisibility(View.GONE);
            unionsListView.setVisibility(View.VISIBLE);

        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_layout_unions, container, false);
        // Must run before doSearch, because the watcher reads the labels that initialize assigns.
        initialize();

        // Adds one watcher per created view; onDestroyView removes it again.
        doSearch();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The search box outlives this view, and the next onCreateView adds its own watcher.
        ((EditText) getActivity().findViewById(R.id.etSearch)).removeTextChangedListener(searchWatcher);
    }

    /**
     * The search box is looked up on the activity, not on rootView, so it exists independently of
     * this fragment's layout.
     */
    private void doSearch() {
        final EditText etSearch = getActivity().findViewById(R.id.etSearch);
        // perform search
        etSearch.addTextChangedListener(searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An id left empty means that level is not used as a filter.
                String division_id="",district_id="",upazilla_id="";
                // Placeholder labels (Bangla or English) mean nothing is selected
                if (!tvDivision.getText().toString().equals("\u09ac\u09bf\u09ad\u09be\u0997") && !tvDivision.getText().toString().equals("Division")) {
                    // A label holding a real name is resolved through DatabaseAccessor, and getId
                    // is called on the result directly.
                    division_id = DatabaseAccessor.getDivisionsIdByName(tvDivision.getText().toString()).getId();
                }
                if (!tvDistrict.getText().toString().equals("\u099c\u09c7\u09b2\u09be") && !tvDistrict.getText().toString().equals("District")) {
                    district_id = DatabaseAccessor.getDistrictsIdByName(tvDistrict.getText().toString()).getId();
                }
                if (!tvUpozilla.getText().toString().equals("\u0989\u09aa\u099c\u09c7\u09b2\u09be") && !tvUpozilla.getText().toString().equals("Upazilla")) {
                    upazilla_id = DatabaseAccessor.getUpozillasIdByName(tvUpozilla.getText().toString()).getId();
                }

                // Passes the full current box text, so every keystroke reruns the whole query
                // instead of narrowing the previous result.
                update(getActivity(),etSearch.getText().toString(),division_id,district_id,upazilla_id);
            }
        });
    }


    /**
     * Loads the unfiltered list first, then assigns the labels and sets their text or typeface
     * from the stored language preference.
     */
    private void initialize() {
        unionsListView = rootView.findViewById(R.id.job_list);

        // Initial contents come from the no-argument query; filters only apply after the first
        // edit of the search box.
        unionsItems = DatabaseAccessor.getUnions();
       rel_spn = rootView.findViewById(R.id.rel_spn);

        unionsListView.setFastScrollEnabled(true);
        ArrayList<String> selections = Utils.getSelections(unionsItems.size());

        unionsListAdapter = new UnionsListAdapter(getActivity(), unionsItems, selections);
        unionsListView.setAdapter(unionsListAdapter);
        // The clicked position indexes unionsItems, which update keeps in step with the adapter,
        // and the item's Bangla title and link are passed on.
        unionsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Utils.linkOpenShare(getActivity(), MainActivity.mDrawerLayout, MainActivity.leftDrawer, unionsItems.get(position).getTitle_bn(), unionsItems.get(position).getLink());
            }
        });

        SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // "bangla" is the default when no language has been stored, so only an explicit other
        // value switches the labels to English.
        String languageName = mSharedPreferences.getString("languageName", "bangla");

       Log.e("devuser",""+languageName);

        tvDivision = rootView.findViewById(R.id.tvDivision);
        tvDistrict = rootView.findViewById(R.id.tvDistrict);
        tvUpozilla = rootView.findViewById(R.id.tvUpozilla);

        // In Bangla mode the labels keep their layout text and only get the Bangla typeface, while
        // the other branch overwrites them with the English placeholders the watcher recognises.
        if (languageName.equals("bangla")) {
            tvDivision.setTypeface(MainActivity.getBanglaTypeface());
            tvDistrict.setTypeface(MainActivity.getBanglaTypeface());
            tvUpozilla.setTypeface(MainActivity.getBanglaTypeface());


        } else {
            tvDivision.setText("Division");
            tvDistrict.setText("District");
            tvUpozilla.setText("Upazilla");


        }


        // Each label opens its own UnionsHelper dialog for the hosting activity.
        tvDivision.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                UnionsHelper.getDivisionDialog(getActivity());

            }

        });

        tvDistrict.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                UnionsHelper.getDistrictDialog(getActivity());

            }

        });


        tvUpozilla.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnionsHelper.getUpozillaDialog(getActivity());

            }

        });
    }



    /**
     * Static nested adapter, so it holds no reference to the fragment, only the context, items and
     * section strings it is given.
     */
    public static class UnionsListAdapter extends BaseAdapter implements SectionIndexer {

        Context context;
        private LayoutInflater mInflater;
        private ArrayList<UnionsItem> items;
        /**
         * Section labels; getSectionForPosition and getPositionForSection both parse them as
         * integers.
         */
        private ArrayList<String> mSelections;

        public UnionsListAdapter(Context context, ArrayList<UnionsItem> items, ArrayList<String> selections) {
            this.context = context;
            this.items = items;
            this.mSelections = selections;
            mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
            // The position doubles as the id, so ids are not stable across searches.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Inflates the row once and caches its three text views in a tag, so recycled rows
            // skip the findViewById calls.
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

            // Reads the language setting on every row bind, so a changed preference applies on the
            // next redraw.
            SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            String languageName = mSharedPreferences.getString("languageName", "bangla");

            if (languageName.equals("bangla")) {
                holder.numbers.setTypeface(MainActivity.getBanglaTypeface());
                // In Bangla mode the item id is converted to Bangla digits before formatting.
                holder.numbers.setText(BanglaHandler.formatBangla(Utils.getBanglaNumber(items.get(position).getId())));

                holder.bnTitle.setVisibility(View.VISIBLE);
                holder.enTitle.setVisibility(View.GONE);

            } else {
                holder.numbers.setText(items.get(position).getId());

                holder.enTitle.setVisibility(View.VISIBLE);
                holder.bnTitle.setVisibility(View.GONE);
            }


            // Both titles are filled on every bind, whatever the language, so only visibility
            // decides which one is shown.
            holder.bnTitle.setText(BanglaHandler.formatBangla(items.get(position).getTitle_bn()));
            holder.bnTitle.setTypeface(MainActivity.getBanglaTypeface());


            holder.enTitle.setText(items.get(position).getTitle_en());

            return convertView;
        }

        class ViewHolder {
            TextView numbers;
            TextView bnTitle, enTitle;
        }

        @Override
        public int getPositionForSection(int section) {
            String letter;

            // Determine first Letter in Selection
            // 1.section 0 => letter = "0"
            // 2.section [X<last item index] => Letter = selection(X-1)
            // 3.section [X>=last item index] => Letter = last item index
            if(section > 0){
                // Example with 10 items (maxIndex 9): section 3 parses mSelections.get(2); if that
                // is "20" the result is 19. Section 12 is at least 9, so the letter is "9" and the
                // result is 8. With no items maxIndex is -1, so any section above 0 gives -1.
                letter = (maxIndex() <= section) ? String.valueOf(maxIndex()) : mSelections.get(section - 1);
            } else {
                letter = "0";
            }
            int position = Integer.parseInt(letter);
            // Turns a 1-based value into a 0-based position; 0 and negatives pass through
            // unchanged.
            position = (position>0) ? position-1 : position;
            // Return the position of the first item which falls in the
            // selection
            return position;
        }

        @Override
        public int getSectionForPosition(int position) {

            Log.i("DREG","Selection = " + position);
            // Parses the section string at index position, so mSelections needs more entries than
            // the position and must hold only integer strings, or this throws.
            return Integer.parseInt(mSelections.get(position));
        }

        @Override
        public Object[] getSections() {
            return mSelections.toArray(new String[mSelections.size()]);
        }

        private int maxIndex() {
            return items.size() - 1;
        }
    }

}
