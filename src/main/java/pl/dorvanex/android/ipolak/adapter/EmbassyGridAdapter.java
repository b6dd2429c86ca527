/*
 * Shows a list of EmbassyOnGrid items as grid cells with a name, a photo and a distance. The items
 * live in the ArrayAdapter base, and swapItems replaces them all at once. getView reuses a
 * recycled cell and its tagged ViewHolder when one is passed in. Otherwise it inflates the layout
 * resource given to the constructor.
 */
package pl.dorvanex.android.ipolak.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.List;

import pl.dorvanex.android.ipolak.R;
import pl.dorvanex.android.ipolak.model.ui.EmbassyOnGrid;
import pl.dorvanex.android.ipolak.util.AdapterHelper;
import pl.dorvanex.android.ipolak.util.AndroidUtil;

public class EmbassyGridAdapter extends ArrayAdapter<EmbassyOnGrid>{

    private final int resource;
    private final Context context;


    public EmbassyGridAdapter(Context context, int resource, List<EmbassyOnGrid> objects) {
        super(context, resource, objects);
        this.context = context;
        this.resource = resource;
     }

    /**
     * Clears the backing list, refills it with embassies, then tells the grid to redraw.
     */
    public void swapItems(List<EmbassyOnGrid> embassies){
        this.clear();
        this.addAll(embassies);
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = convertView;
        ViewHolder viewHolder;

        if (v == null) {
            v = AdapterHelper.initView(context, resource);

            viewHolder = new ViewHolder(v);
            v.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)v.getTag();
        }

        EmbassyOnGrid embassyOnGrid = getItem(position);
        viewHolder.vegi_embassyName_tv.setText(embassyOnGrid.getName());

        // Without a bitmap the cell shows the default embassy photo. Setting the image in both
        // branches keeps a recycled cell from showing the previous embassy's picture.
        if(embassyOnGrid.getBitmap() != null) {
            viewHolder.vegi_bitmap_iv.setImageBitmap(embassyOnGrid.getBitmap());
        } else {
            viewHolder.vegi_bitmap_iv.setImageDrawable(context.getResources().getDrawable(R.drawable.img_embassy_photo));
        }

        // A distance of exactly 0 hides the label, and any other value, even a negative one, shows
        // it; the text is assigned in both cases.
        viewHolder.vegi_distance_tv.setVisibility(embassyOnGrid.getDistance() != 0
                ? View.VISIBLE : View.GONE);

        viewHolder.vegi_distance_tv.setText(AndroidUtil.getDistanceText(embassyOnGrid.getDistance()));

        return v;
    }

    static class ViewHolder {

        @InjectView(R.id.vegi_root)        RelativeLayout vegi_root;
        @InjectView(R.id.vegi_embassyName_tv)      TextView vegi_embassyName_tv;
        @InjectView(R.id.vegi_distance_tv) TextView vegi_distance_tv;
        @InjectView(R.id.vegi_bitmap_iv)      ImageView vegi_bitmap_iv;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
