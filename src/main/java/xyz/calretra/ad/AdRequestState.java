/*
 * Per-request record of one ad load: identity fields are fixed from the AdConfig when it is built,
 * and the rest are filled in as the request moves on. Timestamps are set through the mark methods,
 * bid data through applyBid, the currency list through applyConfig, and failures through setError.
 * Readers then pull timing, pricing, error and view-tracker data from the getters. deepCopy gives
 * a snapshot whose fields can change apart from the live record, while the error and view-tracker
 * objects stay shared by reference.
 */
package xyz.calretra.ad;

import java.util.List;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.BidModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.MediaModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.AdModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.DisplayModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.ext.DisplayExtModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.NativeModel;
import xyz.calretra.ad.publish.ASNPInitConfig;
import xyz.calretra.common.v2.model.IDeepCopyModel;
import xyz.calretra.common.v2.tool.str.SerialUtil;

public class AdRequestState implements IDeepCopyModel {

    private final AdType adType;
    private final String apiKey;
    private final String spaceId;
    private final int adCount;
    private final long timeoutMillis;
    private final String sessionId;
    /**
     * -1 means no start time has been set yet; getElapsedTime checks for this sentinel.
     */
    private long requestStartTime = -1;
    private String bidId;

    /**
     * 0 means not yet marked; markRequestTime only writes while the value is still 0.
     */
    private long requestTime = 0;


    private long responseTime = 0;

    private boolean loaded = false;

    private boolean closed = false;

    private String extInfo;

    private String currency;

    private String adSource;

    private String displayUrl;

    private String adId;

    private AdError error;

    private double price;

    private String creativeType;

    /**
     * Stays -1 until setRetryCount is called, so -1 reads as "no retry count recorded".
     */
    private int retryCount = -1;

    private String nativeData;

    private String placementId;

    private String templateId;

    private ViewTracker statsSource;

    private int status;

    /**
     * -1 until setTriggerCode assigns a value.
     */
    private int triggerCode = -1;

    /**
     * A new session ID is generated for each instance built here; copies made by deepCopy keep the
     * same ID instead.
     */
    public AdRequestState(AdConfig config) {
        adType = config.getAdType();
        apiKey = config.getApiKey();
        spaceId = config.getSpaceID();
        adCount = config.getAdCount();
        timeoutMillis = config.getTimeoutMillion();
        sessionId = SerialUtil.generateAdRequestSessionID();
    }

    /**
     * Only the first call records a time, so later calls cannot move the response timestamp
     * forward.
     */
    public void markResponseTime() {
        if (responseTime == 0)
            responseTime = System.currentTimeMillis();
    }

    /**
     * Records the request time once; later calls leave the first value in place.
     */
    public void markRequestTime() {
        if (requestTime == 0)
            requestTime = System.currentTimeMillis();
    }

    public void markLoaded() {
        loaded = true;
    }

    public void markClosed() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    public void setRequestStartTime(long requestStartTime) {
        this.requestStartTime = requestStartTime;
    }

    public AdType getAdType() {
        return adType;
    }

