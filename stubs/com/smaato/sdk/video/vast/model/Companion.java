// Stand-in for Smaato's VAST Companion model: its builder keeps the values set on it.
package com.smaato.sdk.video.vast.model;

import java.util.List;

public final class Companion {
    public static final class Builder {
        public String id;
        public String apiFramework;
        public String adSlotID;
        public Float pxRatio;
        public String renderingMode;
        public Float assetWidth;
        public Float assetHeight;
        public Float expandedWidth;
        public Float expandedHeight;
        public String companionClickThrough;
        public List trackingEvents;
        public String altText;

        public Builder setId(String id) { this.id = id; return this; }

        public Builder setApiFramework(String apiFramework) { this.apiFramework = apiFramework; return this; }

        public Builder setAdSlotID(String adSlotID) { this.adSlotID = adSlotID; return this; }

        public Builder setPxRatio(Float pxRatio) { this.pxRatio = pxRatio; return this; }

        public Builder setRenderingMode(String renderingMode) { this.renderingMode = renderingMode; return this; }

        public Builder setAssetWidth(Float assetWidth) { this.assetWidth = assetWidth; return this; }

        public Builder setAssetHeight(Float assetHeight) { this.assetHeight = assetHeight; return this; }

        public Builder setExpandedWidth(Float expandedWidth) { this.expandedWidth = expandedWidth; return this; }

        public Builder setExpandedHeight(Float expandedHeight) { this.expandedHeight = expandedHeight; return this; }

        public Builder setCompanionClickThrough(String url) { this.companionClickThrough = url; return this; }

        public Builder setTrackingEvents(List trackingEvents) { this.trackingEvents = trackingEvents; return this; }

        public Builder setAltText(String altText) { this.altText = altText; return this; }
    }
}
