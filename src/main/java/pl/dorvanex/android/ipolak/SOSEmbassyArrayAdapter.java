/*
 * Adapter for the embassy list that draws heading rows and ordinary rows from one list of Embassy
 * items, with both kinds showing the item's name. getItemViewType picks the kind from
 * isSpinnerHead, and getView inflates that layout only when no recycled row is given. It then
 * finds the matching text view and sets the name.
 */
package pl.dorvanex.android.ipolak;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class SOSEmbassyArrayAdapter extends ArrayAdapter<Embassy>{

	private ArrayList<Embassy> embassys;
	private TextView title;
	private LayoutInflater inflater;
	
	/**
	 * The two types used, 1 and 2, both fall below this count, as ListView requires.
	 */
	private static final int TYPES_NUM = 3;
	
	private static final int SPINNER_HEAD = 2;
	private static final int NORMAL_ROW = 1;
	
	public SOSEmbassyArrayAdapter(Context context, int textViewResourceId, ArrayList<Embassy> objects) {
		
		super(context, textViewResourceId, objects);
		this.embassys = objects;
		this.inflater  = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override 
	public int getCount() { 
		return this.embassys.size(); 
	}
	
	@Override 
	public Embassy getItem(int index) { 
		return this.embassys.get(index); 
	}
	
	@Override
	public void add(Embassy c) { 
		this.embassys.add(c); 
	}
	
	@Override
	public int getItemViewType(int position) {
		
		return getItem(position).isSpinnerHead() ?
				SPINNER_HEAD : NORMAL_ROW;
	}
	
	@Override
	public int getViewTypeCount() {
		
		return TYPES_NUM;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View row = convertView;
		
		int type = getItemViewType(position);
		/* If row null then inflate new(choosed by 'type') row layout */
		if(row == null) {
			
			switch (type) {
			// Normal row
			case NORMAL_ROW:
				
				row = inflater.inflate(R.layout.info_row, parent, false);		
				break;
				
			// Separator row
			case SPINNER_HEAD:	
				
				row = inflater.inflate(R.layout.info_row_separator, parent, false);		
				break;
			
			default:
				
				break;
			}
			
		} 
		
		Embassy embassy_row = getItem(position);
		
		// Each kind of row uses a different text view id, so title has to be looked up for this
		// row before the shared setText below.
		switch (type) {
		// Normal row
		case NORMAL_ROW:

			this.title = (TextView) row.findViewById(R.id.info_list_name);

			break;

		// Separator row
		case SPINNER_HEAD:

			this.title = (TextView) row.findViewById(R.id.info_list_separator);

			break;
		
		default:
		
			break;
		}
		
		this.title.setText(embassy_row.getName());
		
		return row;
	}
}
