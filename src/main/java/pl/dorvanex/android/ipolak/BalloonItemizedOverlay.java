package pl.dorvanex.android.ipolak;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;

/**
 * Markers that open a balloon with the item's title and snippet when tapped; a tap on the
 * balloon goes to onBalloonTap.
 */
public abstract class BalloonItemizedOverlay<Item extends OverlayItem> extends ItemizedOverlay<Item> {

	private final MapView mapView;
	private BalloonOverlayView<Item> balloonView;

	public BalloonItemizedOverlay(Drawable defaultMarker, MapView mapView) {
		super(defaultMarker);
		this.mapView = mapView;
	}

	public MapView getMapView() {
		return mapView;
	}

	/**
	 * How far above its point the balloon stands, in pixels.
	 */
	public int getBalloonBottomOffset() {
		return 0;
	}

	protected boolean onBalloonTap(int index, Item item) {
		return false;
	}

	protected BalloonOverlayView<Item> createBalloonOverlayView() {
		return new BalloonOverlayView<Item>(getMapView().getContext(), getBalloonBottomOffset());
	}

	@Override
	protected boolean onTap(final int index) {
		if (balloonView == null) {
			balloonView = createBalloonOverlayView();
			mapView.addView(balloonView);
		}
		final Item item = getItem(index);
		balloonView.setData(item);
		balloonView.setVisibility(View.VISIBLE);
		balloonView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBalloonTap(index, item);
			}
		});
		return true;
	}
}
