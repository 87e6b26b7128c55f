package app.util;

import java.util.List;

import app.resource.TextResources;

import se.obrotra.refillsdk.modules.refill.entity.enum_.BucketType;
import se.obrotra.refillsdk.modules.refill.entity.schema.Bucket;

import text.Texts;

/**
 * Helpers of the phone rows.
 */
public final class Extensions {
    private Extensions() {}

    /** The first bucket of the type, or null. */
    public static Bucket findBucket(List<Bucket> buckets, BucketType type) {
        // The list must not be null. The first bucket in list order whose type matches is
        // returned.
        for (Bucket bucket : buckets) {
            if (bucket.getBucketType() == type) {
                return bucket;
            }
        }
        return null;
    }

    /** The CMS text of the key, empty when there is none (texts names the rows' text section). */
    public static String getString(TextResources texts, String key) {
        return Texts.translate(key);
    }
}
