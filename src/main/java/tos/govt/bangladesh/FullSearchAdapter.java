/*
 * Lists search results with a running number rather than a stored id, showing the Bangla or
 * English title according to the stored language preference. The constructor builds the
 * fast-scroll section labels from the result count, and the section methods convert between those
 * labels and list positions.
 */
package tos.govt.bangladesh;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.ArrayList;

import tos.govt.model.SearchItems;
import tos.govt.utils.BanglaHandler;
import tos.govt.utils.Utils;

public class FullSearchAdapter extends BaseAdapter implements SectionIndexer {
    Context context;
    private LayoutInflater mInflater;
    private ArrayList<SearchItems> items;
    private ArrayList<String> mSelections;

    FullSearchAdapter(Context c, ArrayList<SearchItems> items) {
        this.context = c;
        this.items = items;
        // The labels depend only on the count given here, so a different result list needs a new
        // adapter.
        mSelections = Utils.getSelections(items.size());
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
            view = mInflater.inflate(R.layout.list_content, null);
            holder = new ViewHolder();
            holder.numbers = view.findViewById(R.id.numbers);
            holder.bnTitle = view.findViewById(R.id.bnTitle);
            holder.enTitle = view.findViewById(R.id.enTitle);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Read on every bind; when no value is stored, the Bangla branch is used.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String language = preferences.getString("languageName", "bangla");

        if (language.equals("bangla")) {
            holder.numbers.setTypeface(MainActivity.getBanglaTypeface());
            // The numbers are one-based positions, not ids: position 0 shows 1 in Bangla digits,
            // and position 9 shows 10.
            holder.numbers.setText(BanglaHandler.formatBangla(Utils.getBanglaNumber(position+1)));
            holder.bnTitle.setVisibility(View.VISIBLE);
            holder.enTitle.setVisibility(View.GONE);
        } else {
            // Concatenating with an empty string makes a CharSequence; passing a bare int to
            // setText would be treated as a resource id.
            holder.numbers.setText(""+(position+1));

            holder.enTitle.setVisibility(View.VISIBLE);
            holder.bnTitle.setVisibility(View.GONE);
        }

        holder.bnTitle.setText(BanglaHandler.formatBangla(items.get(position).getTitle_bn()));
        holder.bnTitle.setTypeface(MainActivity.getBanglaTypeface());
        holder.enTitle.setText(items.get(position).getTitle_en());

        return view;
    }


    @Override
    public int getPositionForSection(int section) {
        // Section 0 maps to 0; with 4 results, section 5 gives "3" and 2 is returned; any other
        // section reads entry section-1 of mSelections, which must parse as an integer.
        int position = Integer.parseInt(section > 0 ? items.size() - 1 <= section ? String.valueOf(items.size() - 1) : mSelections.get(section - 1) : "0");
        return position > 0 ? position - 1 : position;
    }

    @Override
    public int getSectionForPosition(int position) {
        Log.i("DREG", "Selection = " + position);
        // position indexes mSelections directly, so it must be below that list's size.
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
