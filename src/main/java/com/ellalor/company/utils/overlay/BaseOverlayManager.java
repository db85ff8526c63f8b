/*
 * Keeps a set of Baidu map overlays in step with the options a subclass supplies. showOverlays
 * asks getOverlayOptions for a fresh list, adds each option to the map and records the returned
 * Overlay in overlays, which subclasses read in their click handlers. clearOverlays removes those
 * overlays and empties both lists. zoomToFit fits the camera to the markers among the recorded
 * overlays. All three return at once when map is null.
 */
package com.ellalor.company.utils.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * 叠加物管理基类
 */
public abstract class BaseOverlayManager implements
		BaiduMap.OnMarkerClickListener, BaiduMap.OnPolylineClickListener {
	BaiduMap map = null;

	private List<OverlayOptions> overlayOptions = null;
	List<Overlay> overlays = null;


	public BaseOverlayManager(BaiduMap map) {
		this.map = map;
		if(overlayOptions == null){
			overlayOptions = new ArrayList<>();
		}
		if(overlays == null){
			overlays = new ArrayList<>();
		}

	}



	/**
	 * 获取叠加物集合
	 *
	 */
	public abstract List<OverlayOptions> getOverlayOptions();

	/**
	 * 添加到地图
	 *
	 */
	public final void showOverlays() {
		if (map == null)
			return;
		// Clearing first makes repeated calls replace the drawn set rather than stack duplicates
		// on the map.
		clearOverlays();

		List<OverlayOptions> optionsList = getOverlayOptions();
		if (optionsList != null) {
			overlayOptions.addAll(getOverlayOptions());
		}
		for (OverlayOptions options : overlayOptions) {
			overlays.add(map.addOverlay(options));
		}
	}

	/**
	 * 清除
	 *
	 */
	public final void clearOverlays() {
		if (map == null)
			return;
		for (Overlay overlay : overlays) {
			overlay.remove();
		}
		overlayOptions.clear();
		overlays.clear();
	}

	/**
	 *
	 * 自动缩放地图
	 *
	 */
	public void zoomToFit() {
		if (map == null)
			return;
		if (overlays.size() > 0) {
			LatLngBounds.Builder builder = new LatLngBounds.Builder();
			for (Overlay overlay : overlays) {
				// Only Marker overlays add points to the bounds, so polylines and other shapes
				// have no effect on the fitted area.
				if (overlay instanceof Marker) {
					builder.include(((Marker) overlay).getPosition());
				}
			}
			MapStatusUpdate update = MapStatusUpdateFactory
					.newLatLngBounds(builder.build());
			if (update != null)
				try {
					map.setMapStatus(update);
				} catch (NullPointerException e) {
				}
		}
	}
}
