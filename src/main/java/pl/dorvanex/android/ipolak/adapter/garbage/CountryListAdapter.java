/*
 * Backs a searchable country list in which each row shows a country's name and flag. A text filter
 * keeps the rows where the typed prefix begins the whole name or any space-separated word of it.
 * Every read goes through the objects field, which the filter replaces with its result. The first
 * filter pass copies the full list into originalObjects, and later passes filter that copy.
 */
package pl.dorvanex.android.ipolak.adapter.garbage;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.List;

import pl.dorvanex.android.ipolak.R;
import pl.dorvanex.android.ipolak.model.Country;
import pl.dorvanex.android.ipolak.util.AdapterHelper;
import pl.dorvanex.android.ipolak.util.AndroidUtil;

public class CountryListAdapter extends ArrayAdapter<Country> implements Filterable {
    private final Context context;

    /**
     * The list now shown. It starts as the constructor's list and is replaced by each filter
     * result, so getCount, getItem and getView all follow it.
     */
    private ArrayList<Country> objects;

    /**
     * Snapshot of the full list, taken on the first filter pass. It is null until then, and null
     * again after swapItems.
     */
    private ArrayList<Country> originalObjects;
    private Filter filter;

    public CountryListAdapter(Context context, int textViewResourceId, ArrayList<Country> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.objects = objects;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public Country getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a country's id changes whenever filtering changes the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder viewHolder;

        // Rows are reused: a new row gets a holder stored in its tag, and a reused row's holder is
        // read back from that tag.
        if (view == null) {
            view = AdapterHelper.initView(context, R.layout.view_country_list_item);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        Country country = objects.get(position);
        viewHolder.vcli_text_tv.setText(country.getName());
        viewHolder.vcli_flag_iv.setImageResource(AndroidUtil.getFlagResourceIdFromIso3(context, country.getIso3()));
        // The new-item marker is hidden on every row.
        viewHolder.vcli_new_iv.setVisibility(View.GONE);

        return view;
    }


    /**
     * Refills whichever list objects points to now, which after filtering may be a filter result.
     * Dropping the snapshot makes the next filter pass copy the new contents.
     */
    public void swapItems(List<Country> countryList) {
        originalObjects = null;
        objects.clear();
        objects.addAll(countryList);
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new CountryListFilter();
        }

        return filter;
    }

    private void initOriginalObjectsIfNeedTo(ArrayList<Country> objects){
        if (originalObjects==null) {
            originalObjects = new ArrayList<>(objects);
        }
    }

    private class CountryListFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();
            initOriginalObjectsIfNeedTo(objects);
            if (TextUtils.isEmpty(prefix)) {
                results.values = originalObjects;
                results.count = originalObjects.size();
            } else {
                // Matching ignores case. For the prefix "ko", "south korea" fails the whole-name
                // test, is split into "south" and "korea", and matches on "korea".
                String prefixString = prefix.toString().toLowerCase();
                ArrayList<Country> fpList = originalObjects;
                int count = fpList.size();
                ArrayList<Country> newFpList = new ArrayList<Country>(count);
                Country fp;
                String valueText;
                for (int i = 0; i < count; i++) {
                    fp = fpList.get(i);
                    valueText = fp.getName().toLowerCase();
                    if (valueText.startsWith(prefixString)) {
                        newFpList.add(fp);
                    } else {
                        final String[] words = valueText.split(" ");
                        final int wordCount = words.length;

                        for (int k = 0; k < wordCount; k++) {
                            if (words[k].startsWith(prefixString)) {
                                newFpList.add(fp);
                                // Stops at the first matching word, so a country is added only
                                // once.
                                break;
                            }
                        }
                    }
                }
                results.values = newFpList;
                results.count = newFpList.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            objects = (ArrayList<Country>) results.values;
            // With zero matches the data set is invalidated rather than just reported as changed.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }

    }

    static class ViewHolder {

        @InjectView(R.id.vcli_flag_iv) ImageView vcli_flag_iv;
        @InjectView(R.id.vcli_text_tv) TextView vcli_text_tv;
        @InjectView(R.id.vcli_new_iv) View vcli_new_iv;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
