/*
 * Turns Baidu POI search results into clickable map markers. addPoiResult copies each PoiInfo into
 * a MyPoiInfo tagged with the search keyword, so results from several searches pile up in
 * poiInfos. getOverlayOptions, called by the base class's showOverlays, builds one marker per
 * located POI and stores its list index in the marker's extra Bundle. onMarkerClick reads that
 * index back and passes it to onPoiClick, which subclasses override.
 */
package com.ellalor.company.utils.overlay;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;
import com.ellalor.company.R;
import com.ellalor.company.entities.MyPoiInfo;
import com.ellalor.company.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 可以显示POI的简单叠加物
 */
public class PoiOverlayManager extends BaseOverlayManager {

	private PoiResult poiResult = null;
	private BitmapDescriptor icon = null;
	protected List<OverlayOptions> markerOptions ;
	protected List<MyPoiInfo> poiInfos = new ArrayList<>();



	public PoiOverlayManager(BaiduMap map) {
		super(map);
	}

/**
 * Nothing here empties poiInfos, so each call appends to the results of earlier calls.
 */
public void addPoiResult(PoiResult poiResult,String keyWord){
	List<PoiInfo> poiList=poiResult.getAllPoi();
	LogUtil.error("size:",poiList.size()+"");
	for(int i=0;i<poiList.size();i++){
		PoiInfo poiInfo= poiList.get(i);
		MyPoiInfo myPoiInfo =new MyPoiInfo();
		myPoiInfo.address = poiInfo.address;
		myPoiInfo.name =poiInfo.name;
		myPoiInfo.city =poiInfo.city;
		myPoiInfo.phoneNum =poiInfo.phoneNum;
		myPoiInfo.isPano =poiInfo.isPano;
		myPoiInfo.address =poiInfo.address;
		myPoiInfo.type =poiInfo.type;
		myPoiInfo.uid =poiInfo.uid;
		myPoiInfo.postCode =poiInfo.postCode;
		myPoiInfo.hasCaterDetails =poiInfo.hasCaterDetails;
		myPoiInfo.location=poiInfo.location;
		myPoiInfo.keyWord=keyWord;
		poiInfos.add(myPoiInfo);
	}
	LogUtil.error("size:",poiInfos.size()+"");
}

	@Override
	public final List<OverlayOptions> getOverlayOptions() {
		//我们设置一个标签来区分各个Poi，使用extraInfo
		//extraInfo随着poi可以获取。
		if( poiInfos.size()==0){
				return null;
			}
		// The stored index is a position in poiInfos, not in markerOptions, because POIs without a
		// location are skipped; after a skip the two lists no longer line up.
		markerOptions = new ArrayList<>();
			for (int i = 0; i < poiInfos.size(); i++) {
				if (poiInfos.get(i).location != null) {
					Bundle bundle = new Bundle();
					bundle.putInt("index", i);
					bundle.putString("keyWord", poiInfos.get(i).keyWord);
					// icon is a field, so a keyword matching neither literal reuses the icon
					// chosen for an earlier POI, and icon is still null if none has matched yet.
					if(poiInfos.get(i).keyWord.equals("中石化")){
						icon = BitmapDescriptorFactory
								.fromResource(R.mipmap.gas_station_unselected);
					}else if(poiInfos.get(i).keyWord.equals("中石油")){
						icon = BitmapDescriptorFactory
								.fromResource(R.mipmap.zsy_unselected);
					}

					markerOptions.add(new MarkerOptions()
							.icon(icon)
							.extraInfo(bundle).animateType(MarkerOptions.MarkerAnimateType.grow)
							.period(20)
							.position(poiInfos.get(i).location));
					LogUtil.error("poiPoint", poiInfos.get(i).location+"type:"+poiInfos.get(i).name);
				}
			}
		return markerOptions;
	}
	public List<MyPoiInfo> getPoiInfos(){
		return poiInfos;
	}

	/**
	 * poi点击事件
	 */
	public boolean onPoiClick(int index,Marker marker,List<OverlayOptions> markerOptions) {
		return false;
	}

	@Override
	public final boolean onMarkerClick(Marker marker) {

		// Markers this manager did not add return false, and so do its markers without extra info.
		boolean boo=overlays.contains(marker);
		if (!boo)
			return false;
		if (marker.getExtraInfo() != null) {
			return onPoiClick(marker.getExtraInfo().getInt("index"),marker,markerOptions);
		}
		return false;
	}

	@Override
	public boolean onPolylineClick(Polyline polyline) {
		return false;
	}

}
