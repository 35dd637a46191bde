/*
 * Routes navigation events, posted as Message objects from any thread, to the registered listener
 * objects, picking the callback by msg.what and unpacking msg.obj (and for some codes arg1 or a
 * Bundle) into the typed argument that callback takes. Most codes go out over the general
 * navigation list, and callbacks of narrower interfaces are reached by instanceof checks on that
 * same list. A few codes also or only go to the parallel-road, aimless-mode or nav-text lists, and
 * code 51 calls a callback carried in the message itself. The shared state is the single instance,
 * the four listener lists and the last GPS strength. destroy empties lists, drops queued messages
 * and clears the instance so the next getInstance builds a fresh dispatcher.
 */
package com.amap.api.navi.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.amap.api.col._3nsl.GpsStrength;
import com.amap.api.col._3nsl.BuiltInNaviListener;
import com.amap.api.col._3nsl.AsyncResultTask;
import com.amap.api.col._3nsl.NaviTextSettings;
import com.amap.api.col._3nsl.ExceptionFormatter;
import com.amap.api.col._3nsl.ErrorReporter;
import com.amap.api.navi.AMapNaviDriveListener;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviProListener;
import com.amap.api.navi.AMapNaviTravelListener;
import com.amap.api.navi.AimlessModeListener;
import com.amap.api.navi.MyNaviListener;
import com.amap.api.navi.ParallelRoadListener;
import com.amap.api.navi.enums.AMapNaviParallelRoadStatus;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviDriveComfort;
import com.amap.api.navi.model.AMapNaviDriveEvent;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.InnerNaviInfo;
import com.amap.api.navi.model.NaviCongestionInfo;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviPath;
import com.autonavi.ae.pos.LocParallelRoads;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Singleton Handler bound to the main looper, so every listener callback runs on the UI thread
 * whichever thread posted the message. The listener lists are copy-on-write lists; handleMessage
 * iterates a snapshot, so listeners may be added or removed from within a callback, or from
 * another thread during dispatch.
 */
public class MessageDispatcher extends Handler {
	/**
	 * Set lazily by getInstance under the class lock and set back to null by destroy, which does
	 * not take that lock.
	 */
	private static volatile MessageDispatcher instance;
	/**
	 * The main fan-out list: most codes reach these listeners, and Pro, Drive, Travel and My
	 * listener callbacks are found here by instanceof rather than in lists of their own.
	 */
	private final List<AMapNaviListener> naviListeners;
	/**
	 * Notified only by code 6, after the general listeners, with a status object rather than a
	 * bare flag.
	 */
	private final List<ParallelRoadListener> parallelRoadListeners;
	/**
	 * Reached by codes 18, 19 and 20 after the general listeners, and alone by code 64.
	 */
	private final List<AimlessModeListener> aimlessModeListeners;
	/**
	 * Only code 65 reads this list.
	 */
	private final List<NavTextListener> navTextListeners;
	/**
	 * Private, so getInstance is the only way in; each new dispatcher starts with four empty
	 * lists.
	 */
	private MessageDispatcher() {
		super(Looper.getMainLooper());
		this.naviListeners = new CopyOnWriteArrayList<AMapNaviListener>();
		this.parallelRoadListeners = new CopyOnWriteArrayList<ParallelRoadListener>();
		this.aimlessModeListeners = new CopyOnWriteArrayList<AimlessModeListener>();
		this.navTextListeners = new CopyOnWriteArrayList<NavTextListener>();
	}

	/**
	 * After destroy has nulled the instance, this builds a new dispatcher with empty lists, so
	 * listeners added to the old one are not carried over.
	 */
	public static synchronized MessageDispatcher getInstance() {
		if (instance == null) {
			instance = new MessageDispatcher();
		}
		return instance;
	}
	
	 /**
	  * Latest strength from code 36; it starts at the STRONG value, so before any code-36 message
	  * it means the signal is not weak.
	  */
	 int gpsSignalStrength = GpsStrength.STRONG.getValue();
	/**
	 * A null or an already present listener (by equals) is ignored, so a listener is called once
	 * per event; callbacks run in the order listeners were added.
	 */
	public void addNaviListener(AMapNaviListener listener) {
		if(!naviListeners.contains(listener)&&listener!=null) {
			naviListeners.add(listener);
		}
	}

