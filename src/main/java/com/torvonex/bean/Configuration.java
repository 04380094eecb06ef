/*
 * Holds a tree of feature settings: one Configuration wraps a Features object, which carries
 * tracking switches, codec lists, per-name TrackingFilter rules and a size threshold.
 * TrackingFilter decides whether a single event passes, using the two strategy constants. Most
 * Features getters replace a null collection or array with an empty one, so callers can iterate
 * without null checks. getAxishan and getFeatures still return whatever is stored, including null.
 */
package com.torvonex.bean;

import android.text.TextUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Configuration {

    /**
     * String keys for tracker names, declared here but not read by any code in this class.
     */
    public static final String TrackerMX = "mx";
    public static final String TrackerFirebase = "firebase";
    public static final String TrackerFacebook = "facebook";
    public static final String TrackerFlurry = "flurry";
    public static final String TrackerFabric = "fabric";

    /**
     * The only strategy values isEventEnabled acts on; TextUtils.equals compares them null-safely.
     */
    public static final String STRATEGY_ALLOW = "allow";
    public static final String STRATEGY_REJECT = "reject";

    // 解码器列表
    public enum Codec {
        rv10, rv20, rv30, rv40,

        wmv1, wmv2, wmv3image,

        msmpeg4v1, msmpeg4v2, msmpeg4v3, msrle, mss1, mss2, msa1, mszh, msvideo1,

        vc1, vc1image,
        dvvideo, indeo2, indeo3, indeo4, indeo5,
        mpeg2video, mpegvideo, qtrle,
        tscc, tscc2, cinepak, bink,
        prores, prores_lgpl,
        svq1, svq3, hq_hqa, fraps, smacker, roq, bmv_video,

        dts(false), ac3(false), eac3(false), mlp(false), truehd(false), cook, ra_144, ra_288,
        wmav1, wmav2, wmavoice, ws_snd1,
        wmalossless, wmapro,
        gsm_ms, adpcm_ms, binkaudio_dct, binkaudio_rdft,
        nellymoser, qcelp, evrc,
        atrac1, atrac3, atrac3p,
        truespeech, metasound, gsm,
        wavpack,
        mace3, mace6,
        smackaud, ffwavesynth,

        dss_sp, tak, dst, imc, roq_dpcm, ralf, g723_1, bmv_audio,
        sipr,
        dsd_lsbf, dsd_lsbf_planar, dsd_msbf, dsd_msbf_planar,

        adpcm_4xm, adpcm_adx, adpcm_afc, adpcm_aica, adpcm_ct, adpcm_dtk, adpcm_ea,
        adpcm_ea_maxis_xa, adpcm_ea_r1, adpcm_ea_r2, adpcm_ea_r3, adpcm_ea_xas,
        adpcm_g722, adpcm_g726, adpcm_g726le, adpcm_ima_amv, adpcm_ima_apc, adpcm_ima_dat4,
        adpcm_ima_dk3, adpcm_ima_dk4, adpcm_ima_ea_eacs, adpcm_ima_ea_sead, adpcm_ima_iss,
        adpcm_ima_oki, adpcm_ima_qt, adpcm_ima_rad, adpcm_ima_smjpeg, adpcm_ima_wav,
        adpcm_ima_ws, adpcm_mtaf, adpcm_psx, adpcm_sbpro_2, adpcm_sbpro_3, adpcm_sbpro_4,
        adpcm_swf, adpcm_thp, adpcm_thp_le, adpcm_vima, adpcm_xa, adpcm_yamaha;

        public final boolean enabled;

        Codec(boolean enabled) {
            this.enabled = enabled;
        }

        Codec() {
            this.enabled = true;
        }
    }

    public static class TrackingFilter {

        public boolean enabled;
        public String name;
        public String strategy;
        public List<String> events;

        /**
         * A filter that is off blocks everything, while an empty or null list passes everything
         * whatever the strategy. For example, with strategy "reject" and events ["a"], event "b"
         * returns true and "a" returns false. Any other strategy, including null, with a non-empty
         * list blocks every event.
         */
        public boolean isEventEnabled(String event) {
            if (!enabled) {
                return false;
            }

            if (events == null || events.size() == 0) {
                return true;
            }

            if (TextUtils.equals(strategy, STRATEGY_ALLOW)) {
                return events.contains(event);
            } else if (TextUtils.equals(strategy, STRATEGY_REJECT)) {
                return !events.contains(event);
            }

            return false;
        }

    }

    public static class AXiShan {
        public boolean status;
        public long expiresIn;
    }

    public static class Features {
        public Map<String, Boolean> tracking;
        public List<String> disabledCodecs;
        /**
         * getEnabledCodes allocates a new empty array on each call while this field stays null,
         * rather than sharing one instance.
         */
        public int[] enabledCodes;
        public AXiShan axishan;
        public int trackingCacheSize;
        /**
         * Read only through getGlobalMinSize, which converts it to bytes.
         */
        public String trackingGlobalMinSize;    // unit: kB
        public List<TrackingFilter> trackingFilters;

        public Map<String, Boolean> getTracking() {
            return tracking == null ? Collections.<String, Boolean>emptyMap() : tracking;
        }

        public List<String> getDisabledCodecs() {
            return disabledCodecs == null ? Collections.<String>emptyList() : disabledCodecs;
        }

        public int[] getEnabledCodes() {
            return enabledCodes == null ? new int[0] : enabledCodes;
        }

        public AXiShan getAxishan() {
            return axishan;
        }

        /**
         * Returns -1 when the string is null, empty or not an integer; otherwise kB times 1024, so
         * "64" gives 65536. Values above 2097151 exceed the int range and wrap, so "2097152"
         * yields a negative number.
         */
        public int getGlobalMinSize() {
            if (TextUtils.isEmpty(trackingGlobalMinSize)) {
                return -1;
            }

            int size;
            try {
                size = Integer.parseInt(trackingGlobalMinSize);
            } catch (Throwable ignore) {
                return -1;
            }
            return size * 1024;
        }

        public void setTracking(Map<String, Boolean> tracking) {
            this.tracking = tracking;
        }

        public void setDisabledCodecs(List<String> disabledCodecs) {
            this.disabledCodecs = disabledCodecs;
        }

        public void setEnabledCodes(int[] enabledCodes) {
            this.enabledCodes = enabledCodes;
        }

        public void setAxishan(AXiShan axishan) {
            this.axishan = axishan;
        }

    }

    public Features features;

    /**
     * May return null, since nothing here sets a default Features.
     */
    public Features getFeatures() {
        return features;
    }

    public void setFeatures(Features features) {
        this.features = features;
    }

}
