/*
 * Gson fills the private fields by name from the config JSON, and the getters only read them back.
 */
package com.zallavex.saxvideoplayer.hdvideoplayer.developers.api;

/** The ad config response: {"success": true, "data": {"banner": ..., "displayAd": ...}}. */
public class ListModel {
    /**
     * Stays false when the JSON has no success field.
     */
    private boolean success;
    private Data data;

    public boolean getSuccess() { return success; }

    public Data getData() { return data; }

    public static class Data {
        /**
         * Any key absent from the JSON leaves its field null.
         */
        private String banner, fbBanner, popUp, fbPopUp, mnative, fbnative, displayAd;

        public String getBanner() { return banner; }

        public String getFbBanner() { return fbBanner; }

        public String getPopUp() { return popUp; }

        public String getFbPopUp() { return fbPopUp; }

        public String getMnative() { return mnative; }

        public String getFbnative() { return fbnative; }

        public String getDisplayAd() { return displayAd; }
    }
}