	@Override
	public void handleMessage(Message msg) {
		// Catches anything thrown outside the per-listener guards, such as a failed cast or
		// unboxing of obj, which ends that message before any listener is called.
		try {
			Object obj = msg.obj;
			switch (msg.what) {
			case 73:
				// Unboxing happens before the loop, so a null obj throws here and no Pro listener
				// is called.
				int mpidRestoreFailReason = ((Integer)obj).intValue();
				for(AMapNaviListener listener : this.naviListeners){
					try{
						// Listeners that are not AMapNaviProListener are skipped without a call.
						if(listener instanceof AMapNaviProListener){
							((AMapNaviProListener) listener).onMpidRestoreFail(mpidRestoreFailReason);
						}
					}catch(Throwable e){
						e.printStackTrace();
					}
				}
				break;
				case 71:
					for(AMapNaviListener listener : this.naviListeners){
						try{
							if(listener instanceof AMapNaviDriveListener){
								// The cast runs inside the loop, only for Drive listeners; with
								// none registered obj is never cast, and a wrong type is swallowed
								// per listener so the loop goes on.
								InnerNaviInfo innerNaviInfo = (InnerNaviInfo) obj;
								((AMapNaviDriveListener) listener).onNextManeuverInfoUpdate(innerNaviInfo.getCrossIconType(),innerNaviInfo.getCrossIconBitmap());
							}
						}catch(Throwable e){
							e.printStackTrace();
						}
					}
					break;
				case 70:
					for(AMapNaviListener listener : this.naviListeners){
						try{
							if(listener instanceof AMapNaviDriveListener){
								InnerNaviInfo innerNaviInfo = (InnerNaviInfo) obj;
								((AMapNaviDriveListener) listener).onManeuverInfoUpdate(innerNaviInfo.getIconType(),innerNaviInfo.getIconBitmap());
							}
						}catch(Throwable e){
							e.printStackTrace();
						}
					}
					break;
					case 69:
					for(AMapNaviListener listener : this.naviListeners){
						try{
							if(listener instanceof AMapNaviDriveListener){
								// Casting Object to int first casts to Integer and then unboxes,
								// so a null obj throws inside the per-listener guard.
								int nSpeedLimit = (int) obj;
								((AMapNaviDriveListener) listener).onUpdateNaviSpeedLimitSection(nSpeedLimit);
							}
						}catch(Throwable e){
							e.printStackTrace();
						}
					}
					break;
					case 68:
					for(AMapNaviListener listener : this.naviListeners){
						try{
							if(listener instanceof AMapNaviDriveListener){
								AMapNaviDriveComfort driveComfort = (AMapNaviDriveComfort) obj;
								((AMapNaviDriveListener) listener).onUpdateDriveComfort(driveComfort);
							}
						}catch(Throwable e){
							e.printStackTrace();
						}
					}
					break;
				case 67:
					for(AMapNaviListener listener : this.naviListeners){
						try{
							if(listener instanceof AMapNaviDriveListener){
								AMapNaviDriveEvent naviDriveEvent = (AMapNaviDriveEvent) obj;
								((AMapNaviDriveListener) listener).onUpdateDriveEvent(naviDriveEvent);
							}
						}catch(Throwable e){
							e.printStackTrace();
						}
					}
					break;
				case 66:
					int nTravelLinkId = ((Integer)obj).intValue();
					for(AMapNaviListener listener : this.naviListeners){
						try{
							// Only travel listeners get the waypoint link id; the cast of obj
							// already happened above the loop.
							if(listener instanceof AMapNaviTravelListener ){
								((AMapNaviTravelListener) listener).onArrivedTravelWayPoint(nTravelLinkId);
							}
						}catch(Throwable e){
							e.printStackTrace();
						}
					}
					break;
				case 1:
					// Cast once before the loop, so a wrong payload type skips every listener via
					// the outer catch.
					NaviInfo naviInfo = (NaviInfo) obj;
					for (AMapNaviListener listener : this.naviListeners) {
						try {
							listener.onNaviInfoUpdate(naviInfo);
						} catch (Throwable e) {
							e.printStackTrace();
						}
					}
					break;
				case 60:
					InnerNaviInfo[] innerNaviInfo = (InnerNaviInfo[]) obj;
					for (AMapNaviListener listener : this.naviListeners) {
						try {
							// This loop catches Exception only, so an Error thrown by a listener
							// leaves the loop and goes to the outer handler, and later listeners
							// are not called.
							if(listener instanceof MyNaviListener){
								MyNaviListener innerNaviListener = (MyNaviListener) listener;
								innerNaviListener.onInnerNaviInfoUpdate(innerNaviInfo);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					break;
				case 2:
					AMapNaviCross aMapNaviCross = (AMapNaviCross) obj;
					for (AMapNaviListener listener : this.naviListeners) {
						try {
							listener.showCross(aMapNaviCross);
						} catch (Throwable e) {
							e.printStackTrace();
						}
					}
					break;
				case 3:
					for (AMapNaviListener listener : this.naviListeners) {
						try {
							listener.hideCross();
						} catch (Throwable e) {
							e.printStackTrace();
						}
					}
					break;
				case 4:
					// Holder slots are first = background lane bytes, second = front lane bytes,
					// third = lane info array; the callback takes them in the order array,
					// background, front.
					PayloadHolder laneInfos = (PayloadHolder) obj;
					byte[] backgroundLaneInfo = (byte[]) laneInfos.first;
					byte[] frontLaneLaneInfo = (byte[]) laneInfos.second;
					AMapLaneInfo[] aMapLaneInfo = (AMapLaneInfo[]) laneInfos.third;
					for (AMapNaviListener listener : this.naviListeners) {
						try {
							listener.showLaneInfo(aMapLaneInfo,
									backgroundLaneInfo, frontLaneLaneInfo);
						} catch (Throwable e) {
							e.printStackTrace();
						}
					}
					break;
				case 5:
					for (AMapNaviListener listener : this.naviListeners) {
						try {
							listener.hideLaneInfo();
						} catch (Throwable e) {
							e.printStackTrace();
						}
					}
					break;
				case 6:
					LocParallelRoads lcParallelRoads = (LocParallelRoads) obj;
					// One status object is built and shared by every parallel-road listener:
					// status 0, parallel flag from nFlag, elevated flag from hwFlag; general
					// listeners get only nFlag.
					AMapNaviParallelRoadStatus naviParallelRoadStatus = new AMapNaviParallelRoadStatus();
					naviParallelRoadStatus.setStatus(0);
					naviParallelRoadStatus.setmParallelRoadStatusFlag(lcParallelRoads.nFlag);
					naviParallelRoadStatus.setmElevatedRoadStatusFlag(lcParallelRoads.hwFlag);
					int nFlag = lcParallelRoads.nFlag;
					for (AMapNaviListener listener : this.naviListeners) {

						try {
							listener.notifyParallelRoad(nFlag);
						} catch (Throwable e) {
							e.printStackTrace();
						}
					}
					// Runs after all general listeners have been called for the same event.
					for (ParallelRoadListener listener : this.parallelRoadListeners) {
						try {
							listener.notifyParallelRoad(naviParallelRoadStatus);
						} catch (Throwable e) {
							e.printStackTrace();
						}
					}
					break;
				case 8:
					AMapServiceAreaInfo[] naviServiceAreaInfo = (AMapServiceAreaInfo[]) obj;
					for (AMapNaviListener listener : this.naviListeners) {
						try {
							listener.onServiceAreaUpdate(naviServiceAreaInfo);
						} catch (Throwable e) {
							e.printStackTrace();
						}
					}
					break;
				case 9:
					// Value 2 means the emulated run ended and 1 means the destination was
					// reached; any other value calls nothing.
					int arriveType = (Integer) obj;
					if (arriveType == 2) {
						for (AMapNaviListener listener : this.naviListeners) {
							try {
								listener.onEndEmulatorNavi();
							} catch (Throwable e) {
								e.printStackTrace();
							}
						}
					} else if (arriveType == 1) {
						for (AMapNaviListener listener : this.naviListeners) {
							try {
								listener.onArriveDestination();
							} catch (Throwable e) {
								e.printStackTrace();
							}
						}
					}
					break;
				case 10:
					int pointIndex = (Integer) obj;
					for (AMapNaviListener listener : this.naviListeners) {
						try {
							listener.onArrivedWayPoint(pointIndex);
						} catch (Throwable e) {
							e.printStackTrace();
						}
					}
					break;
				case 11:
					AMapNaviCameraInfo[] cameraInfo = (AMapNaviCameraInfo[]) obj;
					for (AMapNaviListener listener : this.naviListeners) {
						try {
							listener.updateCameraInfo(cameraInfo);
						} catch (Throwable e) {
							e.printStackTrace();
						}
					}
					break;
				case 17:
					String gpsInstructionText = ((String) obj);
					// arg1 carries the text length for the two-argument overload.
					int length = msg.arg1;
					for (AMapNaviListener listener : this.naviListeners) {
						try {
							// in this mode only the built-in listener receives the text
							if(NaviTextSettings.builtInOnly&&!NaviTextSettings.externalAllowed){
								
								if(listener instanceof BuiltInNaviListener){
									listener.onGetNavigationText(length, gpsInstructionText);
								}
							}else{
								// In every other setting each listener gets both overloads, the
								// one-argument form first, so a listener that implements both sees
								// the same text twice.
								listener.onGetNavigationText(gpsInstructionText);
								listener.onGetNavigationText(length, gpsInstructionText);
							}							
						} catch (Throwable e) {
							e.printStackTrace();
						}
					}
					break;
				case 18:
					// A null payload is allowed and passed on as null.
					AMapNaviTrafficFacilityInfo[] amapNaviTrafficFacilityInfos = null;
					if(obj!=null){
						amapNaviTrafficFacilityInfos = (AMapNaviTrafficFacilityInfo[])obj;
					}
					
					for(AMapNaviListener listener : this.naviListeners) {
						try {
							listener.OnUpdateTrafficFacility(amapNaviTrafficFacilityInfos);
							// The single-item overload gets element 0 only: an array of three
							// yields the array call then one call with its first entry, an empty
							// array only the array call.
							if(amapNaviTrafficFacilityInfos!=null){
								if(amapNaviTrafficFacilityInfos.length>0){
									listener.OnUpdateTrafficFacility(amapNaviTrafficFacilityInfos[0]);
								}
							}
							
						} catch(Throwable e) {
							e.printStackTrace();
						}
					}
					
					// Aimless-mode listeners receive only the array form, never the single item.
					for(AimlessModeListener listener : this.aimlessModeListeners) {
						try {
							listener.onUpdateTrafficFacility(amapNaviTrafficFacilityInfos);
						} catch(Throwable e) {
							e.printStackTrace();
						}
					}
					break;
				case 19:
					AimLessModeStat aimLessModeStat = (AimLessModeStat) obj;
					for(AMapNaviListener listener : this.naviListeners) {
						try {
							listener.updateAimlessModeStatistics(aimLessModeStat);
						} catch(Throwable e) {
							e.printStackTrace();
						}
					}
					
					for(AimlessModeListener listener : this.aimlessModeListeners) {
						try {
							listener.updateAimlessModeStatistics(aimLessModeStat);
						} catch(Throwable e) {
							e.printStackTrace();
						}
					}
					break;
				case 20:
					// Null is allowed and forwarded unchanged to both lists.
					AimLessModeCongestionInfo aimLessModeCongestionInfo = null;
					if(obj!=null){
						aimLessModeCongestionInfo = (AimLessModeCongestionInfo)obj;
					}					
					
					for(AMapNaviListener listener : this.naviListeners) {
						try {
							listener.updateAimlessModeCongestionInfo(aimLessModeCongestionInfo);
						} catch(Throwable e) {
							e.printStackTrace();
						}
					}
					
					for(AimlessModeListener listener : this.aimlessModeListeners) {
						try {
							listener.updateAimlessModeCongestionInfo((AimLessModeCongestionInfo)aimLessModeCongestionInfo);
						} catch(Throwable e) {
							e.printStackTrace();
						}
					}
					break;
				case 22:
					AMapNaviLocation amapNaviLocation = (AMapNaviLocation) obj;
					for (AMapNaviListener listener : this.naviListeners) {
						try {
							listener.onLocationChange(amapNaviLocation);
						} catch (Throwable e) {
							e.printStackTrace();
						}
					}
					break;
				case 23:
					int nType = (Integer) obj;
					for (AMapNaviListener listener : this.naviListeners) {
						try {
							listener.onPlayRing(nType);
						} catch (Throwable e) {
							e.printStackTrace();
						}
					}
					break;
				case 24:
					AMapModelCross aMapModelCross = (AMapModelCross) obj;
					for (AMapNaviListener listener : this.naviListeners) {
						try {
							listener.showModeCross(aMapModelCross);
						} catch (Throwable e) {
							e.printStackTrace();
						}
					}
					break;
				case 25:
					for (AMapNaviListener listener : this.naviListeners) {
						try {
							listener.hideModeCross();
						} catch (Throwable e) {
							e.printStackTrace();
						}
					}
					break;
				case 26:
					int naviType = (Integer) obj;
					for (AMapNaviListener listener : this.naviListeners) {
						try {
							listener.onStartNavi(naviType);
						} catch (Throwable e) {
							e.printStackTrace();
						}
					}
					break;
				case 28:
					// These are route ids; code 40 sends the AMapCalcRouteResult overload of the
					// same callback instead.
					int[] calcRouteInfo = (int[]) obj;
					for (AMapNaviListener listener : this.naviListeners) {
						try {
							listener.onCalculateRouteSuccess(calcRouteInfo);
						} catch (Throwable e) {
							e.printStackTrace();
						}
					}
					break;
				case 29:
					int errorCode = (Integer) obj;
					for (AMapNaviListener listener : this.naviListeners) {
						try {
							listener.onCalculateRouteFailure(errorCode);
						} catch (Throwable e) {
							e.printStackTrace();
						}
					}
					break;
				case 30:
					for (AMapNaviListener listener : this.naviListeners) {
						try {
							listener.onReCalculateRouteForYaw();
						} catch (Throwable e) {
							e.printStackTrace();
						}
					}
					break;
				case 31:
					for (AMapNaviListener listener : this.naviListeners) {
						try {
							listener.onReCalculateRouteForTrafficJam();
						} catch (Throwable e) {
							e.printStackTrace();
						}
					}
					break;
				case 32:
					for (AMapNaviListener listener : this.naviListeners) {
						try {
							listener.onInitNaviSuccess();
						} catch (Throwable e) {
							e.printStackTrace();
						}
					}
					break;
				case 34:
					for (AMapNaviListener listener : this.naviListeners) {
						try {
							listener.onInitNaviFailure();
						} catch (Throwable e) {
							e.printStackTrace();
						}
					}
					break;
				case 35:
					boolean isGPSOPen = (Boolean) obj;
					for (AMapNaviListener listener : this.naviListeners) {
						try {
							listener.onGpsOpenStatus(isGPSOPen);
						} catch (Throwable e) {
							e.printStackTrace();
						}
					}
					break;
				case 36:
					// Stored before the loop, so the field holds the newest value even with no
					// listeners registered.
					gpsSignalStrength = (Integer) obj;
					for (AMapNaviListener listener : this.naviListeners) {
						try {
							// My listeners get the raw strength first; then every listener gets
							// the boolean form.
							if(listener instanceof MyNaviListener){
								MyNaviListener myNaviListener = (MyNaviListener) listener;
								myNaviListener.onUpdateGpsSignalStrength(gpsSignalStrength);
							}
							// Any value other than STRONG's counts as weak.
							listener.onGpsSignalWeak(gpsSignalStrength!= GpsStrength.STRONG.getValue());
						} catch (Throwable e) {
							e.printStackTrace();
						}
					}
					break;
				case 37:
					PayloadHolder pair = (PayloadHolder) obj;
					AMapNaviCameraInfo cameraInfo1 = (AMapNaviCameraInfo) pair.first;
					AMapNaviCameraInfo cameraInfo2 = (AMapNaviCameraInfo) pair.second;
					// third is parsed through toString, so it may hold an Integer or a numeric
					// String; a null or non-numeric value throws before the loop and no listener
					// is called.
					int continueDist = Integer.parseInt(pair.third.toString());
					for (AMapNaviListener listener : this.naviListeners) {
						try {
							listener.updateIntervalCameraInfo(cameraInfo1,
									cameraInfo2, continueDist);
						} catch (Throwable e) {
							e.printStackTrace();
						}
					}
					break;
				case 38:
					for (AMapNaviListener listener : this.naviListeners) {
						try {
							// Only MyNaviListener instances hear about the stop; this loop, like
							// code 60's, catches Exception only.
							if(listener instanceof MyNaviListener){
								MyNaviListener myNaviListener = (MyNaviListener) listener;
								myNaviListener.onStopNavi();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					break;
				case 39:
					for (AMapNaviListener listener : this.naviListeners) {
						try {
							listener.showLaneInfo((AMapLaneInfo) obj);
						} catch (Throwable e) {
							e.printStackTrace();
						}
					}
					break;
				case 40:
					// Logged before the cast, so the log line appears even when the payload is of
					// the wrong type.
					NaviLog.log("AMapNavi", "onCalculateRouteSuccess");
					AMapCalcRouteResult aMapCalcRouteResult = (AMapCalcRouteResult) obj;
					for (AMapNaviListener listener : this.naviListeners) {
						try {
							listener.onCalculateRouteSuccess(aMapCalcRouteResult);
						} catch (Throwable e) {
							e.printStackTrace();
						}
					}
					break;
				case 41:
					// Reuses the variable declared under code 40, because all cases share one
					// switch scope.
					aMapCalcRouteResult = (AMapCalcRouteResult) obj;
					for (AMapNaviListener listener : this.naviListeners) {
						try {
							listener.onCalculateRouteFailure(aMapCalcRouteResult);
						} catch (Throwable e) {
							e.printStackTrace();
						}
					}
					break;
				case 42:
					NaviCongestionInfo congestionInfo = (NaviCongestionInfo) obj;
					for (AMapNaviListener listener : this.naviListeners) {
						try {
							if(listener instanceof MyNaviListener){
								MyNaviListener myNaviListener = (MyNaviListener) listener;
								myNaviListener.onUpdateTmcStatus(congestionInfo);
							}
						} catch (Throwable e) {
							e.printStackTrace();
						}
					}
					break;
				case 43:
					int pathId = (Integer) obj;
					for (AMapNaviListener listener : this.naviListeners) {
						try {
							if(listener instanceof MyNaviListener){
								MyNaviListener myNaviListener = (MyNaviListener) listener;
								myNaviListener.onSelectRouteId(pathId);
							}
						} catch (Throwable e) {
							e.printStackTrace();
						}
					}
					break;
				case 44:
					AMapNaviRouteNotifyData routeNotifyData = (AMapNaviRouteNotifyData) obj;
					for (AMapNaviListener listener : this.naviListeners) {
						try {
							listener.onNaviRouteNotify(routeNotifyData);
						} catch (Throwable e) {
							e.printStackTrace();
						}
					}
					break;
				case 27:
					InnerNaviInfo info = (InnerNaviInfo) obj;
					for (AMapNaviListener listener : this.naviListeners) {
						try {
							if(listener instanceof MyNaviListener){
								MyNaviListener myNaviListener = (MyNaviListener) listener;
								myNaviListener.onInnerNaviInfoUpdate(info);
							}
						} catch (Throwable e) {
							e.printStackTrace();
						}
					}
					break;
				case 47:
					// A null payload reaches updateBackupPath as null.
					NaviPath[] paths = null;
					if(obj!=null){
						paths = (NaviPath[]) obj;
					}
					
					for (AMapNaviListener listener : this.naviListeners) {
						try {
							if(listener instanceof MyNaviListener){
								MyNaviListener myNaviListener = (MyNaviListener) listener;
								myNaviListener.updateBackupPath(paths);
							}
						} catch (Throwable e) {
							e.printStackTrace();
						}
					}
					break;
			case 61:
					for (AMapNaviListener listener : this.naviListeners) {
						try {
							if(listener instanceof MyNaviListener){
								MyNaviListener myNaviListener = (MyNaviListener) listener;
								myNaviListener.onUpdateNaviPath();
							}
						} catch (Throwable e) {
							e.printStackTrace();
						}
					}
				break;
			case 63:
					for (AMapNaviListener listener : this.naviListeners) {
						try {
							listener.onTrafficStatusUpdate();
						} catch (Throwable e) {
							e.printStackTrace();
						}
					}
				break;
			case 50:
				Bundle bundle = (Bundle) obj;
				// Missing keys fall back to 0 or an empty road name; a null Bundle throws here and
				// the outer catch ends the message.
				long newPathId = bundle.getLong("newPathID", 0L);
				long oldPathId = bundle.getLong("oldPathID", 0L);
				int saveTime = bundle.getInt("saveTime", 0);
				String roadName = bundle.getString("roadName", "");
				for (AMapNaviListener listener : this.naviListeners) {
					try {
						if(listener instanceof MyNaviListener){
							MyNaviListener myNaviListener = (MyNaviListener) listener;
							myNaviListener.onSuggestChangePath(newPathId, oldPathId, saveTime, roadName);
						}
					} catch (Throwable e) {
						e.printStackTrace();
					}
				}
				break;
			case 51:
				// The callback travels in obj and is called once, not through any listener list; a
				// null callback drops the message.
				AsyncResultTask.Callback resultCallback = (AsyncResultTask.Callback) obj;
				if (resultCallback != null) {
					// arg1 == 1000 carries the result list in the message data
					resultCallback.onResult(msg.arg1 == 1000 ? msg.getData().getParcelableArrayList("result") : null,
							msg.arg1);
					return;
				}
				break;
			case 52:
				// The event type comes from arg1; values other than 600 and 602 fall through to
				// break.
				int eventType = msg.arg1;
				if (eventType == 600) {
					RouteCalcEvent routeCalcEvent = (RouteCalcEvent) obj;
					return;
				}
				if (eventType == 602) {
					RouteErrorEvent routeErrorEvent = (RouteErrorEvent) obj;
					return;
				}
				break;
			case 64:
					// Goes only to aimless-mode listeners, not the general list; null is forwarded
					// as null.
					AMapNaviTrafficFacilityInfo[] amapElecCameraInfos = null;
					if(obj!=null){
						amapElecCameraInfos = (AMapNaviTrafficFacilityInfo[]) obj;
					}
					
					for(AimlessModeListener listener : this.aimlessModeListeners) {
						try {
							listener.onUpdateAimlessModeElecCameraInfo(amapElecCameraInfos);
						} catch (Throwable e) {
							e.printStackTrace();
						}
					}
				break;
			case 65:
				// No per-listener guard here: an exception from one listener ends the loop and
				// goes to the outer catch; null entries are skipped.
				for (NavTextListener listener : this.navTextListeners) {
					if (listener != null) {
						listener.onNavText((String) obj);
					}
				}
				break;
			default:
				break;
			}
		} catch (Throwable e) {
			e.printStackTrace();
			// Beyond the stack trace, the error is reported with this class and method name and
			// logged in formatted form.
			ErrorReporter.report(e, "MessageDispatcher", "handleMessage()");
			NaviLog.log(ExceptionFormatter.format(e));
		}
	}
	
	/**
	 * Same rules as addNaviListener: null and duplicates are ignored.
	 */
	public void addParallelRoadListener(ParallelRoadListener listener) {
		if(!parallelRoadListeners.contains(listener)&&listener!=null) {
			parallelRoadListeners.add(listener);
		}
	}
	
	/**
	 * Same rules as addNaviListener: null and duplicates are ignored.
	 */
	public void addTextListener(NavTextListener listener) {
		if(!navTextListeners.contains(listener)&&listener!=null) {
			navTextListeners.add(listener);
		}
	}

	/**
	 * Removing a listener that was never added, or null, changes nothing.
	 */
	public void removeNaviListener(AMapNaviListener listener) {
		naviListeners.remove(listener);
	}
	
	public void removeParallelRoadListener(ParallelRoadListener listener) {
		parallelRoadListeners.remove(listener);
	}
	
	/**
	 * Same rules as addNaviListener: null and duplicates are ignored.
	 */
	public void addAimlessModeListener(AimlessModeListener listener) {
		if(!aimlessModeListeners.contains(listener)&&listener!=null) {
			aimlessModeListeners.add(listener);
		}
	}
	
	public void removeTextListener(NavTextListener listener) {
		navTextListeners.remove(listener);
	}

	public void removeAimlessModeListener(AimlessModeListener listener) {
		aimlessModeListeners.remove(listener);
	}
	
	/**
	 * Empties the navigation, parallel-road and aimless-mode lists and drops queued messages and
	 * callbacks, so nothing already posted is delivered afterwards; callers still holding the old
	 * reference can keep using it.
	 */
	public void destroy() {
		try {
			naviListeners.clear();
			parallelRoadListeners.clear();
			aimlessModeListeners.clear();
			this.removeCallbacksAndMessages(null);
			// The next getInstance call then builds a new dispatcher rather than reusing this one.
			instance = null;
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Empty type used as the payload of code 52 with event type 602.
	 */
	public static class RouteErrorEvent {

	}

	/**
	 * Empty type used as the payload of code 52 with event type 600.
	 */
	public static class RouteCalcEvent {

	}

	/**
	 * Untyped three-slot carrier whose slot meaning depends on the code: lane data for code 4, two
	 * cameras and a distance for code 37.
	 */
	static class PayloadHolder {
		public Object first, second, third;
	}
}