    public void setBidId(String bidId) {
        this.bidId = bidId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public String getAdSource() {
        return adSource;
    }

    public String getDisplayUrl() {
        return displayUrl;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * Measures from requestStartTime to now, e.g. start 1000 and now 1350 gives 350; gives -1 if
     * no start time was set.
     */
    public long getElapsedTime() {
        return requestStartTime != -1 ? System.currentTimeMillis() - requestStartTime : -1;
    }

    public String getCreativeType() {
        return creativeType;
    }

    /**
     * Without a stored error this returns -1, and getErrorMessage returns an empty string.
     */
    public int getErrorCode() {
        return error != null ? error.getCode() : -1;
    }

    public String getErrorMessage() {
        return error != null ? error.getMessage() : "";
    }

    public long getResponseTime() {
        return responseTime;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    public String getAdId() {
        return adId;
    }

    public double getPrice() {
        return price;
    }

    public String getBidId() {
        return bidId;
    }

    public int getAdCount() {
        return adCount;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getNativeData() {
        return nativeData;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public String getSpaceId() {
        return spaceId;
    }

    /**
     * Reads the touch record from the attached view tracker on each call; null when no tracker has
     * been set.
     */
    public ViewTracker.TouchRecord getStats() {
        if (statsSource != null) {
            return statsSource.getTouchRecord();
        }
        return null;
    }

    public String getPlacementId() {
        return placementId;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Delegates to the private copy constructor, so the result carries every field, including the
     * session ID and timestamps.
     */
    @Override
    public AdRequestState deepCopy() {
        return new AdRequestState(this);
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    public String getTemplateId() {
        return templateId;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Walks bid, media, ad and display in turn and stops at the first null level. Fields from
     * levels already reached are overwritten, and deeper fields keep their earlier values because
     * nothing is cleared. A null bid changes nothing.
     */
    private void fillFromBid(BidModel bidModel) {
        if (bidModel != null) {
            // Price and creative type come straight from the bid, before any nested level is
            // checked.
            price = bidModel.getPrice();
            creativeType = bidModel.getCreativeType();
            MediaModel mediaModel = bidModel.getMedia();
            if (mediaModel != null) {
                AdModel adModel = mediaModel.getAd();
                if (adModel != null) {
                    adId = adModel.getAdId();
                    DisplayModel displayModel = adModel.getDisplay();
                    if(displayModel != null){
                        displayUrl = displayModel.getDisplayUrl();
                        DisplayExtModel displayExtModel = displayModel.getExt();
                        if(displayExtModel != null){
                            extInfo = displayExtModel.getExtInfo();
                        }
                        // The ext and native parts are checked on their own, so a missing ext
                        // still lets nativeData be read.
                        NativeModel nativeModel = displayModel.getNative();
                        if(nativeModel != null){
                            nativeData = nativeModel.getNativeData();
                        }
                    }
                }
            }
        }
    }

    public void applyBid(BidModel bidModel) {
        fillFromBid(bidModel);
    }

    public void setStatsSource(ViewTracker statsSource) {
        this.statsSource = statsSource;
    }

    /**
     * Turns the configured currency list into a JSON-style array string of quoted values, e.g. USD
     * and EUR become ["USD","EUR"].
     */
    public void applyConfig(ASNPInitConfig config) {
        String currency;
        List<String> currencies = config.getCurrency();
        if(currencies != null){
            StringBuilder sb = new StringBuilder();
            sb.append("[");
            // Each value gets a trailing comma, so the last one is overwritten below rather than
            // left dangling.
            for (String s : currencies) {
                sb.append("\"");
                sb.append(s);
                sb.append("\"");
                sb.append(",");
            }
            // An empty list has no trailing comma to replace, so "]" is appended instead, giving
            // "[]".
            if (currencies.isEmpty()) {
                sb.append("]");
            } else {
                // Replace the trailing comma with the closing bracket
                sb.replace(sb.length() - 1, sb.length(), "]");
            }
            currency = sb.toString();
        }else {
            // A null list falls back to a single default currency, written in the same array
            // format.
            currency = "[\"CNY\"]";
        }
        this.currency = currency;
    }

    public void setError(AdError error) {
        this.error = error;
    }


    /**
     * Assigns every field one by one; any field added to the class must also be added here, or
     * copies will silently hold its default.
     */
    private AdRequestState(AdRequestState other){
        this.adType = other.adType;
        this.apiKey = other.apiKey;
        this.spaceId = other.spaceId;
        this.adCount = other.adCount;
        this.timeoutMillis = other.timeoutMillis;
        this.sessionId = other.sessionId;
        this.requestStartTime = other.requestStartTime;
        this.bidId = other.bidId;
        this.requestTime = other.requestTime;
        this.responseTime = other.responseTime;
        this.loaded = other.loaded;
        this.closed = other.closed;
        this.extInfo = other.extInfo;
        this.currency = other.currency;
        this.adSource = other.adSource;
        this.displayUrl = other.displayUrl;
        this.adId = other.adId;
        // The error and the view tracker are object references, so the copy and the original share
        // the same instances.
        this.error = other.error;
        this.price = other.price;
        this.creativeType = other.creativeType;
        this.retryCount = other.retryCount;
        this.nativeData = other.nativeData;
        this.placementId = other.placementId;
        this.templateId = other.templateId;
        this.statsSource = other.statsSource;
        this.status = other.status;
        this.triggerCode = other.triggerCode;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTriggerCode(int triggerCode) {
        this.triggerCode = triggerCode;
    }

    public int getTriggerCode() {
        return triggerCode;
    }
}
