/*
 * Builds the balloon shown over a tapped marker: a frame holding a vertical stack of two text
 * views, title above snippet. setData overwrites both texts on each call, so one balloon can be
 * refilled for every tap.
 */
package pl.dorvanex.android.ipolak;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.maps.OverlayItem;

/**
 * The balloon over a tapped marker: its title and snippet.
 */
public class BalloonOverlayView<Item extends OverlayItem> extends FrameLayout {

	private final TextView title;
	private final TextView snippet;

	public BalloonOverlayView(Context context, int balloonBottomOffset) {
		super(context);
		// The bottom padding is the balloon bottom offset, so the text box stands that many pixels
		// above the frame's lower edge; an offset of 30 leaves 30 empty pixels under it.
		setPadding(10, 0, 10, balloonBottomOffset);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(0xFFFFFFFF);
		title = new TextView(context);
		title.setTextColor(0xFF212121);
		snippet = new TextView(context);
		snippet.setTextColor(0xFF5E5E5E);
		layout.addView(title);
		layout.addView(snippet);
		addView(layout);
	}

	public void setData(Item item) {
		title.setText(item.getTitle());
		snippet.setText(item.getSnippet());
	}
}
