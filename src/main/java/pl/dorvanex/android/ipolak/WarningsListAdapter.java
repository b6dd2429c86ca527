/*
 * ArrayAdapter that draws each warning map as a warning_row view. It keeps the list it was built
 * with in infoArr and answers getCount and getItem from that same object. getView reuses a
 * recycled row when one is given and otherwise inflates a new one. It then writes the map's
 * "title" and "date" into the row.
 */
package pl.dorvanex.android.ipolak;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class WarningsListAdapter extends ArrayAdapter<HashMap<String, String>> {

	
	public ArrayList<HashMap<String, String>> infoArr;
	
	/**
	 * Hold only the views of the row bound last; each getView call overwrites them.
	 */
	private TextView title;
	
	private TextView date;

	public WarningsListAdapter(Context context, int textViewResourceId,	ArrayList<HashMap<String, String>> objects) {
		
		super(context, textViewResourceId, objects);

		infoArr = objects;
		
	}
	
    @Override
    public int getCount() {
    	
        return infoArr.size();
        
    }

    @Override
    public HashMap<String, String> getItem(int index) {
    	
        return infoArr.get(index);
        
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	
        View row = convertView;
        // convertView is null when the ListView has no scrolled-off row to reuse, so only then is
        // a new row inflated.
        if (row == null) {
        	
            LayoutInflater inflater = (LayoutInflater)getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            
            row = inflater.inflate(R.layout.warning_row, parent, false);
            
        }

        // Reads infoArr at the same position, so row 0 shows the first map's title and date.
        HashMap<String, String> info_row = getItem(position);

        title = (TextView) row.findViewById(R.id.warning_name);
        date = (TextView) row.findViewById(R.id.warning_date_list);

        title.setText(info_row.get("title"));
        date.setText(info_row.get("date"));
        
        return row;
        
	}

    
}
