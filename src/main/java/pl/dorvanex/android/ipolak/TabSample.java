/*
 * Hosts five tabs and runs an endless background refresh cycle, showing its state through a status
 * text, a progress spinner and a warning icon. onCreate builds the tabs and starts InitUpdateTask
 * on the thread pool, then calls setUpdateTextData. That method redraws the bar from the database
 * and starts InitBarTask, whose onPostExecute calls setUpdateTextData again, so the two keep
 * chaining. The tasks and the screen talk only through the static DefineUpdate flags:
 * InitUpdateTask runs UpdateDataFromNet.update when onUpdateMode is set or its sleep budget runs
 * out, and InitBarTask waits for any of the flags to change. onPause and onResume use the time
 * field so that coming back within a minute does not force a new download.
 */
package pl.dorvanex.android.ipolak;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.SQLException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.IOException;

public class TabSample extends TabActivity {

	private static final String TAG = "TabSample";

	private TabHost tabHost;

	private ImageButton arrow_bttn;

	private ImageButton exlam_mark;

	private ProgressBar progress;

	/**
	 * Static so that setUpdateText can write to it without an instance; it holds the view of the
	 * most recently created activity.
	 */
	public static TextView tv;

	public final int status = 0;

	/**
	 * Error state that InitBarTask last drew; it is compared with DefineUpdate.isUpdateError to
	 * tell when the icon must change.
	 */
	private boolean isError = false;

	/**
	 * Config key whose stored update time is shown in the status text; it is set in onCreate
	 * before setUpdateTextData reads it.
	 */
	public static String id_data;

	/**
	 * Wall-clock milliseconds at the last onPause. It stays 0 until the first pause, so the first
	 * onResume always sees an expired minute and requests an update.
	 */
	private long time = 0;

	private InitUpdateTask initUpdateTask;

