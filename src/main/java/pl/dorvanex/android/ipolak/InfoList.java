/*
 * Loads information entries from the database and shows them in a list, with a separator row
 * before each run of entries that share a type label. Tapping a content row starts InfoView inside
 * the parent tab group, passing the entry id as a string extra. The options button opens Options,
 * and onResume stores the update-time key "warningsUpdateDate" in TabSample.
 */
package pl.dorvanex.android.ipolak;

import android.app.Activity;
import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Shows the list of information entries read from the database,
 * grouped under separators by their type label.
 */
public class InfoList extends Activity {
	private ArrayList<InfoClass> list = new ArrayList<InfoClass>();
	private InfoListAdapter adapter;
	private ImageButton bttn_options;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    	
    	setContentView(R.layout.info_list);
    	bttn_options = (ImageButton) findViewById(R.id.bttn_option);
    	bttn_options.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent in = new Intent(getApplicationContext(), Options.class);
				startActivity(in);
			}
    		
    	});

    	DataBaseHelper myDbHelper = new DataBaseHelper(InfoList.this);
		try {
			myDbHelper.openDataBase();
		}catch(SQLException sqle) {
			throw sqle;
		}
    	// The grouping below works only if getInfoList returns entries ordered by type label;
    	// otherwise a label gets several separators.
    	list = myDbHelper.getInfoList();
    	adapter = new InfoListAdapter(getApplicationContext(), R.layout.info_row);
    	addListToAdapter(adapter);
    	ListView lv = (ListView) findViewById(android.R.id.list);
    	lv.setAdapter(adapter);
    	// The adapter already holds every row, so the database can be closed after the list is
    	// built.
    	myDbHelper.close();
    	
    	lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    		 
    		public void onItemClick(AdapterView<?> parent, View view,
    		  int position, long id) {
    			// jezeli typ jest kontent; dla separatora nic nie robi
    			if (adapter.getItem(position).getType() == InfoClass.TYPE_ITEM) {	
    				Integer _id = adapter.getItem(position).getId();
    				//odpowiednik Bundle
    		    	Intent in = new Intent(getApplicationContext(), InfoView.class);
    		    	//fetch item, retrieve Id
    		    	in.putExtra("id", _id.toString());
    		    	((TabGroupActivity)getParent()).startChildActivity("InfoView", in);
    			}
    		 }
    		});
    }
    
    // dodaj wszystkie obiekty z listy do adaptera
    private void addListToAdapter(InfoListAdapter adapter) {
    	// Each entry is compared with the one before it, and the first entry always gets a
    	// separator. For example, labels A, A, B produce: separator A, item, item, separator B,
    	// item. An empty list adds nothing.
    	int size = list.size();
    	for (int x=0; x < size; x++) {
    		if (x < 1) {
	            	InfoClass ic = new InfoClass(list.get(x).getTypeLabel());
	    		    adapter.addItem(ic);
	    		    adapter.addItem(list.get(x));
    		} else {
    			if (!list.get(x-1).getTypeLabel().equals(list.get(x).getTypeLabel())) {
    				InfoClass ic = new InfoClass(list.get(x).getTypeLabel());
    	    		adapter.addItem(ic);
    	    		adapter.addItem(list.get(x));
    			} else {
	    			adapter.addItem(list.get(x));
	    		}
    		}
    	}
    	
	}

	// dodanie informacji o czasie uaktualnienia
	@Override
	public void onResume() {
		TabSample.id_data = "warningsUpdateDate";
		DefineUpdate.UPDATE_TEXT_BAR = true;
		super.onResume();
	}
}
