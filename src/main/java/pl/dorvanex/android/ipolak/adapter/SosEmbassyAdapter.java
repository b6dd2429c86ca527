/*
 * Lists embassies by name, each with an optional distance. Unlike the section adapter, this one
 * lets ArrayAdapter own the items, so swapItems replaces them through ArrayAdapter's own methods.
 * getView inflates the layout passed to the constructor once per row and keeps its views in a
 * holder stored in the tag. A distance of zero is taken as no distance, and the distance part of
 * the row is then hidden.
 */
package pl.dorvanex.android.ipolak.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.List;

import pl.dorvanex.android.ipolak.R;
import pl.dorvanex.android.ipolak.model.ui.EmbassyOnSosList;
import pl.dorvanex.android.ipolak.util.AdapterHelper;
import pl.dorvanex.android.ipolak.util.AndroidUtil;

public class SosEmbassyAdapter extends ArrayAdapter<EmbassyOnSosList> {

    private Context context;
    private int resource;

    public SosEmbassyAdapter(Context context, int textViewResourceId, ArrayList<EmbassyOnSosList> objects) {
        super(context, textViewResourceId, objects);

        this.context = context;
        this.resource = textViewResourceId;
    }

    /**
     * Clears and then adds, so the adapter ends up holding exactly the given items in their order;
     * an empty list leaves it empty. The final call tells the list view to redraw.
     */
    public void swapItems(List<EmbassyOnSosList> sosEmbassies) {
        clear();
        addAll(sosEmbassies);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        ViewHolder holder;
        if (view == null) {
            view = AdapterHelper.initView(context, resource);

            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        EmbassyOnSosList sosEmbassy = getItem(position);

        // The container and the text are shown or hidden together, and the text is blanked for a
        // zero distance. This way a recycled row never keeps an earlier embassy's distance.
        holder.vse_distanceRoot_vg.setVisibility(sosEmbassy.getDistance() != 0 ? View.VISIBLE : View.GONE);
        holder.vse_distance_tv.setVisibility(sosEmbassy.getDistance() != 0 ? View.VISIBLE : View.GONE);
        holder.vse_distance_tv.setText(sosEmbassy.getDistance() != 0 ? AndroidUtil.getDistanceText(sosEmbassy.getDistance()) : "");
        holder.vse_name_tv.setText(sosEmbassy.getName());

        return view;
    }

    static class ViewHolder {
        @InjectView(R.id.vse_name_tv)
        TextView vse_name_tv;

        @InjectView(R.id.vse_distance_tv)
        TextView vse_distance_tv;

        @InjectView(R.id.vse_distanceRoot_vg)
        RelativeLayout vse_distanceRoot_vg;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
