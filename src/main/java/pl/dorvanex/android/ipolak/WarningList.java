/*
 * Shows the stored warnings as a tappable list. onCreate opens DataBaseHelper, reads every warning
 * as a map, hands that list to WarningsListAdapter and closes the helper. A tap sends the row's
 * "id" to WarningView, started as a child of the parent TabGroupActivity. onCreate and onResume
 * both set the shared statics TabSample.id_data and DefineUpdate.UPDATE_TEXT_BAR.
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
import java.util.HashMap;

public class WarningList extends Activity {

	/**
	 * The adapter and the click handler use this same list object, so a clicked position indexes
	 * the row that was drawn.
	 */
	private ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();

	private ImageButton bttn_options;
	
	private WarningsListAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.warning_list);

		bttn_options = (ImageButton) findViewById(R.id.bttn_option);

		bttn_options.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				Intent in = new Intent(getApplicationContext(), Options.class);

				startActivity(in);

			}

		});

		DataBaseHelper myDbHelper = new DataBaseHelper(this);

		try {

			myDbHelper.openDataBase();

		} catch (SQLException sqle) {

			// Rethrown, so a database that cannot open ends onCreate before any list is built.
			throw sqle;

		}

		list = myDbHelper.getWarningsList();

		adapter = new WarningsListAdapter(getApplicationContext(), R.layout.warning_row, list);

		ListView lv = (ListView) findViewById(android.R.id.list);
		lv.setAdapter(adapter);

		TabSample.id_data = "warningsUpdateDate";
		DefineUpdate.UPDATE_TEXT_BAR = true;

		// Safe to close here because the adapter works on the list already returned, not on the
		// database.
		myDbHelper.close();

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

				Object _id = list.get(pos).get("id");

				Intent in = new Intent(getApplicationContext(), WarningView.class);

				// The id travels as a String; WarningView parses it back with Integer.parseInt.
				// getParent() must be a TabGroupActivity or the cast on the next line fails.
				in.putExtra("id", _id.toString());
				
				((TabGroupActivity) getParent()).startChildActivity("WarningView", in);

			}

		});

	}

	@Override
	public void onResume() {

		// Repeated from onCreate so the values are restored every time this screen returns to the
		// front, not only when it is created.
		TabSample.id_data = "warningsUpdateDate";
		DefineUpdate.UPDATE_TEXT_BAR = true;

		super.onResume();
	}

}
