/*
 * Adapts a companion builder to a one-value callback. Each instance is fixed at construction to
 * one builder field, and every accepted value is cast and written to that field, so one class
 * serves every companion attribute and child element.
 */
package app.bridge;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Companion;

import java.util.List;

public final class CompanionBuilderConsumer implements Consumer {
    public final Companion.Builder builder;
    public final int kind;

    public CompanionBuilderConsumer(Companion.Builder builder, int kind) {
        this.kind = kind;
        this.builder = builder;
    }

    @Override
    public final void accept(Object value) {
        // Kinds 0 to 10 each pick a named setter; any other kind, including negatives, falls to
        // the alt-text setter. The value must match that setter's type, e.g. kind 3 needs a Float,
        // or the cast throws ClassCastException.
        switch(this.kind) {
            case 0: {
                this.builder.setId(((String)value));
                return;
            }
            case 1: {
                this.builder.setApiFramework(((String)value));
                return;
            }
            case 2: {
                this.builder.setAdSlotID(((String)value));
                return;
            }
            case 3: {
                this.builder.setPxRatio(((Float)value));
                return;
            }
            case 4: {
                this.builder.setRenderingMode(((String)value));
                return;
            }
            case 5: {
                this.builder.setAssetWidth(((Float)value));
                return;
            }
            case 6: {
                this.builder.setAssetHeight(((Float)value));
                return;
            }
            case 7: {
                this.builder.setExpandedWidth(((Float)value));
                return;
            }
            case 8: {
                this.builder.setExpandedHeight(((Float)value));
                return;
            }
            case 9: {
                this.builder.setCompanionClickThrough(((String)value));
                return;
            }
            case 10: {
                // This is a raw List cast, so the element types are not checked here.
                this.builder.setTrackingEvents(((List)value));
                return;
            }
            default: {
                this.builder.setAltText(((String)value));
            }
        }
    }
}
