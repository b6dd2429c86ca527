/*
 * Builds the SOS screen in code: a country button, a post button, a label with the chosen number
 * and a call button. Choices come back through onActivityResult, where the result code picks the
 * case. setCountry looks up the country's post in the database and fills the post button and
 * number, and setPhone keeps the number the call button dials. The post button does nothing until
 * a country is set, and the call button nothing until a number is set.
 */
package pl.dorvanex.android.ipolak;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The SOS tab: a country from SOSCountryList (or from the network's country), one of its posts
 * from SOSEmbassyList, the post's duty phone and a button that dials it.
 */
public class SOSTab extends Activity {

	/**
	 * Both list screens share this request code; onActivityResult tells their replies apart by
	 * result code alone.
	 */
	private static final int PICK = 1;

	private Button countryButton;
	private Button embassyButton;
	private TextView phoneText;
	private String iso3;
	private String countryName;
	private String phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		countryButton = addButton(layout, getString(R.string.selectCountry));
		embassyButton = addButton(layout, getString(R.string.selectEmbassy));
		phoneText = new TextView(this);
		phoneText.setPadding(16, 16, 16, 16);
		layout.addView(phoneText);
		Button call = addButton(layout, getString(R.string.sos_call));
		setContentView(layout);

		countryButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivityForResult(new Intent(SOSTab.this, SOSCountryList.class), PICK);
			}
		});
		embassyButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// iso3 stays null until a country has been set, so the post list cannot open
				// without one.
				if (iso3 != null) {
					startActivityForResult(new Intent(SOSTab.this, SOSEmbassyList.class)
							.putExtra("iso3", iso3).putExtra("c_name", countryName), PICK);
				}
			}
		});
		call.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (phone != null) {
					// ACTION_DIAL opens the dialler with the number filled in; the user still
					// places the call.
					startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
				}
			}
		});
	}

	private Button addButton(LinearLayout layout, String text) {
		Button button = new Button(this);
		button.setText(text);
		layout.addView(button);
		return button;
	}

	/**
	 * 2: a country was picked, 3: a post with its phone, 4: the country is to come from the
	 * network the device is in.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == 2) {
			setCountry(data.getStringExtra("iso3"), data.getStringExtra("name"));
		} else if (resultCode == 3) {
			embassyButton.setText(data.getStringExtra("name"));
			setPhone(data.getStringExtra("tel"));
		} else if (resultCode == 4) {
			// getNetworkCountryIso gives the two-letter code of the network the device is
			// registered on; a null or empty code skips the database lookup, leaves country null
			// and shows the error toast.
			String iso2 = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getNetworkCountryIso();
			DataBaseHelper myDbHelper = new DataBaseHelper(this);
			myDbHelper.openDataBase();
			Country country = iso2 == null || iso2.isEmpty() ? null : myDbHelper.getCountryByIso2(iso2);
			myDbHelper.close();
			if (country == null) {
				Toast.makeText(this, R.string.sosErrorGpsIso2, Toast.LENGTH_LONG).show();
			} else {
				setCountry(country.getIso3(), country.getName());
			}
		}
	}

	private void setCountry(String iso3, String name) {
		this.iso3 = iso3;
		countryName = name;
		countryButton.setText(name);
		DataBaseHelper myDbHelper = new DataBaseHelper(this);
		myDbHelper.openDataBase();
		// The database is opened and closed around this one lookup. The post found replaces the
		// post button's text and the number, so choosing a new country discards any earlier post
		// choice.
		Embassy embassy = myDbHelper.getEmbassyPhoneForButtonByIso3(iso3);
		myDbHelper.close();
		embassyButton.setText(embassy.getName());
		setPhone(embassy.getPhone());
	}

	private void setPhone(String phone) {
		this.phone = phone;
		// A null phone empties the label; otherwise the label string and the number are joined by
		// one space.
		phoneText.setText(phone == null ? "" : getString(R.string.sos_chosen_number) + " " + phone);
	}
}
