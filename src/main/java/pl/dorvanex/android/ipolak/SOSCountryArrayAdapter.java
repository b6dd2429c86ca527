/*
 * Adapter that shows a country list with three kinds of rows: a GPS auto-select row, a heading row
 * and ordinary country rows with a flag. The kind of each row is chosen from which Country fields
 * are filled. getView inflates the matching layout only when no recycled row is passed in, then
 * fills it. The adapter keeps the caller's list object itself, so add, clear and getCountries all
 * act on that same list.
 */
package pl.dorvanex.android.ipolak;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class SOSCountryArrayAdapter extends ArrayAdapter<Country>{

	private ArrayList<Country> countries;
	
	/**
	 * Scratch references that are reassigned in every getView call; they carry nothing from one
	 * row to the next.
	 */
	private TextView countryName;
	private ImageView countryIcon;
	private LayoutInflater inflater;
	
	private Context context;
	
	private static final String ASSETS_DIR = "img/";
	/**
	 * ListView requires every view type to lie between 0 and the count minus one; with 4, the
	 * types 1 to 3 fit and 0 goes unused.
	 */
	private static final int TYPES_NUM = 4;
	
	private static final int TYPE_COUNTRY = 1;
	private static final int TYPE_HEAD = 2;
	private static final int TYPE_GPS = 3;
	
	public SOSCountryArrayAdapter(Context context, int textViewResourceId, ArrayList<Country> objects) {
		
		super(context, textViewResourceId, objects);
		
		this.context = context;
		this.countries = objects;
		this.inflater  = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override 
	public int getCount() { 
		return this.countries.size(); 
	}
	
	@Override 
	public Country getItem(int index) { 
		return this.countries.get(index); 
	}
	
	public ArrayList<Country> getCountries() { 
		return countries; 
	}
	
	@Override
	public void add(Country c) { 
		this.countries.add(c); 
	}
	
	@Override
	public void clear() { 
		this.countries.clear(); 
	}
	
	@Override
	public int getItemViewType(int position) {
		
		// A non-empty head takes priority over a full name, so an item with both set is drawn as
		// the GPS row. An item with only fullName set gives TYPE_HEAD, and one with neither gives
		// TYPE_COUNTRY.
		return getItem(position).getHead() != null && getItem(position).getHead() != "" /* head exists (GPS auto-select row) */ ? 
				TYPE_GPS : 
			   getItem(position).getFullName() != null && getItem(position).getFullName() != "" ? 
				TYPE_HEAD : TYPE_COUNTRY;
	}
	
	@Override
	public int getViewTypeCount() {
		return TYPES_NUM;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View row = convertView;

		int type = this.getItemViewType(position);

		// A recycled row is used as it is; ListView only passes back a row of the same view type,
		// so its layout already matches.
		if(row == null) {
		
			switch (type) {
			// normal countries row
			case TYPE_COUNTRY: 

				row = inflater.inflate(R.layout.country_list_row, parent, false);
				
				break;
			// separator row
			case TYPE_HEAD: 

				row = inflater.inflate(R.layout.info_row_separator, parent, false);
				
				break;
				
			case TYPE_GPS: 
				row = inflater.inflate(R.layout.info_row, parent, false);
				break;
				
			default:
				break;
			}
		}
		
		Country country = countries.get(position);

		switch (type) {
		// normal countries row
		case TYPE_COUNTRY: 
		
			this.countryName = (TextView) row.findViewById(R.id.title);
			this.countryName.setText(country.getName());
		
			this.countryIcon = (ImageView) row.findViewById(R.id.img_id);
			// Flags are opened from the assets img folder, so a flag file named x.png is read from
			// img/x.png and decoded again on every call.
			String imgFilePath = ASSETS_DIR + country.getFlagFile();
		
			try {
		    	InputStream stream = context.getResources().getAssets().open(imgFilePath);
		    	Bitmap bitmap = BitmapFactory.decodeStream(stream);
		    	stream.close();
				this.countryIcon.setImageBitmap(bitmap);
			} catch (IOException e) {
				e.printStackTrace();
			}
		
			break;
		// separator row
		case TYPE_HEAD:
			
			this.countryName = (TextView) row.findViewById(R.id.info_list_separator);
			this.countryName.setText(country.getFullName());

			break;
	
		case TYPE_GPS: 
			this.countryName = (TextView) row.findViewById(R.id.info_list_name);
			this.countryName.setText(country.getHead());
			break;
			
		default:
			
			break;
		}
        
		return row;
	}
}
