package pl.dorvanex.android.ipolak;

import android.content.Context;
import android.widget.ImageView;

import com.google.android.maps.OverlayItem;

/**
 * The map's balloon with a disclosure arrow, since a tap on it opens the country.
 */
public class CustomBalloonOverlayView<Item extends OverlayItem> extends BalloonOverlayView<Item> {

	public CustomBalloonOverlayView(Context context, int balloonBottomOffset) {
		super(context, balloonBottomOffset);
		ImageView disclosure = new ImageView(context);
		disclosure.setImageResource(R.drawable.balloon_disclosure);
		addView(disclosure, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.END | android.view.Gravity.CENTER_VERTICAL));
	}
}
