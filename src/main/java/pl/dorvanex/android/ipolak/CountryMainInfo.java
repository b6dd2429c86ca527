/*
 * Shows one country's embassy details for the "iso3" extra: a header with the country name and a
 * large flag, then the AmbasadaInfo rows read from the database. A tap on a row acts by its type:
 * an info row that resolved to an ISO code opens another CountryMainInfo, a phone row opens the
 * dialer, an email row a mail chooser, a www row the browser, a GPS row the map with the row's id,
 * and an image row a full screen viewer. The description button opens ViewCountryActivity in the
 * tab group and the back button finishes this screen.
 */
package pl.dorvanex.android.ipolak;

import android.app.Activity;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class CountryMainInfo extends Activity {

	private ArrayList<AmbasadaInfo> list = new ArrayList<AmbasadaInfo>();
	private CountryMainListAdapter adapter;
	private String iso3, country_name;
	private View country_layout;
	private TextView country_text;
	private ImageView flag;
	private Button bttn_set,bttn_prev;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.country_main_info);

		Bundle bundle = this.getIntent().getExtras();
		
		// Without an "iso3" extra the layout is shown but no buttons, header or list are set up.
		if(bundle.getString("iso3") != null){
			iso3 = bundle.getString("iso3");
			
			bttn_set = (Button)findViewById(R.id.bttn_opis);
			bttn_set.setOnClickListener(new View.OnClickListener() {			
				public void onClick(View v) {
					Intent in = new Intent(CountryMainInfo.this,ViewCountryActivity.class);
					in.putExtra("iso3", iso3);					
					((TabGroupActivity)CountryMainInfo.this.getParent()).startChildActivity("ViewCountry", in);				
				}
			});
			
			
			bttn_prev = (Button)findViewById(R.id.bttn_back);
			bttn_prev.setOnClickListener(new View.OnClickListener() {			
				@Override
				public void onClick(View v) {
					CountryMainInfo.this.finishFromChild(CountryMainInfo.this);
				}
			});
			
			
			
			
			DataBaseHelper myDbHelper = new DataBaseHelper(this);
			
			try {
				myDbHelper.openDataBase();	
			} catch (SQLException sqle) {
				throw sqle; 
			}
			// The helper stays open from here until the update time is read below, then is closed.
			country_name = myDbHelper.getCountryNameByISO(iso3);
			
			
			country_layout = getLayoutInflater().inflate(R.layout.list_header, null);	
			country_text = (TextView)country_layout.findViewById(R.id.header_txt);		
			country_text.setText(country_name);

			flag = (ImageView) country_layout.findViewById(R.id.country_flag);
			
			String imgFilePath;
			InputStream stream = null;
			Bitmap bitmap = null;
			// The code is lowercased into the asset name, so "DEU" gives "img/b_deu.png".
			imgFilePath = "img/b_"+ iso3.toLowerCase() + ".png";
			
			// A missing flag asset raises FileNotFoundException and falls back to the blank flag;
			// any other read error leaves the ImageView empty.
			try {
				 stream = getResources().getAssets().open(imgFilePath);
				  bitmap  = BitmapFactory.decodeStream(stream);
				 stream.close();
				 flag.setImageBitmap(bitmap);
			} catch (FileNotFoundException e) {
				// no flag for this country, fall back to the blank one
				try {
					imgFilePath = "img/b_blank.png";
					 stream = getResources().getAssets().open(imgFilePath);
					 bitmap  = BitmapFactory.decodeStream(stream);
					 stream.close();
					 flag.setImageBitmap(bitmap);
				} catch (Exception exception) {
				}
				
			} catch (IOException e) {
				e.printStackTrace();
			}
			

			list = (ArrayList<AmbasadaInfo>) myDbHelper.getCountryMainInfo(iso3);
			

			adapter = new CountryMainListAdapter(getApplicationContext(), R.layout.country_main_info_row, list);
			ListView lv = (ListView) findViewById(android.R.id.list);

			
			// The header is added before setAdapter, which older ListView versions require; it
			// shifts every row down by one position.
			lv.addHeaderView(country_layout);
			lv.setAdapter(adapter);

			
			
			// TabSample.tv is a shared text view; it gets the "updated" string followed by the
			// stored time for the "embassyUpdateDate" key.
			TabSample.tv.setText(getResources().getString(R.string.uaktualnione) +" "+ myDbHelper.getUpdateTimeByKey("embassyUpdateDate"));			
			myDbHelper.close();
			
			
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					
					// position 0 is the header view
					if(position > 0){
						// Subtracts one because position 0 is the header, so position 1 is list
						// item 0.
						AmbasadaInfo cf = list.get(position -1);
						
						switch (cf.getType()) {
						
						case AmbasadaInfo.TYPE_INFO:	
							// isIso is true only when the info text held a name in parentheses and
							// the database returned a non-empty code for it.
							if(cf.isIso()){
								Intent cIntent = new Intent(CountryMainInfo.this, CountryMainInfo.class);		
								Bundle cBundle = new Bundle();
								cBundle.putString("iso3", cf.getIso());
								cIntent.putExtras(cBundle);
								((TabGroupActivity)CountryMainInfo.this.getParent()).startChildActivity("CountryOldMainInfo", cIntent);
							}
							
							break;

						case AmbasadaInfo.TYPE_CONSUL:	
							break;
							
						case AmbasadaInfo.TYPE_TEL:
							
							Uri number = Uri.parse("tel:" + cf.getName());
							// ACTION_DIAL opens the dialer with the number filled in; it does not
							// place the call.
							Intent dial = new Intent(Intent.ACTION_DIAL, number);
							startActivity(dial);						
							break;
							
						case AmbasadaInfo.TYPE_EMAIL:

							Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
							emailIntent.setType("plain/text");
							// EXTRA_EMAIL takes an array of addresses, so the single address is
							// wrapped in one.
							emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{cf.getName()});
							startActivity(Intent.createChooser(emailIntent, "Send mail..."));
							
							break;
						
						case AmbasadaInfo.TYPE_WWW:
							Uri url = Uri.parse("http://" + cf.getName());
							Intent brows = new Intent(Intent.ACTION_VIEW, url);
							startActivity(brows);
							break;
							
						case AmbasadaInfo.TYPE_ADRES:
							break;
						

						case AmbasadaInfo.TYPE_GPS:
							Intent mapIntent = new Intent(CountryMainInfo.this, GoogleMapActivityList.class);
							Bundle bundle = new Bundle();
							// The id is set only by the AmbasadaInfo constructor that takes one;
							// rows built any other way pass 0.
							bundle.putInt("id", cf.getId());				
							mapIntent.putExtras(bundle);				
							((TabGroupActivity)CountryMainInfo.this.getParent()).startChildActivity("GoogleMapActivity2", mapIntent);
							break;
							
						case AmbasadaInfo.TYPE_IMAGE:
							Intent imageIntent = new Intent(CountryMainInfo.this, EmbassyImageView.class);
							Bundle img_bundle = new Bundle();
							// The image bytes travel inside the intent extras to EmbassyImageView.
							img_bundle.putByteArray("image",cf.getImageByte());
							imageIntent.putExtras(img_bundle);
							startActivity(imageIntent);
							break;

						default:
							break;
						}
						
					}

				}
			});
		}
	}
	
	
	@Override
	public void onResume() {
		// Sets the same shared flags as CountryList, so the text bar keeps showing the embassy
		// update time.
		TabSample.id_data = "embassyUpdateDate";
		DefineUpdate.UPDATE_TEXT_BAR = true;
		super.onResume();
		
	}

}