	private InitBarTask initBarTask;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_main);
		DefineUpdate.UUID = Installation.id(this);
		tabHost = getTabHost();
		id_data = "embassyUpdateDate";
		setTabs();
		// Raising the request before the task starts makes its first wake-up run an update.
		DefineUpdate.onUpdateMode = true;
		initUpdateTask = new InitUpdateTask();
		// The thread pool keeps this never-ending loop off the serial executor, which
		// InitBarTask's plain execute() call relies on.
		initUpdateTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, this);

		progress = (ProgressBar) findViewById(R.id.update_progress_bar);
		progress.setVisibility(View.INVISIBLE);

		tv = (TextView) findViewById(R.id.update_text);

		exlam_mark = (ImageButton) findViewById(R.id.update_exclamation);
		exlam_mark.setVisibility(View.INVISIBLE);

		// With onUpdateMode already true, this skips the database redraw unless UPDATE_TEXT_BAR is
		// set, and only starts InitBarTask.
		setUpdateTextData();

		arrow_bttn = (ImageButton) findViewById(R.id.update_icon);
		arrow_bttn.setOnClickListener(new ImageButton.OnClickListener() {
			// Only raises the request; InitUpdateTask acts on it at its next check, and
			// InitBarTask sees the flag mismatch and redraws.
			public void onClick(View v) {
				DefineUpdate.onUpdateMode = true;
			}
		});

		exlam_mark.setOnClickListener(new ImageButton.OnClickListener() {
			public void onClick(View v) {
				AlertDialog.Builder dialog = new AlertDialog.Builder(
						TabSample.this);
				dialog.setTitle(R.string.aktualizacja_danych);
				dialog.setMessage(R.string.updateWarningMessage);
				dialog.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(final DialogInterface dialog,
									final int id) {

								dialog.dismiss();
							}
						});
				dialog.show();
			}
		});
	}

	/**
	 * Must run on the UI thread because it touches a view; here it is called from onPostExecute.
	 */
	public static void setUpdateText(String txt) {
		tv.setText(txt);
	}

	/**
	 * Reads the database only when no update is requested or a text refresh was asked for. In
	 * every case it ends by starting a fresh InitBarTask, which keeps the redraw cycle going.
	 */
	private void setUpdateTextData() {
		if (!DefineUpdate.onUpdateMode || DefineUpdate.UPDATE_TEXT_BAR) {
			DataBaseHelper myDbHelper;
			myDbHelper = new DataBaseHelper(this);
			try {
				myDbHelper.openDataBase();
			} catch (SQLException sqle) {
				throw sqle;
			}
			// Clearing isUpdateMode lets the new InitBarTask keep waiting until a flag changes
			// again.
			DefineUpdate.isUpdateMode = false;
			if (DefineUpdate.UPDATE_TEXT_BAR) {
				DefineUpdate.UPDATE_TEXT_BAR = false;
			}

			String str = "0";
			if (id_data == "countryUpdateDate") {
				str = myDbHelper
						.getConfigValue("switchStatusUpdateCountry");
			} else if (id_data == "embassyUpdateDate") {
				str = myDbHelper
						.getConfigValue("switchStatusUpdateEmbassy");
			} else if (id_data == "warningsUpdateDate") {
				str = myDbHelper
						.getConfigValue("switchStatusUpdateWarnings");
			}

			// The icon is hidden only for switch value "1" with no error, and shown for "0" or on
			// error; any other value leaves it as it was.
			if (str.equals("1") && !DefineUpdate.isUpdateError) {
				exlam_mark.setVisibility(View.INVISIBLE);
			} else if (str.equals("0") || DefineUpdate.isUpdateError) {
				exlam_mark.setVisibility(View.VISIBLE);
			}

			progress.setVisibility(View.INVISIBLE);
			tv.setText(getResources().getString(R.string.uaktualnione) + " "
					+ myDbHelper.getUpdateTimeByKey(id_data));

			myDbHelper.close();
		}
		// The field is replaced each cycle so that onDestroy cancels the latest InitBarTask.
		initBarTask = new InitBarTask();
		initBarTask.execute(this);
	}

	/**
	 * Each label is both the visible tab title and part of its tag, "tab" plus the label.
	 */
	private void setTabs() {
		addTab("Kraje", R.drawable.tab_kraje, TabGroupCountry.class);
		addTab("Mapa", R.drawable.tab_map, GoogleMapActivity.class);
		addTab("Ostrze\u017cenia", R.drawable.tab_ostrzerzenia,
				TabGroupWarnings.class);
		addTab("Informacje", R.drawable.tab_info, TabGroupInfo.class);
		addTab("SOS", R.drawable.tab_map, SOSTab.class);
	}

	/**
	 * Each tab runs activity class c as its content, with an indicator inflated from tab_indicator
	 * that shows the label and icon.
	 */
	private void addTab(String labelId, int drawableId, Class<?> c) {
		Intent intent = new Intent(this, c);
		TabHost.TabSpec spec = tabHost.newTabSpec("tab" + labelId);

		// The tab widget is passed as parent with attachToRoot false, so its layout params apply
		// while tabHost itself adds the view.
		View tabIndicator = LayoutInflater.from(this).inflate(
				R.layout.tab_indicator, getTabWidget(), false);
		TextView title = (TextView) tabIndicator.findViewById(R.id.title);
		title.setText(labelId);
		ImageView icon = (ImageView) tabIndicator.findViewById(R.id.icon);
		icon.setImageResource(drawableId);

		spec.setIndicator(tabIndicator);
		spec.setContent(intent);
		tabHost.addTab(spec);
	}

	@Override
	public void onResume() {
		DataBaseHelper myDbHelper;
		myDbHelper = new DataBaseHelper(this);

		// Example: paused at 1,000,000 ms and resumed at 1,030,000 gives diff 30,000, so only the
		// error flag is refreshed from connectivity; resumed at 1,070,000 gives diff -10,000, so
		// an update is requested.
		long diff = (time + 60000L)
				- System.currentTimeMillis();
		if (diff < 0) {

			DefineUpdate.onUpdateMode = true;
		} else {
			UpdateDataFromNet updateData = new UpdateDataFromNet(this);
			if (updateData.isInternetAllowed()) {

				DefineUpdate.isUpdateError = false;
			} else {

				DefineUpdate.isUpdateError = true;
			}
		}

		// Creates the database if needed and opens it once before the activity resumes; an
		// IOException is rethrown as an Error.
		try {
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}

		try {
			myDbHelper.openDataBase();

		} catch (SQLException sqle) {
			throw sqle;
		}
		myDbHelper.close();

		super.onResume();
	}

	@Override
	public void onPause() {

		time = System.currentTimeMillis();

		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// cancel(false) does not interrupt; both loops check isCancelled and leave after their
		// current sleep.
		initUpdateTask.cancel(false);
		initBarTask.cancel(false);
		super.onDestroy();
	}

	/**
	 * Waits in the background until the update state changes, then redraws the bar on the UI
	 * thread.
	 */
	protected class InitBarTask extends AsyncTask<Context, Integer, String> {

		@Override
		protected String doInBackground(Context... cont) {

			// Ends when isUpdateMode becomes true, whether set by InitUpdateTask when an update
			// starts or by the check below, or when the task is cancelled.
			while (!DefineUpdate.isUpdateMode && !isCancelled()) {
				try {
					Thread.sleep(1000L);

					// Keeps waiting while nothing differs. For example, if isUpdateMode is false
					// and the user taps the arrow, onUpdateMode becomes true, the two no longer
					// match, isUpdateMode is set and the loop ends. Exceptions, such as an
					// interrupted sleep, are ignored and the loop goes on.
					if (DefineUpdate.isUpdateMode == DefineUpdate.onUpdateMode
							&& isError == DefineUpdate.isUpdateError
							&& !DefineUpdate.UPDATE_TEXT_BAR) {

					} else {

						DefineUpdate.isUpdateMode = true;
					}
				} catch (Exception e) {

				}
			}
			return "COMPLETE!";
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);

		}

		@Override
		protected void onCancelled() {
			super.onCancelled();

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// Changes the icon only when the error state differs from what was last drawn, then
			// records the new state.
			if (isError != DefineUpdate.isUpdateError) {
				if (DefineUpdate.isUpdateError) {
					exlam_mark.setVisibility(View.VISIBLE);

					progress.setVisibility(View.INVISIBLE);
				} else {
					exlam_mark.setVisibility(View.INVISIBLE);
				}
				isError = DefineUpdate.isUpdateError;
			}
			// With no error, shows the spinner and the trwa_aktu text. setUpdateTextData may then
			// overwrite the text straight away if its database branch runs.
			if (!DefineUpdate.isUpdateError) {
				exlam_mark.setVisibility(View.INVISIBLE);
				progress.setVisibility(View.VISIBLE);
				TabSample.setUpdateText(getResources().getString(
						R.string.trwa_aktu));
			} else {
				progress.setVisibility(View.INVISIBLE);
			}

			setUpdateTextData();
		}
	}

	/**
	 * Background loop that wakes every CHECK_TIME and runs an update when one is requested or its
	 * SLEEP_TIME budget is used up.
	 */
	protected class InitUpdateTask extends AsyncTask<Context, Integer, String> {

		@Override
		protected String doInBackground(Context... cont) {
			UpdateDataFromNet updateData = new UpdateDataFromNet(
					TabSample.this);
			boolean isRunning = true;
			int sleep = DefineUpdate.SLEEP_TIME;
			while (isRunning && !isCancelled()) {
				try {
					Thread.sleep(DefineUpdate.CHECK_TIME);
					// For example, if SLEEP_TIME were three times CHECK_TIME, the third wake-up
					// would bring the budget to 0 and start an update even without a request.
					sleep -= DefineUpdate.CHECK_TIME;

					if (DefineUpdate.onUpdateMode || sleep <= 0) {
						// Set before the download so that InitBarTask wakes and shows the spinner
						// while the update runs.
						DefineUpdate.isUpdateMode = true;
						updateData.update();
						DefineUpdate.onUpdateMode = false;
						// Clears the request and restores the full budget once update returns.
						// Exceptions are ignored, so the loop survives a failed cycle.
						sleep = DefineUpdate.SLEEP_TIME;
					}
				} catch (Exception e) {

				}
			}
			return "COMPLETE!";
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);

		}

		@Override
		protected void onCancelled() {
			super.onCancelled();

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

		}
	}

}
