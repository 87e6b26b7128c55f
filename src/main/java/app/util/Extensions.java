package app.util;

import java.util.List;
import java.util.Map;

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
        for (Bucket bucket : buckets) {
            if (bucket.getBucketType() == type) {
                return bucket;
            }
        }
        return null;
    }

    public static String getString(TextResources texts, String key) {
        return texts.getString(key);
    }

    /** The text with each placeholder (a key of the map) replaced by its value. */
    public static String formatWith(String text, Map<String, String> values) {
        return Texts.substitute(text, values);
    }
}
