/*
 * Feeds the information ListView from its own infoArr list rather than from ArrayAdapter's
 * storage, so getCount and getItem are overridden to read infoArr. Each row is drawn as a
 * separator or a text row according to its InfoClass type, and the two kinds use different
 * layouts.
 */
package pl.dorvanex.android.ipolak;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class InfoListAdapter extends ArrayAdapter<InfoClass> {
	private static final int ITEM_SEPARATOR = 1;
    private static final int ITEM_TEXT = 2;
    /**
     * ListView needs every view type to be below getViewTypeCount. The types used are 1 and 2, so
     * this must stay at least ITEM_TEXT + 1.
     */
    private static final int TYPE_MAX_COUNT = ITEM_TEXT+1;
    private TextView title;
    /**
     * Field initializers run after the super constructor, so getContext is already available here.
     */
    private LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    
    public ArrayList<InfoClass> infoArr = new ArrayList<InfoClass>();

	public InfoListAdapter(Context context, int textViewResourceId) {
		super(context, textViewResourceId);
	}

    @Override
    public int getCount() {
		return infoArr.size();
    }

	@Override
	public InfoClass getItem(int index) {
		return infoArr.get(index);
	}
	
	//Adding Items
	public void addItem(final InfoClass item) {
	    infoArr.add(item);
	    // Notifies after every single add, so the list refreshes once per row appended.
	    notifyDataSetChanged();
	}
	
	//Adding SeparatorItems ( Categories)
	public void addSeparatorItem(final InfoClass item) {
	    infoArr.add(item);
	    notifyDataSetChanged();
	}

	// Zwraca jaki typ zostal przekazywany
	@Override
	public int getItemViewType(int position) {
		InfoClass temp = getItem(position);

	    // Any type other than TYPE_SEPARATOR is drawn as a text row.
	    return temp.getType() != InfoClass.TYPE_SEPARATOR ? ITEM_TEXT : ITEM_SEPARATOR;
	}

	@Override
	public int getViewTypeCount() {
	    return TYPE_MAX_COUNT;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		int type = getItemViewType(position);
		// ListView hands back only a recycled row of the same view type, so only new rows are
		// inflated, and the layout always matches the type.
		if (row == null){
		    switch (type) {
		    case ITEM_SEPARATOR :
		        //An Interface to my layout with only one TextView
		        row = inflater.inflate(R.layout.info_row_separator, parent, false);
		        break;
		    case ITEM_TEXT:
		        //An Interface to my layout with two TextViews
		        row = inflater.inflate(R.layout.info_row, parent, false);
		        break;
		    }
		}
		InfoClass info_row = getItem(position);
		
		switch (type) {
	    case ITEM_SEPARATOR :
	        // read just label value
			title = (TextView) row.findViewById(R.id.info_list_separator);
			title.setText(info_row.getTitle());
			break;
			
	    case ITEM_TEXT:
	        // also label
	        title = (TextView) row.findViewById(R.id.info_list_name);
			title.setText(info_row.getTitle());
	        break;
	   }
		
		return row;

	}
	
}
