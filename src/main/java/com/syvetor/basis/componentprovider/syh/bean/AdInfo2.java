/*
 * Mutable description of a loaded ad, with JSON export and identity based on position id, ad id
 * and source id. equals and hashCode use only those three fields. Two infos that differ in ecpm,
 * source name or type therefore compare equal and collapse into one entry in a HashSet.
 */
package com.syvetor.basis.componentprovider.syh.bean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Objects;

/**
 * 一条已加载广告的信息
 */
public class AdInfo2 {
    private String adSource;
    private double ecpm;
    private String adSourceId;
    private String adPositionId;
    private String adId;
    private AInfoAdSourceType adSourceType;

    public String getAdSource() {
        return adSource;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    public double getEcpm() {
        return ecpm;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public String getAdSourceId() {
        return adSourceId;
    }

    public void setAdSourceId(String adSourceId) {
        this.adSourceId = adSourceId;
    }

    public String getAdPositionId() {
        return adPositionId;
    }

    public void setAdPositionId(String adPositionId) {
        this.adPositionId = adPositionId;
    }

    /**
     * Same value as getAdPositionId; both read adPositionId.
     */
    public String getPositionId() {
        return adPositionId;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public AInfoAdSourceType getSourceType() {
        return adSourceType;
    }

    public void setAdSourceType(AInfoAdSourceType adSourceType) {
        this.adSourceType = adSourceType;
    }

    public JSONObject toJson() {
        try {
            // Null fields are passed to put, and org.json removes a key whose value is null, so
            // those keys are absent from the result.
            return new JSONObject().put("adSource", adSource).put("ecpm", ecpm).put("adSourceId", adSourceId)
                    .put("adPositionId", adPositionId).put("adId", adId)
                    .put("adSourceType", adSourceType == null ? null : adSourceType.name());
        } catch (JSONException e) {
            // Reached when ecpm is NaN or infinite, which JSONObject rejects; the caller then gets
            // null rather than a partial object.
            return null;
        }
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false.
        if (!(o instanceof AdInfo2)) {
            return false;
        }
        AdInfo2 other = (AdInfo2) o;
        return Objects.equals(adPositionId, other.adPositionId) && Objects.equals(adId, other.adId)
                && Objects.equals(adSourceId, other.adSourceId);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal objects land in the same
        // bucket.
        return Objects.hash(adPositionId, adId, adSourceId);
    }
}
