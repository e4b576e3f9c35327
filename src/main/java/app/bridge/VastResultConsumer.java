/*
 * Routes each VAST parse result into one of fifteen static parser callbacks, chosen by kind. Every
 * call passes the same two list references captured at construction. Because the lists are held by
 * reference, whatever a callback does to them is visible to any other holder of those lists.
 */
package app.bridge;

import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.parser.ArrayXmlClassParser;
import com.smaato.sdk.video.vast.parser.CompanionAdsParser;
import com.smaato.sdk.video.vast.parser.CompanionParser;
import com.smaato.sdk.video.vast.parser.IconClicksParser;
import com.smaato.sdk.video.vast.parser.IconParser;
import com.smaato.sdk.video.vast.parser.InLineParser;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.VastTreeParser;
import com.smaato.sdk.video.vast.parser.VerificationParser;
import com.smaato.sdk.video.vast.parser.VideoClicksParser;
import com.smaato.sdk.video.vast.parser.WrapperParser;

import java.util.List;

// Hands a parse result and two captured lists to the parser callback chosen by kind.
public final class VastResultConsumer implements NonNullConsumer {
    /**
     * First list passed to every callback; the constructor stores the reference without copying
     * it.
     */
    public final List builders;
    /**
     * Second list, passed unchanged as the middle argument.
     */
    public final List bucket;
    public final int kind;

    public VastResultConsumer(List builders, List bucket, int kind) {
        this.kind = kind;
        this.builders = builders;
        this.bucket = bucket;
    }

    @Override
    public final void accept(Object result) {
        // Kinds 0 to 13 map one-to-one to the cases; any other value, including negatives, goes to
        // the wrapper callback. The result must be a ParseResult, or the cast throws.
        switch (kind) {
            case 0:  ArrayXmlClassParser.c(builders, bucket, (ParseResult) result); break;
            case 1:  CompanionAdsParser.b(builders, bucket, (ParseResult) result); break;
            case 2:  CompanionParser.b(builders, bucket, (ParseResult) result); break;
            case 3:  CompanionParser.f(builders, bucket, (ParseResult) result); break;
            case 4:  IconClicksParser.d(builders, bucket, (ParseResult) result); break;
            case 5:  IconParser.e(builders, bucket, (ParseResult) result); break;
            case 6:  InLineParser.b(builders, bucket, (ParseResult) result); break;
            case 7:  InLineParser.j(builders, bucket, (ParseResult) result); break;
            case 8:  InLineParser.m(builders, bucket, (ParseResult) result); break;
            case 9:  InLineParser.e(builders, bucket, (ParseResult) result); break;
            case 10: VastTreeParser.b(builders, bucket, (ParseResult) result); break;
            case 11: VerificationParser.d(builders, bucket, (ParseResult) result); break;
            case 12: VideoClicksParser.c(builders, bucket, (ParseResult) result); break;
            case 13: VideoClicksParser.e(builders, bucket, (ParseResult) result); break;
            default: WrapperParser.g(builders, bucket, (ParseResult) result);
        }
    }
}
