/*
 * Adapts a category builder to a one-value callback, so one instance stores each accepted string
 * as either the authority or the category code.
 */
package app.bridge;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Category;

public final class CategoryBuilderConsumer implements Consumer {
    public final Category.Builder builder;
    public final int kind;

    public CategoryBuilderConsumer(Category.Builder builder, int kind) {
        this.kind = kind;
        this.builder = builder;
    }

    @Override
    public final void accept(Object value) {
        // Any non-zero kind, negatives included, sets the category code; only kind 0 sets the
        // authority.
        if(this.kind != 0) {
            this.builder.setCategoryCode(((String)value));
            return;
        }
        this.builder.setAuthority(((String)value));
    }
}
