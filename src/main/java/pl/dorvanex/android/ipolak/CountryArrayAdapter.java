package pl.dorvanex.android.ipolak;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * List adapter for countries with a name filter. countries is the caller's own list, not a copy,
 * so filtering rewrites the list the activity holds.
 */
public class CountryArrayAdapter extends ArrayAdapter<Country> implements Filterable {

	private Context context;
	private ImageView countryIcon;
	private TextView countryName;
	private Filter filter;

	public ArrayList<Country> dupItems, dupItems2,filtered,countries;
	private final Object mLock = new Object();
	private static final String ASSETS_DIR = "img/";
	

	
	public CountryArrayAdapter(Context context, int textViewResourceId, ArrayList<Country> objects) {
		super(context, textViewResourceId, objects);

		this.context = context;
		countries = objects;
		
		//copy arrays
		dupItems = (ArrayList<Country>)objects.clone();
		dupItems2 = (ArrayList<Country>)objects.clone(); 
		
	}

	/**
	 * Both backups then point at the same passed list, not at copies.
	 */
	public void setBackupList (ArrayList<Country> objects ){
		dupItems = objects;
		dupItems2 = objects;
	}
	
	
	@Override
	public int getCount() {
		return countries.size();
	}

	@Override
	public Country getItem(int index) {
		return  countries.get(index);
	}

	public ArrayList<Country> getCountries() {
		return countries;
	}

	@Override
	public void add(Country c) {
		countries.add(c);
	}
	
	@Override
	public void clear() {
		countries.clear();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		
		// first check to see if the view is null. if so, we have to inflate it.
		// to inflate it basically means to render, or show, the view.
		View row = convertView;

		// Rows are inflated only when no recycled view is passed in. Every field below must be
		// reset for each row.
		if (row == null) {
			/*
			 * The parent activity sets the context for this view and its
			 * children.
			 */
			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			row = inflater.inflate(R.layout.country_list_row, parent, false);
			// Rows and their children are made non-focusable and non-clickable so the ListView
			// item click still fires.
			row.setFocusable(false);
		}
		
		LinearLayout rowLinear = (LinearLayout) row.findViewById(R.id.rowItemLinear);
		rowLinear.setClickable(false);
		rowLinear.setFocusable(false);
		

		/*
		 * Recall that the variable position is sent in as an argument to this
		 * method. The variable simply refers to the position of the current
		 * object in the list. (The ArrayAdapter iterates through the list we
		 * sent it)
		 */
		Country country = countries.get(position);
		
		
		countryIcon = (ImageView) row.findViewById(R.id.img_id);
		countryName = (TextView)row.findViewById(R.id.title);
		countryName.setText(country.getName());

		InputStream stream = null;
		Bitmap bitmap = null;
		// Assets path, for example "img/" + "pl.png" = "img/pl.png".
		String imgFilePath = ASSETS_DIR+ country.getFlagFile();
		
		
		try {
			 stream = context.getResources().getAssets().open(imgFilePath);
			  bitmap  = BitmapFactory.decodeStream(stream);
			 stream.close();
			 countryIcon.setImageBitmap(bitmap);
		} catch (FileNotFoundException e) {
			// no flag for this country, fall back to the blank one
			try {
				 imgFilePath = ASSETS_DIR+ "blank.png";
				 stream = context.getResources().getAssets().open(imgFilePath);
				 bitmap  = BitmapFactory.decodeStream(stream);
				 stream.close();
				 countryIcon.setImageBitmap(bitmap);
			} catch (Exception exception) {
			}
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		countryIcon.setFocusable(false);
		countryName.setFocusable(false);
		countryIcon.setClickable(false);
		countryName.setClickable(false);
		
		// the view must be returned to our activity
		return row;

	}
	
	
	@Override
	public Filter getFilter() {
		if (filter == null)
			filter = new CountryArrayFilter();

		return filter;
	}
	
	
    private class CountryArrayFilter extends Filter
    {
       
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
        	constraint = constraint.toString().toLowerCase();
        	FilterResults result = new FilterResults();
        	
        	
        	// Matching is a case-insensitive substring test, so "pol" matches "Polska". An empty
        	// constraint restores the full dupItems list.
        	if (constraint != null && constraint.toString().length() > 0) {
				ArrayList<Country> filt = new ArrayList<Country>();
				ArrayList<Country> lItems = new ArrayList<Country>();
				synchronized (mLock) {
					lItems.addAll(dupItems2);
				}
				for (int i = 0, l = lItems.size(); i < l; i++) {
					Country m = lItems.get(i);
					if (m.getName().toLowerCase().contains(constraint))
						filt.add(m);
				}
				result.count = filt.size();
				result.values = filt;
			} else {
				synchronized (mLock) {
					result.values = dupItems;
					result.count = dupItems.size();
				}
			}
                
            return result;
        }
       
        
        
        @Override
        protected void publishResults(CharSequence constraint , FilterResults results) {
        	
        	filtered = (ArrayList<Country>)results.values;
        	
        	countries.clear();
        	countries.addAll(filtered);
            notifyDataSetInvalidated();
        }
    }

 }
